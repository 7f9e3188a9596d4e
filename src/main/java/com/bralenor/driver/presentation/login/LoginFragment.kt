/*
 * Runs the Google navigation SDK step that follows login and always ends in checkTutorial.
 * handleGoogleSdk shows progress, then asks the view model for a token when the SDK is not
 * initialized. Otherwise it goes to the terms dialog or straight to the tutorial. The observer set
 * up in onAttachedPresenter takes the token result and initializes the SDK with it before
 * continuing. Progress is hidden on every route that reaches checkTutorial.
 */
package com.bralenor.driver.presentation.login

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.bralenor.deliveryrun.dto.GoogleLatLng
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.custom.EmergencyCallDialog
import com.bralenor.driver.viewmodels.GoogleVehicleViewModel
import com.bralenor.mobile.commons.util.extensions.isNull

class LoginFragment : BaseLoginFragment() {

    private val googleVehicleViewModel: GoogleVehicleViewModel by viewModels()

    override fun handleGoogleSdk() {
        // hideProgress runs only when this showProgress call evaluates to null.
        baseListener?.showProgress(getString(R.string.gsdk_init_message)) ?: baseListener?.hideProgress()

        if (!AppContainer.googleSdkManager.isInitialized) {
            val currentLocation = AppContainer.locationRepository.currentLocation
            val storeId = AppContainer.sessionManager.storeId
            val driverId = AppContainer.sessionManager.driverId
            // A missing location yields a GoogleLatLng with null coordinates; the result comes
            // back through vehicleResultLiveData.
            googleVehicleViewModel.getToken(
                storeId,
                driverId,
                GoogleLatLng(currentLocation?.latLng?.latitude, currentLocation?.latLng?.longitude)
            )
        } else if (!AppContainer.sessionManager.hasAcceptedGoogleNavSDK()) {
            showCustomNavTermsDialog()
        } else {
            baseListener?.hideProgress()
            checkTutorial()
        }
    }

    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        super.onAttachedPresenter(savedInstanceState)

        googleVehicleViewModel.vehicleResultLiveData.observe(viewLifecycleOwner) {
            // With no result, an already initialized SDK still needs terms acceptance; otherwise
            // the flow skips to the tutorial.
            if (it.isNull()) {
                if (AppContainer.googleSdkManager.isInitialized && !AppContainer.sessionManager.hasAcceptedGoogleNavSDK()) {
                    showCustomNavTermsDialog()
                } else {
                    baseListener?.hideProgress()
                    checkTutorial()
                }
            } else if (!AppContainer.googleSdkManager.isInitialized) {
                activity?.let { activity ->
                    AppContainer.googleSdkManager.initializeSdk(activity, it!!) {
                        baseListener?.hideProgress()
                        checkTutorial()
                    }
                }
            } else {
                baseListener?.hideProgress()
                checkTutorial()
            }
        }
    }

    private fun showCustomNavTermsDialog() {
        // Only the US market shows the EmergencyCallDialog and then the Google terms; other
        // markets go straight on.
        if (AppContainer.sessionManager.isUSMarket) {
            activity?.let { activity ->
                EmergencyCallDialog(activity) {
                    AppContainer.googleSdkManager.showGoogleTermsDialog(activity) {
                        baseListener?.hideProgress()
                        checkTutorial()
                    }
                }.show()
            }
        } else {
            baseListener?.hideProgress()
            checkTutorial()
        }
    }
}
