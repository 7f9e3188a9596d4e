/*
 * Checks how the SDK's HTTP layer reacts to server answers. A token goes only to the server's own
 * host. A rejected token is renewed through auth/token, or dropped when renewal also fails. A 429
 * with a retry delay stops requests on the client until the delay passes. After a 410, later
 * requests fail with IOException without reaching the server.
 */
package com.dortelor.sdk.api

import android.app.Application
import com.dortelor.sdk.authentication.PlatformUrlProvider
import com.dortelor.sdk.authentication.TokenStore
import com.dortelor.sdk.inject.Injector
import com.dortelor.sdk.userCreated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.dortelorapi.DortelorApiStandIn
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerAnswersTest {

    private val server = DortelorApiStandIn()

    @After
    fun stop() {
        System.clearProperty(PlatformUrlProvider.API_URL_PROPERTY)
        server.close()
    }

    /**
     * Returns only the status code; use closes the response so that no connection is left open.
     */
    private fun ask() = Injector.get(OnDemandLogsApi::class.java).getUnfulfilledRequests().execute().use { it.code }

    @Test
    fun aRefusedTokenIsRenewedOrDroppedAndNoTokenGoesToOtherHosts() {
        val app = userCreated(server)
        val file = File(app.cacheDir, "upload.bin").apply { writeText("data") }
        Injector.get(FileUploadApi::class.java).upload(server.url.replace("127.0.0.1", "localhost") + "uploads/x", file).execute().close()
        assertNull(server.received.last().headers["authorization"])

        assertEquals(200, ask())
        server.tokens.clear()
        assertEquals(200, ask())
        // The renewal shows up as the auth/token request just before the retried call, and the
        // store then holds the newly issued token.
        assertEquals("auth/token", server.received[server.received.size - 2].path)
        assertEquals(server.tokens.keys.single(), Injector.get(TokenStore::class.java).token)

        server.tokens.clear()
        server.refreshTokens.clear()
        // With both token sets cleared, renewal fails: the call answers 401 and the stored token
        // is removed. The next call then goes out with no authorization header.
        assertEquals(401, ask())
        assertNull(Injector.get(TokenStore::class.java).token)
        assertEquals(401, ask())
        assertNull(server.received.last().headers["authorization"])
    }

    @Test
    fun quotaAndKillSwitchAnswersStopRequestsBeforeTheServer() {
        userCreated(server)
        server.quota.set(0)
        server.retryAfterSeconds = 1
        assertEquals(429, ask())
        val seen = server.received.size
        assertEquals(429, ask())
        // The second 429 is answered on the client during the one-second retry delay, so the
        // server's request count stays the same.
        assertEquals(seen, server.received.size)
        Thread.sleep(1100)
        server.quota.set(Int.MAX_VALUE)
        assertEquals(200, ask())

        server.killed = true
        assertEquals(410, ask())
        server.killed = false
        assertThrows(IOException::class.java) { ask() }
        // Of the calls after seen, only the 200 and the 410 reached the server. The client
        // answered the repeated 429 and the IOException without a request.
        assertEquals(seen + 2, server.received.size)
    }
}
