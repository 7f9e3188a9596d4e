/*
 * Splash screen fragment that serves as the view for SplashPresenter. The presenter asks it to
 * load global config and auth configuration, log in with a stored access or refresh token, or set
 * up the Google SDK, and the LiveData results are handed back to the presenter. The presenter is
 * attached in onResume and paused in onPause, so it drives the view only between those calls.
 * Every successful path ends in splashSetupCompleted, which chooses the next screen from session
 * state.
 */
package com.bralenor.driver.presentation.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.SplashBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.config.ConfigViewModel
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.custom.EmergencyCallDialog
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getLoginViewModel
import com.bralenor.driver.util.extensions.observeLoginResponse
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.util.extensions.startDriverService
import com.bralenor.driver.viewmodels.GoogleVehicleViewModel
import com.bralenor.driver.viewmodels.StoreInputViewModel
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment.BaseDialogListener
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.util.extensions.isNull

class SplashFragment : BaseDriverFragment(), SplashView, BaseDialogListener {

    private var _binding: SplashBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; using it
     * outside that window throws.
     */
    private val binding get() = _binding!!
    private val presenter = SplashPresenter()


    private val configViewModel by viewModels<ConfigViewModel>()
    private val storeInputViewModel by viewModels<StoreInputViewModel>()
    private val googleVehicleViewModel by viewModels<GoogleVehicleViewModel>()
    private val viewModel by viewModels<SplashViewModel>()

    override val layoutId: Int
        get() = R.layout.splash

    override fun onAttachedPresenter(savedInstanceState: Bundle?) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onDetachPresenter() {
        presenter.onDetach()
    }

    /**
     * The presenter is paused before the framework pause runs.
     */
    override fun onPause() {
        presenter.onPause()
            super.onPause()
    }

    override fun onPositiveButtonClicked(dialogType: DialogConfig) {
        // Only a failed config load closes the activity; positive clicks on other dialog types do
        // nothing here.
        if (dialogType == DialogType.CONFIG_FAILED) {
            activity?.finish()
        }
    }


    override fun onResume() {
        super.onResume()
        // Attaches on every resume, which pairs with the pause in onPause.
        presenter.onAttach(this@SplashFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null vehicle skips SDK initialization and finishes setup at once; a non-null vehicle
        // finishes only inside the SDK init callback. If the activity is gone, neither happens and
        // setup never completes.
        googleVehicleViewModel.vehicleResultLiveData.observe(viewLifecycleOwner) { vehicleDto ->
            if (vehicleDto.isNull()) {
                baseListener?.hideProgress()
                splashSetupCompleted()
            } else {
                activity?.let { activity ->
                    AppContainer.googleSdkManager.initializeSdk(activity, vehicleDto!!) {
                        baseListener?.hideProgress()
                        splashSetupCompleted()
                    }
                }
            }
        }
        viewModel.loginResponseLiveData.observe(viewLifecycleOwner) {
            with(AppContainer) {
                // Only US-market sessions with the driver SDK enabled in remote config go through
                // the Google SDK step; all others finish setup directly.
                if (sessionManager.isUSMarket && remoteConfigDataSource.isDriverSdkAvailable) {
                    handleGoogleSdk()
                } else {
                    splashSetupCompleted()
                }
            }
        }
    }

    override fun showAppVersion() {
        binding.splashWelcomeMessage.text = "4.7.3-B680"
    }

    override fun showFailedToLoadGlobalDialog() {
        showDialog(DialogType.CONFIG_FAILED)
    }

    override fun showHomeScreen() {
        context?.startDriverService()
        AppContainer.navHostHelper.navigateByActivity(SplashFragmentDirections.actionSplashFragmentToDriverFragment())
    }

    /**
     * Only a US session that has not yet accepted the navigation SDK sees the dialog chain, and
     * setup completes only from the terms dialog callback. The other two branches complete
     * immediately.
     */
    override fun handleGoogleSdk() {
        if (AppContainer.sessionManager.isUSMarket) {
            if (!AppContainer.sessionManager.hasAcceptedGoogleNavSDK()) {
                activity?.let { activity ->
                    EmergencyCallDialog(activity) {
                        AppContainer.googleSdkManager.showGoogleTermsDialog(activity) {
                            baseListener?.hideProgress()
                            splashSetupCompleted()
                        }
                    }.show()
                }
            } else {
                baseListener?.hideProgress()
                splashSetupCompleted()
            }
        } else {
            baseListener?.hideProgress()
            splashSetupCompleted()
        }
    }

    override fun loadAuthConfiguration(marketId: String, storeId: String) {
        storeInputViewModel.loadAuthConfiguration(marketId, storeId)
        storeInputViewModel.authConfigurationLiveData.observe(viewLifecycleOwner) { authConfigurationDto ->
            presenter.onReceivedAuthConfiguration(authConfigurationDto!!)
        }
    }

    override fun loadGlobalConfig() {
        configViewModel.loadGlobalConfig()
        configViewModel.globalConfigStatusLiveData.observe(viewLifecycleOwner) { globalConfigStatus ->
            presenter.onReceivedGlobalConfigStatus(globalConfigStatus!!)
        }
    }

    override fun loginWithAccessToken() {
        // With no stored token the method returns without logging in, so nothing reaches
        // loginResponseLiveData.
        val oAuthToken = AppContainer.sessionManager.mSession.oAuthToken ?: return
        if (isDetached) return
        viewModel.loginWithAccessToken(oAuthToken)
    }

    override fun loginWithRefreshToken() {
        getLoginViewModel().loginWithRefreshToken()
        // The refresh result goes to the presenter, which decides the next step.
        observeLoginResponse { loginResponse ->
            presenter.onReceivedTokenRefreshResponse(loginResponse)
        }
    }

    override fun splashSetupCompleted() {
        // Removes observers registered with this fragment as owner on the shared login view model,
        // so later login emissions no longer call back here.
        if (!isDetached) {
            getLoginViewModel().loginResponseLiveData.removeObservers(this)
        }
        with(AppContainer) {
            // The session is marked complete before routing, whichever screen is chosen.
            sessionManager.setSplashSetupCompleted()

            // Routing order: store input when the market is null or the store id is blank, then
            // login, then home. For example, a set market with storeId "  " goes to store input,
            // because isBlank treats whitespace as blank.
            if (sessionManager.market == null || sessionManager.storeId.isBlank()) {
                navHostHelper.navigateByActivity(SplashFragmentDirections.actionSplashFragmentToStoreInputFragment())
            } else {
                if (!sessionManager.isUserLoggedIn()) {
                    navHostHelper.navigateByActivity(
                        SplashFragmentDirections.actionSplashFragmentToLoginFragment()
                    )
                } else {
                    showHomeScreen()
                }
            }
        }

    }
}
