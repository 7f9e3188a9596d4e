/*
 * Encrypts strings with AES-GCM under a key from EncryptionKeyProvider and decrypts them back.
 * encrypt returns Base64 of the IV followed by the ciphertext and tag, and decrypt splits that
 * layout at a fixed 12-byte IV, so the two methods must agree on it. Any exception is logged and
 * turned into null.
 */
package com.dortelor.sdk.encryption

import android.util.Base64
import com.dortelor.sdk.InjectUsing
import com.dortelor.sdk.logging.TaggedLogger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

@InjectUsing(componentName = "Encryptor")
open class AesGcmEncryptor(
    private val encryptionKeyProvider: EncryptionKeyProvider,
    private val logger: TaggedLogger
) {

    fun encrypt(value: String): String? {
        try {
            // The key is fetched again on every call rather than cached.
            val secretKey = encryptionKeyProvider.secretKey()
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            // The IV is not passed in; the cipher supplies it during init.
            val iv = cipher.iv
            val cipherText = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            // The IV is prepended to the ciphertext
            val result = ByteArray(iv.size + cipherText.size)
            System.arraycopy(iv, 0, result, 0, iv.size)
            System.arraycopy(cipherText, 0, result, iv.size, cipherText.size)
            return Base64.encodeToString(result, Base64.NO_WRAP)
        } catch (e: Exception) {
            logError(e)
        }
        return null
    }

    fun decrypt(encrypted: String): String? {
        try {
            val secretKey = encryptionKeyProvider.secretKey()
            val combined = Base64.decode(encrypted, Base64.NO_WRAP)
            // Input shorter than 12 bytes makes copyOfRange throw, which ends in null.
            val iv = combined.copyOfRange(0, IV_LENGTH)
            val ciphertext = combined.copyOfRange(IV_LENGTH, combined.size)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val spec = GCMParameterSpec(TAG_LENGTH, iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            // doFinal checks the tag, so a wrong key or altered data throws here instead of
            // returning garbage.
            val decrypted = cipher.doFinal(ciphertext)
            return String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            logError(e)
        }
        return null
    }

    private fun logError(e: Exception) {
        logger.logException(e, "Failed to encrypt/encrypt the value")
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
        private const val TAG_LENGTH = 128
    }
}
