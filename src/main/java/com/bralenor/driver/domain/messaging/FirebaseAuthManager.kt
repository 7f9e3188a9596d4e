package com.bralenor.driver.domain.messaging

import com.bralenor.deliveryrun.dto.FirebaseInfoDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.util.extensions.firebaseAuthInstance
import com.bralenor.mobile.commons.util.extensions.getTAG
import timber.log.Timber

class FirebaseAuthManager {

    /**
     * Returns the sign-in Task when a token is present, otherwise Unit from the logging branch,
     * hence the Any return type. A null DTO or a null token skips sign-in entirely.
     */
    fun login(firebaseInfo: FirebaseInfoDto?): Any {

        return firebaseInfo?.token?.let {
            Timber.d(getTAG(), "signing into firebase with custom token")
            firebaseAuthInstance
                .signInWithCustomToken(it)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d(getTAG(), "signIn with custom token success")
                    } else {

                        // A failed sign-in is only reported to analytics; nothing here retries it.
                        AppContainer.analyticsExecutor.trackEvent(
                            AnalyticsEventName.FIREBASE_SIGN_IN_FAILED
                        )
                    }
                }
        } ?: run {
            Timber.d(getTAG(), "Firebase token null")
        }
    }

    fun logout() {
        firebaseAuthInstance.signOut()
    }
}
