// Stand-in for the driver back end (test-scope code): a small HTTP server on 127.0.0.1 that the app reaches
// through the setting R.string.driver_backend_url (or a test's own URL). It serves the config CDN under
// /mobile/driver/: the global config (universalGlobalConfig.json, globalConfig.json) and each market's config
// file (market/<MARKET>/config.json), message config, language files and aggregators. Its state is a map of
// path to file, filled from src/main/assets and changeable by the caller; "${BACKEND_URL}" in a file is
// replaced by the server's own address when served. Later issues add the auth, das, daps and gratuity services.
package stubs.driverbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class DriverBackendStandIn(private val assets: File = File("src/main/assets")) {
    private val files = ConcurrentHashMap<String, String>()
    private var server: HttpServer? = null

    /** The paths asked for, in order. */
    val requests = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    init {
        put("mobile/driver/universalGlobalConfig.json", asset("universalGlobalConfig.json"))
        put("mobile/driver/globalConfig.json", asset("globalConfig.json"))
        for (market in listOf("UNITED_STATES", "UNITED_KINGDOM", "CANADA")) {
            put("mobile/driver/market/$market/config.json", asset("market_config.json"))
        }
        put("mobile/driver/aggregators.json", asset("aggregators.json"))
        put("mobile/driver/message_config.json", asset("message_config.json"))
        put("mobile/driver/en/messages.json", asset("en_messages.json"))
        put("auth/.well-known/openid-configuration", asset("auth_configuration.json"))
    }

    private fun asset(name: String) = File(assets, name).readText()

    fun put(path: String, content: String) {
        files[path.trimStart('/')] = content
    }

    fun remove(path: String) {
        files.remove(path.trimStart('/'))
    }

    fun start(port: Int = 0): DriverBackendStandIn {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        // getPath() decodes %2F, so a market file named "market/X/config.json" is found by its path.
        val path = exchange.requestURI.path.trimStart('/')
        requests.add(path)
        val body = files[path]?.takeIf { exchange.requestMethod == "GET" }?.replace("\${BACKEND_URL}", baseUrl)
        exchange.use {
            if (body == null) {
                it.sendResponseHeaders(404, -1)
            } else {
                val bytes = body.toByteArray()
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(200, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }

    companion object {
        /** Runs the stand-in on the port of R.string.driver_backend_url until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = DriverBackendStandIn().start(args.firstOrNull()?.toInt() ?: 18080)
            println("driver back end stand-in on ${standIn.baseUrl}")
        }
    }
}
