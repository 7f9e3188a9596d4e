// Stand-in for the driver back end (test-scope code): a small HTTP server on 127.0.0.1 that the app reaches
// through the setting R.string.driver_backend_url (or a test's own URL). It serves the config CDN under
// /mobile/driver/: the global config (universalGlobalConfig.json, globalConfig.json) and each market's config
// file (market/<MARKET>/config.json), message config, language files and aggregators. Its state is a map of
// path to file, filled from src/main/assets and changeable by the caller; "${BACKEND_URL}" in a file is
// replaced by the server's own address when served. Later issues add the auth, das, daps and gratuity services.
// The driver service's run endpoints (under das/) and the employee service's return request (under daps/) are
// served from the runs assigned here (assignRun, as the dispatcher's push would): the run, order locks, location
// reports answered with ETAs to the run's fences, alerts, FCM tokens and return requests are kept as state.
// The driver profile (das/deliveryRun/driverProfile) and the employee service's employees, profiles and profile
// images (daps/stores/{s}/employees/{u}[/profiles[/{id}[/image]]]) are kept by "store/user" the same way, and so
// is the feedback drivers send (PUT das/deliveryRun/driverFeedback/{store}/{driver}). The FAQ and tutorial files of
// the market config's paths are served under the device language, en/.
// Sign-in (auth/) is a plain stand-in of the sign-in service that issues tokens: the OAuth token endpoint
// (token.oauth2: password, refresh_token and authorization_code grants) for the drivers added with addDriver, and,
// after useOpenId(), an OpenID provider (discovery document, authorize, token) on a second, HTTPS address (AppAuth
// speaks only HTTPS; its certificate is made with the JDK's keytool and trusted through trustSignIn()).
// The driver service's sessions (POST/DELETE das/deliveryRun/{store}/{driver}, PUT das/deliveryRun/updateSession/...)
// want a token it issued to that driver and are kept by "store/driver"; a session's start keeps the device's FCM token.
// The tip service (gratuity/tips/{store}/{user}, gratuity/tips/{pulseOrderGuid}) serves the tips recorded for
// orders (recordTip, as the point of sale would) and keeps what the driver sends; pay-later payments posted to
// das/deliveryRun/updateOrderPayment/{store}/{driver} are kept when their orders are in the driver's run.
package stubs.driverbackend

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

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
        put("mobile/driver/en/faq.json", asset("faq.json"))
        put("mobile/driver/en/tutorial.json", asset("tutorial.json"))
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
        httpsServer?.stop(0)
        httpsServer = null
    }

    private val json = ObjectMapper()

    /** The run of each "store/driver": the JSON object GET deliveryRun answers with. */
    val runs = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    /** Each store's position, as the last run assigned there places it (the session answer gives it to the app). */
    private val storePositions = ConcurrentHashMap<String, Pair<Double, Double>>()
    val lockedOrders = CopyOnWriteArrayList<String>()
    val alerts = CopyOnWriteArrayList<Map<String, Any?>>()
    val locationReports = CopyOnWriteArrayList<Map<String, Any?>>()
    val fcmTokens = ConcurrentHashMap<String, String>()
    val returnRequests = CopyOnWriteArrayList<String>()
    /** Driver profiles (nickname, phone number) and employees (with their profile) by "store/user". */
    val driverProfiles = ConcurrentHashMap<String, Map<String, Any?>>()
    val employees = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    /** Driver feedback (rating and comment) by "store/driver", in the order sent. */
    val feedback = ConcurrentHashMap<String, CopyOnWriteArrayList<Map<String, Any?>>>()
    /** Profile images by profile id: the bytes of the profile's base64 "image", served apart from the profile. */
    val profileImages = ConcurrentHashMap<String, ByteArray>()

    /** Tips by pulseOrderGuid: the JSON object of each order's tip. */
    val tips = ConcurrentHashMap<String, MutableMap<String, Any?>>()
    /** The pay-later payments accepted, in order. */
    val orderPayments = CopyOnWriteArrayList<Map<String, Any?>>()

    /**
     * Records the tip of an order of [store] delivered by [user] on [businessDate]: a card tip paid on the receipt
     * (with the card's last digits) and a cash tip, as the point of sale would. Returns the tip.
     */
    fun recordTip(store: String, user: String, guid: String, orderNumber: Int, orderTotal: Double, cardTip: Double,
                  cashTip: Double, street: String, businessDate: String = java.time.LocalDate.now().toString()): Map<String, Any?> {
        val card = if (cardTip > 0) listOf(mapOf("orderPaySeq" to 1, "paymentType" to "CREDIT_CARD", "receiptTipAmount" to cardTip,
            "cardNumber" to "4111111111111111", "cardName" to "VISA")) else emptyList()
        val tip = mutableMapOf<String, Any?>("pulseOrderGuid" to guid, "storeNumber" to store, "userId" to user,
            "businessDate" to businessDate, "electronicTips" to card, "totalElectronicTipAmount" to cardTip,
            "cashTipAmount" to cashTip, "totalTipAmount" to cardTip + cashTip,
            "orderInfo" to mapOf("orderNumber" to orderNumber, "pricing" to mapOf("paymentTotal" to orderTotal),
                "address" to mapOf("streetNumber" to "", "streetName" to street)))
        tips[guid] = tip
        return tip
    }

    /** Assigns a run (see [assignRun]) whose orders are paid at the door: pay-later, each order's total due. */
    @Suppress("UNCHECKED_CAST")
    fun assignPayLaterRun(store: String, driver: String, orderCount: Int = 1): Map<String, Any?> {
        val run = assignRun(store, driver, orderCount) as MutableMap<String, Any?>
        run["dispatchPayLaterProcessing"] = true
        for (order in run["deliveryOrders"] as List<MutableMap<String, Any?>>) {
            order["paymentDue"] = order["paymentTotal"]
            order["paymentTypes"] = listOf(mapOf("paymentType" to "Cash"))
        }
        return run
    }

    /** Stores an employee profile under [id]: its image goes to [profileImages], the rest to the employee. */
    private fun saveEmployeeProfile(key: String, id: String, profile: Map<String, Any?>): Map<String, Any?>? {
        val employee = employees[key] ?: return null
        (profile["image"] as String?)?.let { profileImages[id] = java.util.Base64.getDecoder().decode(it) }
        val saved = profile - "image" + ("id" to id)
        employee["employeeProfile"] = saved
        return saved
    }

    /**
     * Assigns a run of [orderCount] orders, placed 1, 2, 3 ... km north-east of the store, to the driver: each
     * order has a customer fence "ORDER_<guid>" and the store a fence "STORE_<store>". Returns the run.
     */
    fun assignRun(store: String, driver: String, orderCount: Int = 3, storeLat: Double = 40.0, storeLng: Double = -83.0): Map<String, Any?> {
        val orders = (1..orderCount).map { n ->
            val guid = UUID.randomUUID().toString()
            val lat = storeLat + 0.0064 * n
            val lng = storeLng + 0.0084 * n
            mutableMapOf<String, Any?>(
                "orderNumber" to 100 + n, "pulseOrderGuid" to guid, "stopNumber" to n, "customerName" to "Customer $n",
                "phoneNumber" to "555010$n", "address" to "$n Main St", "deliveryStatus" to "DISPATCHED",
                "mobileAppStatus" to "DISPATCHED", "paymentTotal" to 20.0 + n, "paymentDue" to 0.0,
                "deliveryInstructions" to "Ring the bell",
                "orderDetails" to mapOf("Pizza" to listOf(mapOf("itemCode" to "P$n", "productType" to "Pizza",
                    "description" to "Pizza $n", "quantity" to "1", "orderLineNumber" to "1", "defaultSides" to emptyList<Any>()))),
                "navigationProperties" to mapOf("address" to "$n Main St", "location" to mapOf("latitude" to lat, "longitude" to lng),
                    "partialMatch" to false, "accuracyLevel" to "ROOF_TOP"),
            )
        }
        val fences = listOf(fence("STORE_$store", storeLat, storeLng, 100, 1)) + orders.map {
            @Suppress("UNCHECKED_CAST")
            val location = (it["navigationProperties"] as Map<String, Any?>)["location"] as Map<String, Double>
            fence("ORDER_${it["pulseOrderGuid"]}", location.getValue("latitude"), location.getValue("longitude"), 50, 5)
        }
        val run = mutableMapOf<String, Any?>(
            "runId" to UUID.randomUUID().toString(), "deliveryOrders" to orders, "geofences" to fences,
            "timeReportingInSeconds" to 5, "distanceReportingInMeters" to 20, "metersTravelledEnabled" to false,
            "dispatchPayLaterProcessing" to false, "currencyCode" to "USD", "twilioToken" to null,
        )
        runs["$store/$driver"] = run
        storePositions[store] = storeLat to storeLng
        return run
    }

    private fun fence(id: String, lat: Double, lng: Double, radius: Int, dwell: Int) = mapOf(
        "id" to id, "location" to mapOf("latitude" to lat, "longitude" to lng), "radiusMeters" to radius, "dwellSeconds" to dwell,
    )

    /** ETAs from the point to each of the run's fences, at 8 m/s (about 29 km/h). */
    @Suppress("UNCHECKED_CAST")
    private fun etas(run: Map<String, Any?>?, lat: Double, lng: Double): List<Map<String, Any?>> =
        (run?.get("geofences") as List<Map<String, Any?>>? ?: emptyList()).map { fence ->
            val location = fence["location"] as Map<String, Double>
            val meters = distance(lat, lng, location.getValue("latitude"), location.getValue("longitude"))
            mapOf("id" to fence["id"], "etaSecondsTo" to (meters / 8).toInt(), "distanceInMeters" to meters.toInt())
        }

    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(a))
    }

    /** The run services: a status and an optional JSON body, or null when the path is not theirs. */
    @Suppress("UNCHECKED_CAST")
    private fun runService(method: String, path: String, body: String): Pair<Int, Any?>? {
        val parts = path.split('/')
        val request = { if (body.isBlank()) emptyMap<String, Any?>() else json.readValue(body, Map::class.java) as Map<String, Any?> }
        return when {
            parts.size == 4 && parts[0] == "das" && parts[1] == "deliveryRun" && method == "GET" ->
                runs["${parts[2]}/${parts[3]}"]?.let { 200 to it } ?: (200 to mapOf("deliveryOrders" to emptyList<Any>()))
            parts.size == 6 && parts[0] == "das" && parts[2] == "lockOrder" && method == "POST" -> {
                val orders = runs["${parts[3]}/${parts[4]}"]?.get("deliveryOrders") as List<Map<String, Any?>>?
                if (orders?.any { it["orderNumber"].toString() == parts[5] } == true) {
                    lockedOrders.add(parts[5]); 200 to null
                } else 404 to null
            }
            parts.size == 6 && parts[0] == "das" && parts[2] == "driverLocation" && method == "PUT" -> {
                val report = request()
                val run = runs["${parts[3]}/${parts[4]}"]
                when (parts[5]) {
                    "report" -> {
                        locationReports.add(report)
                        200 to etas(run, report["latitude"] as Double, report["longitude"] as Double)
                    }
                    "alert" -> {
                        alerts.add(report)
                        val at = report["driverLocation"] as Map<String, Double>?
                        200 to (at?.let { etas(run, it.getValue("latitude"), it.getValue("longitude")) } ?: emptyList<Any>())
                    }
                    else -> 404 to null
                }
            }
            parts.size == 4 && parts[0] == "das" && parts[1] == "fcmToken" && method == "POST" -> {
                fcmTokens["${parts[2]}/${parts[3]}"] = request()["fcmToken"]?.toString().orEmpty(); 200 to null
            }
            parts.size == 5 && parts[0] == "das" && parts[2] == "driverProfile" -> when (method) {
                "PUT" -> { driverProfiles["${parts[3]}/${parts[4]}"] = request(); 200 to null }
                else -> driverProfiles["${parts[3]}/${parts[4]}"]?.let { 200 to it } ?: (404 to null)
            }
            parts.size == 5 && parts[0] == "das" && parts[2] == "driverFeedback" && method == "PUT" -> {
                feedback.getOrPut("${parts[3]}/${parts[4]}") { CopyOnWriteArrayList() }.add(request()); 200 to null
            }
            parts.size >= 5 && parts[0] == "daps" && parts[1] == "stores" && parts[3] == "employees" -> {
                val key = "${parts[2]}/${parts[4]}"
                when {
                    parts.size == 5 && method == "POST" -> {
                        employees[key] = (request() + mapOf("storeId" to parts[2], "userId" to parts[4])).toMutableMap()
                        200 to employees[key]
                    }
                    parts.size == 5 -> employees[key]?.let { 200 to it } ?: (404 to null)
                    parts.size == 6 && method == "POST" ->
                        saveEmployeeProfile(key, UUID.randomUUID().toString(), request())?.let { 200 to it } ?: (404 to null)
                    parts.size == 7 && method == "PUT" -> saveEmployeeProfile(key, parts[6], request())?.let { 200 to it } ?: (404 to null)
                    parts.size == 8 && parts[7] == "image" && method == "GET" -> profileImages[parts[6]]?.let { 200 to it } ?: (404 to null)
                    else -> 404 to null
                }
            }
            parts.size == 4 && parts[0] == "gratuity" && parts[1] == "tips" && method == "GET" ->
                200 to tips.values.filter { it["storeNumber"] == parts[2] && it["userId"] == parts[3] }
            parts.size == 3 && parts[0] == "gratuity" && parts[1] == "tips" -> {
                val tip = tips[parts[2]]
                when {
                    tip == null -> 404 to null
                    method == "PUT" -> { tip.putAll(request() - "pulseOrderGuid"); 200 to null }
                    else -> 200 to tip
                }
            }
            parts.size == 5 && parts[0] == "das" && parts[2] == "updateOrderPayment" && method == "POST" -> {
                val payment = request()
                val orders = runs["${parts[3]}/${parts[4]}"]?.get("deliveryOrders") as List<Map<String, Any?>>?
                val numbers = orders?.map { it["orderNumber"] }.orEmpty()
                if ((payment["orderNumbers"] as List<*>?)?.all { it in numbers } == true) {
                    orderPayments.add(payment); 200 to null
                } else 404 to null
            }
            parts.size == 6 && parts[0] == "daps" && parts[5] == "returnDriverRequest" && method == "PUT" -> {
                returnRequests.add("${parts[2]}/${parts[4]}"); 200 to null
            }
            else -> null
        }
    }

    // ---- Sign-in service and the driver service's sessions ----

    class Driver(val store: String, val loginId: String, val password: String, val firstName: String, val lastName: String)

    /** The drivers that can sign in. */
    val drivers = CopyOnWriteArrayList<Driver>()
    /** Lifetime of the access tokens issued from now on. */
    @Volatile var tokenLifetimeSeconds = 3600
    /** Access tokens issued: token to (driver, expiry in ms); refresh tokens: token to driver. */
    val accessTokens = ConcurrentHashMap<String, Pair<Driver, Long>>()
    val refreshTokens = ConcurrentHashMap<String, Driver>()
    /** Every token request's grant type, in order. */
    val grants = CopyOnWriteArrayList<String>()
    /** Codes of the OpenID code flow: code to the authorize request's parameters and the user. */
    private val authorizationCodes = ConcurrentHashMap<String, Pair<Driver, Map<String, String>>>()
    /** Sessions by "store/driver": the token the session holds; the sessions ended, in order. */
    val sessions = ConcurrentHashMap<String, String>()
    val endedSessions = CopyOnWriteArrayList<String>()

    init {
        // The market configs served here name this back end's services, as the app reads them (ConfigRepository).
        for (key in files.keys.filter { it.startsWith("mobile/driver/market/") }) {
            @Suppress("UNCHECKED_CAST")
            val config = json.readValue(files.getValue(key), MutableMap::class.java) as MutableMap<String, Any?>
            config["services"] = listOf("auth", "das", "daps", "gratuity").associateWith { "\${BACKEND_URL}$it/" }
            files[key] = json.writeValueAsString(config)
        }
    }

    fun addDriver(store: String, loginId: String, password: String, firstName: String = "Dana", lastName: String = "Driver") {
        drivers.add(Driver(store, loginId, password, firstName, lastName))
    }

    /** The driver of an OAuth user name: the store number padded to 5 digits and the login id, or the login id alone. */
    private fun driver(user: String?) = drivers.firstOrNull { user == it.store.padStart(5, '0') + it.loginId || user == it.loginId }

    private var httpsServer: HttpsServer? = null
    private val tls: SSLContext by lazy { signInTls() }

    /** The HTTPS address of the OpenID provider. */
    val httpsBaseUrl: String get() = "https://127.0.0.1:${httpsServer!!.address.port}/"

    /**
     * Makes the sign-in service an OpenID provider: it starts the HTTPS address, and the discovery document offers
     * the code flow there, with the openid scope, which the app reads as sign-in through the provider.
     */
    fun useOpenId(): DriverBackendStandIn {
        if (httpsServer == null) {
            httpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                httpsConfigurator = HttpsConfigurator(tls)
                createContext("/") { exchange -> serve(exchange) }
                start()
            }
        }
        put("auth/.well-known/openid-configuration", json.writeValueAsString(mapOf(
            "issuer" to "${httpsBaseUrl}auth/", "authorization_endpoint" to "${httpsBaseUrl}auth/authorize",
            "token_endpoint" to "${httpsBaseUrl}auth/token.oauth2",
            "grant_types_supported" to listOf("authorization_code", "refresh_token"),
            "scopes_supported" to listOf("openid", "offline_access", "driver-tracking"),
        )))
        return this
    }

    /** The device's part: it trusts the provider's certificate (HttpsURLConnection, which AppAuth uses). */
    fun trustSignIn() = HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)

    private fun signInTls(): SSLContext {
        val store = File.createTempFile("sign-in", ".p12").apply { delete(); deleteOnExit() }
        val password = "stand-in".toCharArray()
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", "sign-in", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
            "-ext", "san=ip:127.0.0.1", "-validity", "7", "-storetype", "PKCS12", "-keystore", store.path,
            "-storepass", String(password), "-keypass", String(password)).redirectErrorStream(true).start()
        keytool.inputStream.readBytes()
        check(keytool.waitFor() == 0) { "keytool failed" }
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance("SunX509").apply { init(keys, password) }.keyManagers
        val trustManagers = TrustManagerFactory.getInstance("PKIX").apply { init(keys) }.trustManagers
        return SSLContext.getInstance("TLS", "SunJSSE").apply { init(keyManagers, trustManagers, null) }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun base64Url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun jwt(claims: Map<String, Any?>) =
        base64Url("{\"alg\":\"none\"}".toByteArray()) + "." + base64Url(json.writeValueAsBytes(claims)) + "."

    /** An access token (an unsigned JWT whose access codes name the driver's store and id) and a refresh token. */
    private fun issueTokens(driver: Driver, refreshToken: String = UUID.randomUUID().toString()): MutableMap<String, Any?> {
        val expiry = System.currentTimeMillis() + tokenLifetimeSeconds * 1000L
        val accessToken = jwt(mapOf("sub" to driver.loginId, "accessCodes" to listOf("${driver.store}-${driver.loginId}"),
            "exp" to expiry / 1000, "jti" to UUID.randomUUID().toString()))
        accessTokens[accessToken] = driver to expiry
        refreshTokens[refreshToken] = driver
        return mutableMapOf("access_token" to accessToken, "token_type" to "Bearer",
            "expires_in" to tokenLifetimeSeconds, "refresh_token" to refreshToken)
    }

    private fun tokenError(status: Int, error: String) = status to mapOf("error" to error)

    /** The token endpoint: a status and the JSON answer. */
    private fun token(params: Map<String, String>): Pair<Int, Any?> {
        val grant = params["grant_type"].orEmpty()
        grants.add(grant)
        return when (grant) {
            "password" -> driver(params["username"])?.takeIf { it.password == params["password"] }
                ?.let { 200 to issueTokens(it) } ?: tokenError(401, "invalid_grant")
            "refresh_token" -> refreshTokens[params["refresh_token"]]?.let { 200 to issueTokens(it, params.getValue("refresh_token")) }
                ?: tokenError(400, "invalid_grant")
            "authorization_code" -> {
                val (driver, code) = authorizationCodes.remove(params["code"].orEmpty()) ?: return tokenError(400, "invalid_grant")
                val verifier = params["code_verifier"].orEmpty()
                val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                if (code["redirect_uri"] != params["redirect_uri"] || code["client_id"] != params["client_id"] ||
                    (code["code_challenge"] != null && code["code_challenge"] != challenge)) return tokenError(400, "invalid_grant")
                val now = System.currentTimeMillis() / 1000
                // An unsigned ID token: the app's AppAuth checks its claims, not a signature.
                val idToken = jwt(mapOf("iss" to "${httpsBaseUrl}auth/", "sub" to driver.loginId, "aud" to code["client_id"],
                    "iat" to now, "exp" to now + tokenLifetimeSeconds, "nonce" to code["nonce"]))
                200 to issueTokens(driver) + ("id_token" to idToken)
            }
            else -> tokenError(400, "unsupported_grant_type")
        }
    }

    /**
     * The provider's sign-in page, reached by the browser with the driver's user name and password added to the
     * authorize request: a redirect to the app with a code, or 401.
     */
    private fun authorize(params: Map<String, String>): Pair<Int, Any?> {
        val driver = driver(params["username"])
        if (params["response_type"] != "code" || driver?.password != params["password"]) return 401 to null
        val code = UUID.randomUUID().toString()
        authorizationCodes[code] = driver!! to params
        val state = params["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        return 302 to "${params["redirect_uri"]}?code=$code$state"
    }

    private fun sessionResponse(store: String, driverId: String, driver: Driver?) = mapOf(
        "storeInfo" to mapOf("storeNumber" to store, "storePhoneNumber" to "5550100",
            "latitude" to (storePositions[store]?.first ?: 40.0), "longitude" to (storePositions[store]?.second ?: -83.0),
            "storeManagementConfig" to mapOf("safeMode" to "UNRESTRICTED", "allowRearrange" to true,
                "messagingEnabled" to true, "cysatoEnabled" to false)),
        "driverInfo" to mapOf("driverFirstName" to driver?.firstName, "driverLastName" to driver?.lastName,
            "vehicleType" to "PERSONAL_CAR", "storeId" to store, "driverId" to driverId),
        "dortelorInfo" to mapOf("authenticationCode" to "$store-$driverId", "expiresAt" to null),
    )

    /**
     * The sign-in and session paths: the status and the answer (a redirect's location as a String), or null. A
     * session starts or is updated with a token issued to that driver and not expired; it ends with any of its tokens.
     */
    private fun signIn(exchange: HttpExchange, path: String, body: String): Pair<Int, Any?>? {
        val method = exchange.requestMethod
        val parts = path.split('/')
        val isSession = parts.size == 4 && parts[0] == "das" && parts[1] == "deliveryRun" && method in listOf("POST", "DELETE") ||
            parts.size == 5 && parts[0] == "das" && parts[2] == "updateSession" && method == "PUT"
        return when {
            path == "auth/token.oauth2" && method == "POST" -> token(form(body))
            path == "auth/authorize" -> authorize(form(exchange.requestURI.rawQuery.orEmpty()))
            isSession -> {
                val (store, driverId) = parts.takeLast(2)
                val key = "$store/$driverId"
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val issued = accessTokens[token]
                val own = issued != null && issued.first.store == store && issued.first.loginId == driverId
                when {
                    method == "DELETE" -> if (sessions[key] != null && own) {
                        sessions.remove(key); endedSessions.add(key); 200 to null
                    } else 404 to null
                    !own || issued!!.second <= System.currentTimeMillis() -> 401 to null
                    method == "PUT" && sessions[key] == null -> 404 to null
                    else -> {
                        sessions[key] = token!!
                        if (method == "POST") ((json.readValue(body, Map::class.java)["device"] as? Map<*, *>)?.get("fcmToken") as? String)
                            ?.let { fcmTokens[key] = it }
                        200 to sessionResponse(store, driverId, issued.first)
                    }
                }
            }
            else -> null
        }
    }

    private fun serve(exchange: HttpExchange) {
        // getPath() decodes %2F, so a market file named "market/X/config.json" is found by its path.
        val path = exchange.requestURI.path.trimStart('/')
        requests.add(path)
        val requestBody = exchange.requestBody.readBytes().decodeToString()
        val signInAnswer = signIn(exchange, path, requestBody)
        (signInAnswer?.second as? String)?.let { location ->
            exchange.use {
                it.responseHeaders.add("Location", location)
                it.sendResponseHeaders(signInAnswer.first, -1)
            }
            return
        }
        val answer = signInAnswer ?: runService(exchange.requestMethod, path, requestBody)
        if (answer != null) {
            exchange.use {
                val raw = answer.second as? ByteArray
                val bytes = raw ?: answer.second?.let { json.writeValueAsBytes(it) }
                if (bytes != null) it.responseHeaders.add("Content-Type", if (raw != null) "image/jpeg" else "application/json")
                it.sendResponseHeaders(answer.first, bytes?.size?.toLong() ?: -1)
                bytes?.let { b -> it.responseBody.write(b) }
            }
            return
        }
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
