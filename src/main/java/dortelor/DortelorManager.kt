/*
 * Wraps the Dortelor SDK instance for one Application. login only acts once
 * setSdkInitialized(true) has been called and remote config enables the SDK; it then creates an
 * SDK user from the session's auth code, or reuses an existing one, and pushes the store's tags to
 * the event timeline transport. logout, start and stop reset the user and turn detections on or
 * off. Every asynchronous result, and every SDK status update received through this listener, is
 * reported to analytics.
 */
package dortelor

import android.app.Application
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.util.extensions.dortelorTags
import com.dortelor.sdk.SdkStatus
import com.dortelor.sdk.SdkStatusUpdateListener
import com.dortelor.sdk.Dortelor
import com.dortelor.sdk.eventtimeline.api.EventTimelineApi
import com.dortelor.sdk.usercreation.UserCreationOptions
import timber.log.Timber

class DortelorManager(
    private val application: Application,
) : SdkStatusUpdateListener {

    /**
     * Strips a redundant "key=" prefix from each value. For key "zone", the value "zone=north"
     * becomes "north". "area=north" is kept because the prefix differs, and "zone=a=b" is kept
     * because it splits into three parts.
     */
    private fun cleanMapValues(inputMap: Map<String, String>): Map<String, String> =
        inputMap.mapValues { (key, value) ->
            if (value.contains("=")) {
                val parts = value.split("=")
                if (parts.size == 2) {
                    if (parts[0] == key) {
                        return@mapValues parts[1] // Return the part after the "="
                    }
                }
            }
            value // Otherwise return the original value
        }

    private fun getDortelorInstance(): Dortelor = Dortelor.getInstance(application)
    private fun isDortelorEnabled(): Boolean = AppContainer.remoteConfigDataSource.isDortelorEnabled

    private var isSdkInitialized = false
    /**
     * Drops null tag values and stringifies the rest before cleaning them. A null storeInfo or
     * null tag map sends an empty map.
     */
    private fun setTags() {
        EventTimelineApi.getInstance(application).setTransportTags(
            AppContainer.sessionManager.storeInfo?.dortelorTags
                ?.filterValues { it != null }
                ?.mapValues { it.value.toString() }
                ?.let { cleanMapValues(it) }.orEmpty()
        )
    }

    fun login() {
        // Returns silently, without any analytics, until setSdkInitialized(true) has been called.
        if (!isSdkInitialized) return

        if (!isDortelorEnabled()) {

            // Re-reads the flag for the event value, so this event normally records "false".
            AppContainer.analyticsExecutor.trackEvent(
                AnalyticsEventName.DORTELOR_NOT_ENABLED,
                isDortelorEnabled().toString()
            )
            return
        }

        // When a user already exists, only the tags are refreshed and no user is created.
        if (getDortelorInstance().userExists()) {
            return setTags()
        }
        val storeInfo = AppContainer.sessionManager.dortelorInfo
        // The auth code comes from dortelorInfo, while setTags reads storeInfo. A missing info
        // object or code records an error, and no user is created.
        if (storeInfo?.authCode == null) {
            return AppContainer.analyticsExecutor.trackError(AnalyticsEventName.DORTELOR_STORE_INFO_NULL)
        }
        val authToken = storeInfo?.authCode
        val options = UserCreationOptions.Builder(authToken ?: "")
            .build()

        // Completes asynchronously. On success it records the new userId and then sets the tags;
        // on failure it records the error details.
        getDortelorInstance().createUser(options).addOnCompleteListener { result ->
            if (result.isSuccessful) {
                AppContainer.analyticsExecutor.trackEvent(
                    AnalyticsEventName.DORTELOR_LOGIN,
                    result.result.userInfo.userId
                )
                setTags()
            } else {
                AppContainer.analyticsExecutor.trackEvent(
                    AnalyticsEventName.DORTELOR_LOGIN_ERROR, result.error.details
                )
            }
        }
        // Runs right after createUser is issued, before that call completes. It is reached only on
        // the user-creation path.
        getDortelorInstance().setSdkStatusUpdateListener(this)
    }

    fun setSdkInitialized(initialized: Boolean) {
        isSdkInitialized = initialized
    }

    fun logout() {
        // The catch covers only exceptions thrown while getting the instance or issuing the call.
        // Task failures arrive through the listener instead.
        try {
            getDortelorInstance().reset().addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.DORTELOR_LOGOUT,
                    )
                } else {
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.DORTELOR_LOGOUT_ERROR,
                        result.error.reason.name
                    )
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "DortelorSDK")
        }
    }

    fun start() {
        try {
            getDortelorInstance().enableDetections().addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.DORTELOR_ENABLE_DETECTIONS,
                    )
                } else {
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.DORTELOR_ENABLE_DETECTIONS_ERROR,
                        result.error.reason.name
                    )
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "DortelorSDK")
        }
    }


    fun stop() {
        try {
            getDortelorInstance().disableDetections().addOnCompleteListener { result ->
                if (result.isSuccessful) {
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.DORTELOR_DISABLE_DETECTIONS,
                    )
                } else {
                    // Unlike start and logout, this records the whole error's string form rather
                    // than its reason name.
                    AppContainer.analyticsExecutor.trackEvent(
                        AnalyticsEventName.DORTELOR_DISABLE_DETECTIONS_ERROR,
                        result.error.toString()
                    )
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "DortelorSDK")
        }
    }

    /**
     * Each status change records the name of the detection status.
     */
    override fun onSdkStatusUpdate(status: SdkStatus) {
        AppContainer.analyticsExecutor.trackEvent(
            AnalyticsEventName.DORTELOR_STATUS_UPDATE,
            status.detectionStatus.name
        )
    }


}
