// Stand-in for the Dortelor SDK's API server, for tests: an HTTP server on 127.0.0.1 that the SDK
// reaches through the system property dortelor.api.url. It serves auth/token: it keeps one user
// per auth code and issues access tokens computed from the user and the request count, and a
// refresh token with the first, for which it issues new access tokens. The sdk/
// paths want one of its tokens (else 401); it answers 410 to all once [killed], and 429 with
// Retry-After once [quota] requests are used. It keeps on-demand log requests, hands out signed
// upload URLs for them (uploads/<id>, PUT) and keeps what is uploaded there.
package stubs.dortelorapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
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
  /** refresh token -> user id */
  val refreshTokens = ConcurrentHashMap<String, String>()
  private val issued = AtomicInteger()
  /** When set, every request is answered 410 Gone (the SDK's kill switch). */
  @Volatile var killed = false
  /** Requests still allowed; past it, 429 with Retry-After [retryAfterSeconds]. */
  val quota = AtomicInteger(Int.MAX_VALUE)
  @Volatile var retryAfterSeconds = 60
  /** on-demand log request id -> its fulfillment (JSON), null while unfulfilled */
  val logRequests = ConcurrentHashMap<String, String>()
  private val unfulfilled = "-"
  /** signed upload id -> uploaded bytes (empty until the upload comes) */
  val uploads = ConcurrentHashMap<String, ByteArray>()

  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/") { exchange -> exchange.use { handle(it) } }
    start()
  }

  /** The base URL to set as dortelor.api.url. */
  val url: String get() = "http://127.0.0.1:${server.address.port}/"

  private fun handle(exchange: HttpExchange) {
    val bytes = exchange.requestBody.readBytes()
    val body = bytes.toString(Charsets.UTF_8)
    val path = exchange.requestURI.path.removePrefix("/")
    val method = exchange.requestMethod
    val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
    received += Received(method, path, headers, body)
    if (killed) return answer(exchange, 410, JSONObject().put("error", "gone"))
    if (quota.getAndDecrement() <= 0) {
      exchange.responseHeaders.add("Retry-After", retryAfterSeconds.toString())
      return answer(exchange, 429, JSONObject().put("error", "quota used"))
    }
    if (path.startsWith("sdk/") && headers["authorization"]?.removePrefix("Bearer ")?.let { tokens[it] } == null) {
      return answer(exchange, 401, JSONObject().put("error", "no valid token"))
    }
    when {
      path == "auth/token" && method == "POST" -> authToken(exchange, body)
      path == "sdk/on-demand-logs/unfulfilled-requests" && method == "GET" -> answer(exchange, 200, JSONObject()
        .put("requests", JSONArray(logRequests.filterValues { it == unfulfilled }.keys.sorted().map { JSONObject().put("id", it) })))
      path == "sdk/on-demand-logs/fulfill-request" && method == "POST" -> fulfill(exchange, body)
      path == "sdk/signed-logs-url" && method == "POST" -> signedUrl(exchange, body)
      path.startsWith("uploads/") && method == "PUT" && uploads.containsKey(path.removePrefix("uploads/")) -> {
        uploads[path.removePrefix("uploads/")] = bytes
        answer(exchange, 200, JSONObject())
      }
      else -> answer(exchange, 404, JSONObject().put("error", "no such path: $path"))
    }
  }

  /** Adds an unfulfilled on-demand log request. */
  fun requestLogs(id: String) {
    logRequests[id] = unfulfilled
  }

  private fun signedUrl(exchange: HttpExchange, body: String) {
    val id = JSONObject(body).optString("signedLogsId")
    if (logRequests[id] != unfulfilled) return answer(exchange, 404, JSONObject().put("error", "no open log request $id"))
    uploads.putIfAbsent(id, ByteArray(0))
    answer(exchange, 200, JSONObject().put("url", url + "uploads/" + id))
  }

  private fun fulfill(exchange: HttpExchange, body: String) {
    val id = JSONObject(body).optString("requestId")
    if (logRequests[id] != unfulfilled || uploads[id]?.isNotEmpty() != true) {
      return answer(exchange, 409, JSONObject().put("error", "nothing uploaded for $id"))
    }
    logRequests[id] = body
    answer(exchange, 200, JSONObject())
  }

  private fun authToken(exchange: HttpExchange, body: String) {
    val json = try { JSONObject(body) } catch (e: JSONException) { JSONObject() }
    val refresh = json.optString("refreshToken")
    val userId = if (refresh.isNotBlank()) {
      refreshTokens[refresh] ?: return answer(exchange, 401, JSONObject().put("error", "unknown refresh token"))
    } else {
      val code = json.optString("authCode")
      if (code.isBlank()) return answer(exchange, 400, JSONObject().put("error", "auth code missing"))
      users.computeIfAbsent(code) { "user-" + sha256(it).take(12) }
    }
    val token = sha256("$userId:${issued.incrementAndGet()}")
    tokens[token] = userId
    val answer = JSONObject().put("userId", userId).put("accessToken", token).put("expiresIn", 3600)
    if (refresh.isBlank()) {
      val newRefresh = sha256("refresh:$token")
      refreshTokens[newRefresh] = userId
      answer.put("refreshToken", newRefresh)
    }
    answer(exchange, 200, answer)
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
