/*
 * Round-trips a string through AesGcmEncryptor with a freshly generated AES-256 key and checks
 * that the encoded form has a fixed size and changes on every call. A changed byte, or another
 * key, must make decrypt return null. initSdk runs first only so the injector can supply the
 * logger.
 */
package com.dortelor.sdk.encryption

import android.app.Application
import android.util.Base64
import com.dortelor.sdk.initSdk
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.logging.TaggedLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.KeyGenerator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AesGcmEncryptorTest {

    /**
     * A value comes back from its encryption, under a fresh IV each time; altered bytes or
     * another key fail the tag check and give null.
     */
    @Test
    fun valuesComeBackWithTheirKeyOnlyAndUnaltered() {
        initSdk()
        val logger = Injector.get(TaggedLogger::class.java)
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val encryptor = AesGcmEncryptor(EncryptionKeyProvider { key }, logger)

        val encrypted = encryptor.encrypt("abc")!!
        // GCM adds no padding, so for the 3-byte input the encoded length is fixed; changing the
        // layout of what is stored breaks this value.
        assertEquals(31, Base64.decode(encrypted, Base64.NO_WRAP).size)
        assertNotEquals(encrypted, encryptor.encrypt("abc"))
        assertEquals("abc", encryptor.decrypt(encrypted))

        // Byte 14 lies inside the 31 decoded bytes. Changing it, and re-encoding, must fail
        // authentication.
        val altered = Base64.decode(encrypted, Base64.NO_WRAP).also { it[14] = (it[14] + 1).toByte() }
        assertNull(encryptor.decrypt(Base64.encodeToString(altered, Base64.NO_WRAP)))
        val otherKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        assertNull(AesGcmEncryptor(EncryptionKeyProvider { otherKey }, logger).decrypt(encrypted))
    }
}
