/*
 * Collects the flag keys and attribute names the app uses for remote feature flags, and picks most
 * keys from the market and device type held in AppContainer. Each val is computed once, when the
 * object is first accessed, so it keeps the market that sessionManager reported at that moment.
 * Only LD_SHARE_APP_FEATURE is a function, so it reads the market again on every call. The const
 * values stay the same for every market.
 */
package app.flags

import com.bralenor.driver.AppContainer

object LaunchDarklyFlags {

val LD_FORCE_UPGRADE_KEY =  if (!AppContainer.sessionManager.isUSMarket) "cc2ce91a-bfcd-49ec-8f12-cfe1ac6dd290"
                else "2A490468-AA83-40A0-9120-E7F419FD6BC5"

const val PLATFORM = "platform"

val LD_SURVEY_RANGE =  if (!AppContainer.sessionManager.isUSMarket) "58d12a5f-1cdb-4563-86d5-82118d5cbb7e"
                       else "eab8bb43-3f13-4578-9d48-627b2f888397"

/**
 * Non-US markets get the hosted key and the US market gets the experience key; LD_KILL_SWITCH_KEY
 * and LD_EXPEDITER_COMMUNICATION follow the same split.
 */
val LD_SURVEY_KEY = if (!AppContainer.sessionManager.isUSMarket) "atretail.hosted.driver-app.tm-survey"
else "atretail-experience-driver-app-tm-survey"

/**
 * Order matters here: the DPE check runs first, so a DPE device gets "No-Key" whatever its market,
 * and only other devices choose between the US and non-US keys.
 */
val LD_PAY_LATER_KEY = when {
    AppContainer.deviceDataSource.isDPE() -> "No-Key"
    AppContainer.sessionManager.isUSMarket -> "9ba9473f-daa7-4f76-a4f6-15f9b9192daf"
    else -> "911540ec-ae4d-4b04-9472-87eeaec186c3"
}

val LD_KILL_SWITCH_KEY = if (!AppContainer.sessionManager.isUSMarket) "atretail.hosted.driver-app.fatalbug-capacity-killswitch"
else "atretail.experience.driver-app.fatalbug-capacity-killswitch"

val LD_ANDROID_NOT_SUPPORTED_ENABLED = if (!AppContainer.sessionManager.isUSMarket) "os-support-removal-popup"
                                        else "f00aabdc-8ba2-4ccd-a65f-669f5d891e0b"

/**
 * Only non-DPE devices get a key; DPE devices get an empty string.
 */
val LD_BOTTOM_SHEET_POPUP = if(!AppContainer.deviceDataSource.isDPE()) "atretail-driver-app.bottomsheet-popup" else ""

val LD_EXPEDITER_COMMUNICATION = if (!AppContainer.sessionManager.isUSMarket) "atretail-hosted-gps-delivery-expediter-communication"
                                else "atretail-experience-gps-delivery-expediter-communication"

val LD_TWILIO_ENABLED = if (!AppContainer.sessionManager.isUSMarket) "35c1e034-42d0-41c7-b290-7bf96d6f4443"
                        else "8fd6f245-a6d5-4d37-9e7b-d2e3b917bde8"

val LD_SHOW_COMPLETED_ORDERS = if (!AppContainer.sessionManager.isUSMarket) "bccdd226-19e9-4b2d-9544-a89c08752ea3"
                                else "ed64bfa7-7fff-4c80-8481-c5e7081b22f6"

// The same key is used for every market.
val LD_PHONE_NUMBER_DISCLAIMER_ENABLED = if(!AppContainer.sessionManager.isUSMarket) "3336d5a4-05e9-4567-ba00-3626c4b65c11" else "3336d5a4-05e9-4567-ba00-3626c4b65c11"

val LD_3P_LABELS_ENABLED = "b0672972-c5b3-4772-a4ce-d3fd58d78249"

/**
 * Compares the raw market string with "UNITED_STATES" instead of reading isUSMarket, so only that
 * exact value selects the first key.
 */
fun LD_SHARE_APP_FEATURE() = if(AppContainer.sessionManager.market == "UNITED_STATES") "c9e02510-24ff-4f01-ad67-f1e0d80a6994" else "atretail-driver-app.mobileapps.download"

val LD_GOOGLE_SDK_AVAILABLE = if(!AppContainer.sessionManager.isUSMarket) "6ca19a64-11cf-11ed-861d-0242ac120002" else "cbda54bd-453b-4640-b3d2-cc38170347f4"

const val MANUAL_CHECK_IN_ENABLE = "a0ef6a6a-cc85-11ec-9d64-0242ac120002"

const val LD_IS_DORTELOR_ENABLED = "2a77d087-b111-44d9-bc7d-399b7328a27c"

const val LD_HEATWAVE_DISPATCH_STORE_ENABLED = "advanced-dispatch.enable-heatwave-bag"

const val LD_NOT_AVAILABLE = "N/A"

const val LD_HEATWAVE_DATA_SYNC_FREQUENCY = "atretail-driver-app-mobileapps-hwb-data-frequency"

const val ANDROID = "Android"

const val OS_VERSION = "osVersion"

const val VERSION = "version"

const val MARKET = "market"

const val TWILIO_DISABLED = "DISABLED"

const val ENABLE_GOOGLE_WIDGET_LOCATION_FIX = "17485e52-e7a7-456f-80e9-bbc832611072"

const val ENABLE_SPONSORED_DATA = "83ffdd71-2a77-4505-a475-ff04c0e2b559"

const val LD_BACKGROUND_POLL_RATE = 15000
}
