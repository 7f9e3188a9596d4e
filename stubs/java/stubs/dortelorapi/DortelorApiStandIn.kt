// Stand-in for the Dortelor SDK's API server, for tests: an HTTP server on 127.0.0.1 that the SDK
// reaches through the system property dortelor.api.url. It serves auth/token: it keeps one user
// per auth code and issues access tokens computed from the user and the request count.
package stubs.dortelorapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONException
import org.json.JSONObject
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class DortelorApiStandIn : AutoCloseable {
  /** One received request: method, path, headers (lower-case names) and body. */
  class Received(val method: String, val path: String, val headers: Map<String, String>, val body: String)

  val received = CopyOnWriteArrayList<Received>()
  /** auth code -> user id */
  val users = ConcurrentHashMap<String, String>()
  /** access token -> user id */
  val tokens = ConcurrentHashMap<String, String>()
  private val issued = AtomicInteger()

  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange -> exchange.use { handle(it) } }
    start()
  }

  /** The base URL to set as dortelor.api.url. */
  val url: String get() = "http://127.0.0.1:${server.address.port}/"

  private fun handle(exchange: HttpExchange) {
    val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
    val path = exchange.requestURI.path.removePrefix("/")
    received += Received(exchange.requestMethod, path,
      exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }, body)
    when {
      path == "auth/token" && exchange.requestMethod == "POST" -> authToken(exchange, body)
      else -> answer(exchange, 404, JSONObject().put("error", "no such path: $path"))
    }
  }

  private fun authToken(exchange: HttpExchange, body: String) {
    val code = try { JSONObject(body).optString("authCode") } catch (e: JSONException) { "" }
    if (code.isBlank()) return answer(exchange, 400, JSONObject().put("error", "auth code missing"))
    val userId = users.computeIfAbsent(code) { "user-" + sha256(it).take(12) }
    val token = sha256("$userId:${issued.incrementAndGet()}")
    tokens[token] = userId
    answer(exchange, 200, JSONObject().put("userId", userId).put("accessToken", token).put("expiresIn", 3600))
  }

  private fun answer(exchange: HttpExchange, code: Int, json: JSONObject) {
    val bytes = json.toString().toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.write(bytes)
  }

  private fun sha256(s: String) =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

  override fun close() = server.stop(0)
}
