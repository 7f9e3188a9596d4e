package com.bralenor.driver.util.extensions

import android.content.Context
import com.bralenor.driver.protocol.config.dto.GlobalConfigDto
import com.bralenor.driver.protocol.config.dto.GlobalMarketConfigDto
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import java.net.URLEncoder

/**
 * The "universal" Firebase project (messaging data and config files) and the Firebase Storage
 * links the config is read through.
 */
object DriverFirebaseHelper {
    const val UNIVERSAL_APP_NAME = "universal"

    /** Starts the universal Firebase app from the app's options resource, once. */
    @JvmStatic
    fun initUniversalFirebase(context: Context) {
        if (FirebaseApp.getApps(context).any { it.name == UNIVERSAL_APP_NAME }) return
        val options = FirebaseOptions.fromResource(context) ?: return
        FirebaseApp.initializeApp(context, options, UNIVERSAL_APP_NAME)
    }

    /** The universal app, or the default one when the universal app was not started. */
    @JvmStatic
    fun universalApp(): FirebaseApp =
        FirebaseApp.getApps(FirebaseApp.getInstance().applicationContext)
            .firstOrNull { it.name == UNIVERSAL_APP_NAME } ?: FirebaseApp.getInstance()

    @JvmStatic
    fun getMarketConfig(globalConfig: GlobalConfigDto?, market: String): GlobalMarketConfigDto? =
        globalConfig?.getMarketConfig(market)

    /**
     * A Storage object link: the path after "/o/" is one encoded object name, and the file
     * itself is asked for with alt=media.
     */
    @JvmStatic
    fun getFirebaseLink(url: String): String {
        val marker = "/o/"
        val index = url.indexOf(marker)
        if (index < 0 || url.contains("alt=media")) return url
        val objectName = url.substring(index + marker.length).substringBefore('?')
        return url.substring(0, index + marker.length) +
            URLEncoder.encode(java.net.URLDecoder.decode(objectName, "UTF-8"), "UTF-8").replace("+", "%20") + "?alt=media"
    }

    /** The reverse of [getFirebaseLink]: a Storage link as a folder URL that paths can follow. */
    @JvmStatic
    fun getReplaceFirebaseLink(url: String): String =
        url.substringBefore("?alt=media").replace("%2F", "/").replace("%2f", "/")
}

fun GlobalConfigDto.getMarketConfig(market: String): GlobalMarketConfigDto? =
    markets.firstOrNull { it.marketName == market }

fun getFirebaseMessagingInstance(): FirebaseMessaging = FirebaseMessaging.getInstance()

val firebaseFirestoreInstance: FirebaseFirestore
    get() = FirebaseFirestore.getInstance(DriverFirebaseHelper.universalApp())

val firebaseAuthInstance: FirebaseAuth
    get() = FirebaseAuth.getInstance(DriverFirebaseHelper.universalApp())
