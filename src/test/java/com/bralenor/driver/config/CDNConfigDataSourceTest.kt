package com.bralenor.driver.config

import com.bralenor.driver.util.extensions.getMarketConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.driverbackend.DriverBackendStandIn

/** The config chain the splash runs: global config, the market's entry in it, then the market's own file. */
class CDNConfigDataSourceTest {
    private val backend = DriverBackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun globalConfigLeadsToTheMarketConfig() = runBlocking {
        val global = CDNConfigDataSource(backend.baseUrl + "mobile/driver/").getGlobalConfig("universalGlobalConfig.json")
        assertTrue(global.successful)

        val market = global.body!!.getMarketConfig("UNITED_KINGDOM")!!
        val config = CDNConfigDataSource(market.cdnURL).getMarketConfigFile("UNITED_KINGDOM", "en", market.cdnFile)

        assertTrue(config.successful)
        assertEquals("911", config.body!!.emergencyNumber)
        assertEquals(backend.baseUrl + "auth/.well-known/openid-configuration", config.body!!.authConfig!!.wellKnownURI)
        // The request path shows where the market file was fetched from: the market name and
        // config.json.
        assertEquals("mobile/driver/market/UNITED_KINGDOM/config.json", backend.requests.last())
    }

    @Test
    fun missingFileAndServerDownAreFailures() = runBlocking {
        val source = CDNConfigDataSource(backend.baseUrl + "mobile/driver/")
        val missing = source.getGlobalConfig("globalConfig-QA.json")
        assertFalse(missing.successful)
        assertEquals(404, missing.responseCode)

        backend.stop()
        assertFalse(source.getGlobalConfig("universalGlobalConfig.json").successful)
    }
}
