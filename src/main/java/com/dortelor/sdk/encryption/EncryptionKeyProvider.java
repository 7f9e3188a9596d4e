package com.dortelor.sdk.encryption;

import javax.crypto.SecretKey;

/**
 * Hands the encryptor the AES key that it encrypts and decrypts with.
 */
public interface EncryptionKeyProvider {

    SecretKey secretKey();
}
