/*
 * Runs the driver login screen. It binds the login layout and attaches a LoginPresenter, which
 * gets the LoginView overrides here as its callbacks. It loads the market config and observes
 * LiveData from LoginViewModel, ConfigViewModel, the run view model and AppContainer's config
 * repository. Sign-in happens in two steps: a click starts the kill-switch or force-upgrade check,
 * and the force-upgrade result then starts an OpenID Connect login or a credential login. The
 * login response goes back to the presenter. The view binding exists only between onCreateView and
 * onDestroyView, while the AuthorizationService lives until onDestroy.
 */
package com.bralenor.driver.presentation.login

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.config.ConfigViewModel
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.tutorial.TutorialWelcomeFragment
import com.bralenor.driver.protocol.config.dto.ConfigDto
import com.bralenor.driver.protocol.config.dto.ConfigStatus
import com.bralenor.driver.util.getCurrentDate
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.dismissDialog
import com.bralenor.driver.util.extensions.getLoginViewModel
import com.bralenor.driver.util.extensions.getRunViewModel
import com.bralenor.driver.util.extensions.navigateTo
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.util.extensions.showPermissionsDialog
import com.bralenor.driver.util.extensions.showTroubleSigningInDialog
import com.bralenor.driver.util.extensions.startDriverService
import com.bralenor.driver.viewmodels.LoginViewModel
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.presentation.dialog.permission.v1.PermissionDialogFragment
import com.bralenor.mobile.commons.presentation.linkable.Linkable
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.getStringText
import com.bralenor.mobile.commons.util.extensions.hideKeyboard
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.isTrue
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setTextChangedListener
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.LoginScreenBinding
import net.openid.appauth.AuthorizationService
import app.util.getDisplayName
import app.util.navigateToSettings
import app.util.requestRequiredPermissions

/**
 * Subclasses must supply handleGoogleSdk. The dialog and permission listener interfaces let the
 * shown dialogs report button presses and permission results back to this fragment.
 */
abstract class BaseLoginFragment : BaseDriverFragment(), LoginView, BaseDialogFragment.BaseDialogListener,
    PermissionDialogFragment.PermissionDialogListener {

    /**
     * This is non-null only from onCreateView until the end of onDestroyView, and binding throws a
     * NullPointerException if read outside that window.
     */
    private var _binding: LoginScreenBinding? = null
    private val binding: LoginScreenBinding
        get() = _binding!!

    private val presenter = LoginPresenter()
    private val viewModel: LoginViewModel by viewModels()
    private val configViewModel: ConfigViewModel by viewModels()

    /**
     * It is created lazily on first use by the getter below and is disposed and set to null in
     * onDestroy, so a later access builds a fresh instance. requireContext throws if the fragment
     * is not attached.
     */
    private var authService: AuthorizationService? = null
    private val authorizationService: AuthorizationService
        get() {
            if (authService.isNull()) {
                authService = AuthorizationService(requireContext())
            }

            return authService!!
        }

    /**
     * This is re-read from the session manager on every access, so the validity checks and the
     * field hiding use the current setting rather than a cached one.
     */
    private val hideUserIdPassword
        get() = AppContainer.sessionManager.useOpenIdConnect

    /**
     * These watchers are kept so onDestroyView can detach them from the input fields before the
     * binding is released.
     */
    private var driverTextChangedListener: TextWatcher? = null
    private var passwordTextChangedListener: TextWatcher? = null

    override val layoutId: Int
        get() = R.layout.login_screen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The presenter is attached before any listener or observer is registered, because the text,
     * checkbox and config callbacks below all call into it.
     */
    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        presenter.onAttach(this)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and
        // registered again for each new view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Handling Back button from Activity level
            // Back press closes the activity instead of leaving the login screen
            activity?.finish()
        }

        // Credential fields are hidden when OpenID Connect is used
        if (hideUserIdPassword) {
            binding.driverTextInputLayout.gone()
            binding.passwordTextInputLayout.gone()
        }

        // When no market is set, the let yields null and the market label is left empty.
        binding.loginMarketView.text =
            AppContainer.sessionManager.market?.let { getDisplayName(it, resources) }
        binding.loginStoreView.text = AppContainer.sessionManager.storeId
        binding.loginChangeSelectionButton.setOnClickListener {
            AppContainer.navHostHelper.navigateByActivity(
                LoginNavDirections.actionLoginFragmentToStoreInputFragment()
            )
        }

        configViewModel.loadMarketConfig()

        // Every observer uses viewLifecycleOwner so that it stops with the view and does not
        // deliver to a binding that has already been released.
        viewModel.loginResponseLiveData.observe(viewLifecycleOwner, Observer(::onLoginResponseReceived))
        viewModel.loginProgressLiveData.observe(viewLifecycleOwner, Observer(::onProgressMessageChanged))

        binding.signInButton.setOnSingleClickListener { onSignInClicked() }
        binding.troubleSigningInButton.setOnSingleClickListener { onTroubleSigningInClicked() }

        // The settings entry is only made visible and clickable in debug builds; otherwise it
        // keeps its layout default.
        if (AppContainer.deviceDataSource.isDebugBuild) {
            binding.loginSettingsButton.visible()
            binding.loginSettingsButton.setOnSingleClickListener {
                onDebugSettingsRequested()
            }
        }

        AppContainer.configRepository.configLiveData.observe(viewLifecycleOwner, Observer { onConsentConfigChanged(it) })

        // On DPE devices the driver field takes plain text and shows a store-specific hint instead
        // of the layout's input type.
        if (AppContainer.deviceDataSource.isDPE) {
            binding.driverTextInputLayout.hint = getString(R.string.hint_driver_user_id_store)
            binding.driverTextInput.inputType = InputType.TYPE_CLASS_TEXT
        }

        // Each keystroke in either field and each checkbox toggle calls presenter.onInputChanged
        // with the checkbox's current visibility.
        driverTextChangedListener = binding.driverTextInput.setTextChangedListener { onCheckboxStateChanged() }
        passwordTextChangedListener = binding.passwordTextInput.setTextChangedListener { onCheckboxStateChanged() }
        binding.driverAcknowledgmentCheckbox.setOnCheckedChangeListener { _, _ -> onAcknowledgmentCheckedChanged() }

        // The same hiding happens again in setSignInButton, so the buttons also disappear when
        // permission is granted after the view is built.
        if (AppContainer.deviceDataSource.isRequiredPermissionGranted) {
            binding.loginPermissionsButton.gone()
            binding.loginPrivacyPolicyButton.gone()
        }

        binding.loginPermissionsButton.setOnSingleClickListener { onPermissionDialogRequested() }
        binding.loginPrivacyPolicyButton.setOnClickListener { onPrivacyPolicyClicked() }

        configViewModel.loadMarketConfigIfNotLoaded()
        configViewModel.marketConfigLiveData.observe(viewLifecycleOwner, Observer(::onNeedsConsentChanged))
        configViewModel.marketConfigStatusLiveData.observe(viewLifecycleOwner, Observer(::onConfigStatusChanged))

        // This observer completes sign-in: onSignInClicked only starts the force-upgrade check,
        // and the result lands in onForceUpgradeChecked.
        getRunViewModel().forceUpgradeRequiredLiveData.observe(viewLifecycleOwner, Observer(::onForceUpgradeChecked))
    }

    override fun setSignInButton(isButtonEnabled: Boolean) {
        binding.signInButton.isEnabled = isButtonEnabled

        if (AppContainer.deviceDataSource.isRequiredPermissionGranted) {
            binding.loginPermissionsButton.gone()
            binding.loginPrivacyPolicyButton.gone()
        }
    }

    abstract override fun handleGoogleSdk()

    /**
     * A non-null message shows the progress indicator with that text, and null hides it.
     */
    private fun onProgressMessageChanged(progress: String?) {
        if (progress != null) {
            baseListener?.showProgress(progress)
        } else {
            baseListener?.hideProgress()
        }
    }

    /**
     * An enabled kill switch blocks sign-in entirely. Otherwise any kill-switch dialog still on
     * screen is dismissed before the upgrade check starts.
     */
    private fun onSignInClicked() {
        if (AppContainer.remoteConfigDataSource.isKillSwitchEnabled) {
            showDialog(DialogType.KILL_SWITCH)
        } else {
            dismissDialog(DialogType.KILL_SWITCH)
            AppContainer.remoteConfigDataSource.checkForceUpgradeRequired()
        }
    }

    /**
     * A null result is passed to shouldShowForceUpgrade unchanged. When no upgrade is needed, the
     * keyboard is hidden, the analytics event fires and the driver service starts before either
     * login path runs.
     */
    private fun onForceUpgradeChecked(forceUpgradeRequired: Boolean?) {
        if (AppContainer.runManager.shouldShowForceUpgrade(forceUpgradeRequired)) {
            (activity as? DriverActivity)?.showForceUpgrade()
        } else {
            view?.hideKeyboard()

            AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.LOGIN_BUTTON)
            context?.startDriverService()

            // The credential path is used in offline mode even when OpenID Connect is on, and it
            // reads the input fields as they are.
            if (AppContainer.sessionManager.useOpenIdConnect && !AppContainer.sessionManager.isOfflineMode) {
                val config = AppContainer.sessionManager.authConfiguration
                // With no authConfiguration the click ends after the service start and analytics
                // event, without any login call. The client ID may be null.
                if (config != null) {
                    viewModel.loginWithOpenId(
                        this,
                        authorizationService,
                        config,
                        AppContainer.configRepository.config?.authConfig?.clientID
                    )
                }
            } else {
                viewModel.loginWithCredentials(
                    AppContainer.sessionManager.storeId,
                    binding.driverTextInput.getStringText(),
                    binding.passwordTextInput.getStringText()
                )
            }
        }
    }

    /**
     * The auth service is disposed here rather than in onDestroyView, so it survives view
     * recreation; setting it to null lets the getter recreate it.
     */
    override fun onDestroy() {
        authService?.dispose()
        authService = null

        super.onDestroy()
    }

    /**
     * The watchers are removed before _binding is cleared, because the binding getter throws once
     * it is null.
     */
    override fun onDestroyView() {
        binding.driverTextInput.removeTextChangedListener(driverTextChangedListener)
        binding.passwordTextInput.removeTextChangedListener(passwordTextChangedListener)

        super.onDestroyView()
        _binding = null
    }

    private fun onLoginResponseReceived(response: LoginResponse?) {
        presenter.onReceivedLoginResponse(response)
    }

    /**
     * When the credential fields are hidden for OpenID Connect, this check always passes;
     * otherwise the field must contain a non-blank string.
     */
    override fun isDriverValid(): Boolean {
        return if (!hideUserIdPassword) {
            binding.driverTextInput.getStringText().isNotBlank()
        } else {
            true
        }
    }

    override fun isPasswordValid(): Boolean {
        return if (!hideUserIdPassword) {
            binding.passwordTextInput.getStringText().isNotBlank()
        } else {
            true
        }
    }

    override fun isTermsAgreed(): Boolean {
        return binding.driverAcknowledgmentCheckbox.isChecked
    }

    /**
     * API level 33 is the first level that needs the runtime notification permission. The request
     * uses code 1000 and is skipped once the session records that permissions are done.
     */
    override fun checkAndPromptForOptionalPermission() {
        // POST_NOTIFICATIONS permission is required to show notifications from API level 33
        if (Build.VERSION.SDK_INT >= 33 &&
            !AppContainer.deviceDataSource.isNotificationPermissionGranted &&
            !AppContainer.sessionManager.isPermissionsAlreadyDone
        ) {
            requestRequiredPermissions(
                this,
                AppContainer.deviceDataSource.getNotificationPermission().permissionRequest,
                1000
            )
        }
    }

    /**
     * The flag is set before the check runs again, so that check sees isPermissionsAlreadyDone as
     * true and never requests notifications from this path.
     */
    override fun onPermissionDoneClicked(requestCode: Int?) {
        presenter.onInputChanged(binding.driverAcknowledgmentCheckbox.isVisible)
        AppContainer.sessionManager.isPermissionsAlreadyDone = true
        checkAndPromptForOptionalPermission()
    }

    override fun onPermissionResultReceived(requestCode: Int?, permissions: Array<String>) {
        AppContainer.locationRepository.checkLocationPermissionAndRequest(permissions)
    }

    override fun onPermissionNeverShownAgain(requestCode: Int?, permissions: Array<String>) {
        // Background location denied permanently on API 30 or later goes straight to the app
        // settings; every other permanent denial shows the explanation dialog.
        if (permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().navigateToSettings()
        } else {
            showDialog(DialogType.PERMISSION_NEVER_SHOW_AGAIN)
        }
    }

    private fun onCheckboxStateChanged() {
        presenter.onInputChanged(binding.driverAcknowledgmentCheckbox.isVisible)
    }

    /**
     * Both fields lose focus before the analytics event and the presenter update.
     */
    private fun onAcknowledgmentCheckedChanged() {
        binding.driverTextInput.clearFocus()
        binding.passwordTextInput.clearFocus()
        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.CHECKBOX)
        presenter.onInputChanged(binding.driverAcknowledgmentCheckbox.isVisible)
    }

    override fun onRequestPermissions(permissions: Array<String>, permissionRequestCode: Int) {
        requestRequiredPermissions(this, permissions, permissionRequestCode)
    }

    override fun showPermissionDialog() {
        showPermissionsDialog()
    }

    private fun onPermissionDialogRequested() {
        showPermissionDialog()
    }

    override fun showDebugSettings() {
        AppContainer.navHostHelper.navigateByActivity(
            LoginNavDirections.actionLoginFragmentToDebugSettingsFragment()
        )
    }

    override fun showOrderList() {
        AppContainer.navHostHelper.navigateByActivity(
            LoginNavDirections.actionLoginFragmentToDriverFragment()
        )
    }

    /**
     * The first time, this opens the tutorial and marks it shown, and the return skips the order
     * list. onResume shows the order list after the tutorial sets cameFromTutorial.
     */
    override fun checkTutorial() {
        if (!AppContainer.sessionManager.isNewUserTutorialShown) {
            AppContainer.navHostHelper.navigateByActivity(R.id.tutorialFragment, null)
            AppContainer.sessionManager.onNewUserTutorialShown()
            return
        }

        showOrderList()
    }

    /**
     * The view model is told that an error screen is showing before the dialog itself is shown.
     */
    override fun showErrorDialog(dialogType: DialogType) {
        viewModel.onErrorScreenDisplayed()

        showDialog(dialogType)
    }

    private fun onDebugSettingsRequested() {
        showDebugSettings()
    }

    private fun onTroubleSigningInClicked() {
        view?.hideKeyboard()

        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.TROUBLE_LOGGING_IN)
        showTroubleSigningInDialog()
    }

    /**
     * The consent text is looked up by device language with a fallback to the "en" entry, and is
     * null if neither exists or the config is null.
     */
    private fun onConsentConfigChanged(config: ConfigDto?) {
        val termsOfUseTextView = binding.termsOfUseTextView
        val consentText = config?.consentText?.let {
            it[AppContainer.deviceDataSource.language] ?: it["en"]
        }

        // At least two href= markers are required, which gives three or more split parts. For
        // example, `<a href="A">x</a> <a href="B">y</a>` gives part 1 as "A">x</a> , which is cut
        // at the first > to "A" and then unquoted to A. Part 2 gives B the same way.
        if (consentText != null && consentText.split("href=").size > 2) {
            // Link targets are taken from the href attributes of the consent HTML
            val termsOfUseUrl = consentText.split("href=")[1].split(">")[0].replace("\"", "")
            val privacyPolicyUrl = consentText.split("href=")[2].split(">")[0].replace("\"", "")
            // The terms link opens through in-app navigation, while the privacy link hands off to
            // an external ACTION_VIEW intent.
            binding.termsOfUseTextLink.setOnClickListener {
                navigate(termsOfUseUrl, getString(R.string.terms_and_conditions))
            }
            binding.privacyPolicyTextLink.setOnClickListener { onOpenUrlClicked(privacyPolicyUrl) }
            termsOfUseTextView.text = HtmlCompat.fromHtml(consentText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            termsOfUseTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            buildLinkable(config)
        }
    }

    /**
     * Every status first refreshes the presenter and hides the progress indicator. LOADING then
     * shows it again with no message, and FAILED shows the no-network dialog.
     */
    private fun onConfigStatusChanged(configStatus: ConfigStatus?) {
        presenter.onInputChanged(binding.driverAcknowledgmentCheckbox.isVisible)
        baseListener?.hideProgress()

        when (configStatus) {
            ConfigStatus.LOADING -> {
                baseListener?.showProgress(null)
            }

            ConfigStatus.SUCCESS -> {
            }

            ConfigStatus.FAILED -> {
                showDialog(DialogType.NO_NETWORK)
            }

            null -> {
            }
        }
    }

    /**
     * A missing config or a null or false needsConsent hides both the checkbox and the consent
     * text.
     */
    private fun onNeedsConsentChanged(config: ConfigDto?) {
        val checkBox = binding.driverAcknowledgmentCheckbox
        val consentBox = binding.termsOfUseTextView

        if (config?.needsConsent.isTrue()) {
            checkBox.visible()
            consentBox.visible()
        } else {
            checkBox.gone()
            consentBox.gone()
        }
    }

    /**
     * This fallback builds six text segments. The terms and privacy segments are clickable, and
     * their separate link views get listeners, only when the config supplies those URLs. Missing
     * dates fall back to getCurrentDate.
     */
    private fun buildLinkable(config: ConfigDto?) {
        val binding = binding
        val textView = binding.termsOfUseTextView

        val defaultConsentMessage = arrayListOf<Linkable>(
            Linkable(getString(R.string.consent_intro)),
            config?.links?.termsOfUse?.let { termsOfUse ->
                binding.termsOfUseTextLink.setOnClickListener { onTermsAndConditionsAction(termsOfUse) }
                Linkable(getString(R.string.consent_tos)) { onTermsAndConditionsAction(termsOfUse) }
            } ?: Linkable(getString(R.string.consent_tos)),
            Linkable(getString(R.string.consent_date,
                config?.dates?.termsOfUse ?: getCurrentDate()
            )),
            Linkable(getString(R.string.consent_in_with)),
            config?.links?.privacyPolicy?.let { privacyPolicy ->
                binding.privacyPolicyTextLink.setOnClickListener { onPrivacyLinkAction(privacyPolicy) }
                Linkable(getString(R.string.consent_privacy_policy)) { onPrivacyLinkAction(privacyPolicy) }
            } ?: Linkable(getString(R.string.consent_privacy_policy)),
            Linkable(getString(R.string.consent_privacy_policy_date,
                config?.dates?.privacyPolicy ?: getCurrentDate()
            ))
        )

        textView.buildLinkable(defaultConsentMessage)
    }

    /**
     * The result goes to the view model returned by getLoginViewModel, not to this fragment's
     * viewModel, and resultCode is not passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getLoginViewModel().handleActivityResult(requestCode, data)
    }

    /**
     * The flag is true here, so the negation resets it to false and the order list is shown only
     * once per return from the tutorial.
     */
    override fun onResume() {
        super.onResume()

        if (TutorialWelcomeFragment.cameFromTutorial.isTrue()) {
            TutorialWelcomeFragment.cameFromTutorial = !TutorialWelcomeFragment.cameFromTutorial
            showOrderList()
        }
    }

    /**
     * Only these two dialog types react to the positive button, by opening the app settings; every
     * other type is ignored.
     */
    override fun onPositiveButtonClicked(dialogType: DialogConfig) {
        when (dialogType) {
            DialogType.PERMISSION_NEVER_SHOW_AGAIN, DialogType.INCORRECT_LOCATION_ACCURACY -> {
                requireContext().navigateToSettings()
            }

            else -> {
            }
        }
    }

    private fun navigate(url: String, title: String) {
        view?.hideKeyboard()
        navigateTo(url, title)
    }

    private fun onTermsAndConditionsAction(url: String) {
        navigate(url, getString(R.string.terms_and_conditions))
        AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.TERMS_AND_CONDITIONS)
    }

    private fun onPrivacyLinkAction(url: String) {
        navigate(url, getString(R.string.privacy_policy))
    }

    /**
     * If no installed app handles the URL, startActivity throws ActivityNotFoundException, which
     * is not caught here.
     */
    private fun onOpenUrlClicked(url: String) {
        val action = Intent(Intent.ACTION_VIEW)
        action.data = Uri.parse(url)
        startActivity(action)
    }

    /**
     * This does nothing when the config or its privacy link is missing. Unlike
     * onPrivacyLinkAction, it does not hide the keyboard first.
     */
    private fun onPrivacyPolicyClicked() {
        AppContainer.configRepository.config?.links?.privacyPolicy?.let { privacyPolicy ->
            navigateTo(privacyPolicy, getString(R.string.privacy_policy))
        }
    }
}
