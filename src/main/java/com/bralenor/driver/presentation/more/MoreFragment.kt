package com.bralenor.driver.presentation.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.presentation.common.BaseDriverFragment
import com.bralenor.driver.presentation.more.tiles.TilesListAdapter
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getAppName
import com.bralenor.driver.util.extensions.navigateTo
import com.bralenor.driver.util.extensions.showMapPickerDialog
import com.bralenor.driver.util.extensions.showThemeDialog
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.picker.AppPickerDialogFragment
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import app.binding.SettingsBinding
import app.dialogs.QrCodeBottomSheet
import app.theme.ThemeOption

/**
 * The "More" settings screen. It implements the picker and dialog listener interfaces so the
 * map-app and theme dialogs can report the user's choice back here.
 */
class MoreFragment : BaseDriverFragment(), MoreView, AppPickerDialogFragment.PackagePickerListener,
    BaseDialogFragment.BaseDialogListener {

    interface MoreListener {
        fun onLogoutClicked()
    }

    private val presenter = MorePresenter()
    private var listener: MoreListener? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: SettingsBinding? = null

    override val layoutId: Int get() = R.layout.settings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hard cast throws if the grandparent fragment is missing or does not implement
        // MoreListener.
        listener = parentFragment?.parentFragment as MoreListener
    }

    override fun onAttachedPresenter(savedInstanceState: Bundle?) {
        presenter.onAttach(this)
        binding.moreNavigationView.setOnSingleClickListener {
            // When no map apps are available, a toast is shown instead of an empty picker.
            if (AppContainer.deviceDataSource.mapAppPackageNames.isEmpty()) {
                AppContainer.resourceHelper.showToast(getString(R.string.no_map_apps), resources)
                setMappingProvider("")
            } else {
                showMapPickerDialog()
            }
        }
        binding.moreAppVersionView.text = getString(R.string.more_screen_app_version, "4.7.3-B680")
        binding.themeValueTextView.text = AppContainer.settingsHelper.getCurrentThemeText(requireContext())
        binding.moreThemeView.setOnSingleClickListener {
            showThemeDialog(DialogType.THEME)
        }
        // onResume sets isChecked after this listener is attached, so a changed stored value also
        // reaches the presenter.
        binding.invisibleModeSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onInvisibleModeChecked(isChecked) }
        binding.recyclerViewTiles.adapter = TilesListAdapter(
            tileList = TilesListAdapter.getListOfTiles(),
            listener = object : TilesListAdapter.TilesListener {
                override fun onFeedbackClicked() {
                    AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.FEEDBACK)
                    AppContainer.navHostHelper.navigateByActivity(R.id.feedback_fragment, bundleOf("key_submit_button_text" to "Submit"))
                }

                override fun onFAQClicked() {
                    AppContainer.navHostHelper.navigateByActivity(R.id.frequently_asked_questions_fragment)
                }

                override fun onTutorialClicked() {
                    AppContainer.navHostHelper.navigateByActivity(R.id.videos_fragment)
                }

                override fun onLicencesClicked() {
                    AppContainer.navHostHelper.navigateByActivity(R.id.licenses_fragment)
                }

                override fun onShareAppClicked() {
                    QrCodeBottomSheet().show(childFragmentManager, tag)
                }

                override fun onSurveyClicked() {
                    // If the config or its survey link is null, the tap does nothing.
                    AppContainer.configRepository.config?.let { config ->
                        config.links.survey?.let {
                            // The survey link takes the language as a locale pair
                            val locale = if (AppContainer.deviceDataSource.language == "es") "es-es" else "en-en"
                            // The language is added with "&", so the survey link must already have
                            // a query string. For example, "es" gives "es-es" and every other
                            // language gives "en-en".
                            navigateTo("$it&lang=$locale", getString(R.string.survey_title))
                        }
                    }
                }

                override fun onWhatsNewClicked() {
                    AppContainer.navHostHelper.navigateByActivity(R.id.whats_new_fragment)
                }
            }
        )
        binding.logOutButton.setOnSingleClickListener { listener?.onLogoutClicked() }
        // The flag is shared by all instances. The sheet opens once when the view is next built,
        // and clearing the flag stops later rebuilds from opening it again.
        if (cameFromDialog) {
            QrCodeBottomSheet().show(childFragmentManager, tag)
            cameFromDialog = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        // The switch is read fresh from runManager on every resume, not once at setup.
        setInvisibleModeSwitch()
        super.onResume()
        (parentFragment?.parentFragment as? DriverFragment)?.shouldShowTips(AppContainer.sessionManager.isTipsEnabled)
    }

    override fun onPackageClicked(packageName: String) {
        setMappingProvider(packageName)
    }

    override fun onThemeClicked(theme: ThemeOption) {
        AppContainer.settingsHelper.setThemeType(theme.type, requireContext())
        // The label is read back after saving, so it shows the theme that was actually stored.
        binding.themeValueTextView.text = AppContainer.settingsHelper.getCurrentThemeText(requireContext())
    }

    override fun setInvisibleModeSwitch() {
        binding.invisibleModeSwitch.run {
            // Enabled and checked are separate flags, so the switch can show as checked while
            // disabled.
            isEnabled = AppContainer.runManager.isInvisibleModeEnabled
            isChecked = AppContainer.runManager.isInvisibleModeChecked
        }
    }

    override fun setMappingProvider(mappingProvider: String) {
        AppContainer.settingsHelper.setMappingProvider(requireContext(), mappingProvider)
        binding.navigationAppValueTextView.text = mappingProvider.getAppName(requireContext())
    }

    companion object {
        /**
         * This lives in the companion, so it outlives any single fragment instance for as long as
         * the process runs.
         */
        var cameFromDialog = false
    }
}
