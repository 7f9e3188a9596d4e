/*
 * Runs a debug preference screen loaded from an XML resource and applies each change to the app's
 * shared services in AppContainer. After onViewCreated sets up the activity toolbar and attaches
 * the presenter, setDebugSettings, the DebugSettingsView override, fills in summaries, click and
 * change handlers, and shows or hides preferences by the isDPE flag. The change listener is only
 * registered between onResume and onPause, so edits are handled only while the screen is in the
 * foreground. onSharedPreferenceChanged matches the changed key and then refreshes summaries,
 * rebuilds data sources, calls the presenter, or shows a toast and restarts the app after a delay.
 */
package com.bralenor.driver.presentation.debug

import android.content.SharedPreferences
import android.net.TrafficStats
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.debugsettings.DebugSettingsPresenter
import app.debugsettings.DebugSettingsView
import org.apache.commons.lang3.StringUtils
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.triggerRestart

/**
 * Serves as the presenter's view and also as the listener on its own preference store, so each
 * persisted change comes back here by key.
 */
class DebugSettingsFragment : PreferenceFragmentCompat(),
                              DebugSettingsView,
                              SharedPreferences.OnSharedPreferenceChangeListener
{
    // Created with each fragment instance and given this fragment as its view at the end of
    // onViewCreated.
    private val presenter = DebugSettingsPresenter()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?)
    {
        // The rootKey argument lets a nested screen of the same XML be shown instead of the root.
        setPreferencesFromResource(R.xml.debug_settings, rootKey)
    }

    override fun onPause()
    {
        // Unregistering before super.onPause ensures no callback arrives while paused; ?. skips
        // the call when the screen has no backing store.
        preferenceScreen.sharedPreferences
                        ?.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume()
    {
        super.onResume()
        // Paired with the unregister in onPause, so repeated resume and pause cycles never leave
        // more than one registration.
        preferenceScreen.sharedPreferences
                        ?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?)
    {

        // Each branch value is a resource string looked up on every callback and compared in
        // order; a null key or any unmatched key does nothing.
        when (key)
        {
            getString(R.string.pref_key_data_source)         ->
            {
                // The data source is rebuilt at once from the application context, with no
                // restart.
                AppContainer.setDataSource(requireActivity().application)
            }

            getString(R.string.pref_key_push_notification_data_source),
            getString(R.string.pref_key_push_notification_simulation)
                                                             ->
            {
                // Both list keys share one handler, which refreshes that list's summary to its
                // selected label and then rebuilds the data source.
                setOfflineModeType(key)
            }

            getString(R.string.pref_key_config_data_source),
            getString(R.string.pref_key_offline_mode)        ->
            {
                // The config source is reapplied only when isDPE is false, matching
                // setDebugSettings, which hides the config switch when isDPE is true; the toast
                // shows in both cases, but this branch schedules no restart.
                if (!AppContainer.deviceDataSource.isDPE)
                {
                    AppContainer.setConfigDataSource(requireActivity().application)
                }

                AppContainer.resourceHelper
                            .showToast(
                                getString(R.string.app_restart_needed),
                                resources,
                                true
                            )
            }

            getString(R.string.preference_key_oauth_environment)
                                                             ->
            {
                // The summary is set to the raw stored value before the presenter is told of the
                // change.
                setSharedPreferenceValue(key) { onOAuthEnvironmentChanged() }
            }

            getString(R.string.preference_key_driver_service_environment)
                                                             ->
            {
                setSharedPreferenceValue(key) { onDriverServiceEnvironmentChanged() }
            }

            getString(R.string.preference_key_api_environment)
                                                             ->
            {
                // An empty block means a change of API environment only updates the summary.
                setSharedPreferenceValue(key) { }
            }

            getString(R.string.preference_key_configuration_environment)
                                                             ->
            {
                setSharedPreferenceValue(key) { onConfigurationEnvironmentChanged() }
            }

            getString(R.string.preference_key_chuck_logs)
                                                             ->
            {
                // By the time this runs, the switch's change listener set in setDebugSettings has
                // already called enableChuckerLogs, because that listener fires before the value
                // is stored.
                AppContainer.resourceHelper
                            .showToast(
                                getString(R.string.app_restart_needed),
                                resources,
                                true
                            )
                // The 1000 ms delay lets the toast appear before the restart; the activity is read
                // only when the posted task runs.
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        { restartAppAfterToast() },
                        1000
                    )
            }

            getString(R.string.preference_key_refresh_token)  ->
            {
                // The value is read from the ListPreference rather than from the sharedPreferences
                // argument; if no such preference is found, nothing is stored, but the toast and
                // restart still happen.
                val refreshTokenPreference: ListPreference?
                refreshTokenPreference =
                    findPreference<ListPreference>(
                        getString(R.string.preference_key_refresh_token)
                    )

                if (refreshTokenPreference != null)
                {
                    AppContainer.sessionManager
                                .setRefreshTokenTime(
                                    refreshTokenPreference.value
                                )
                }
                AppContainer.resourceHelper
                            .showToast(
                                getString(R.string.app_restart_needed),
                                resources,
                                true
                            )
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        { restartAppAfterDataChange() },
                        1000
                    )
            }

        }

    }

    // Returns null when no preference on the screen has this key.
    private fun findListPreference(key: String): ListPreference?
    {
        return findPreference<ListPreference>(key)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the activity has no view with R.id.toolbar, so this screen
        // assumes a host that provides one.
        ActivityCompat.requireViewById<Toolbar>(requireActivity(), R.id.toolbar)
                         .apply {
                             this.title = getString(R.string.debug_settings_toolbar_title)

                             //Sets ability to move back to the previous fragment when clicking on the back button
                             setNavigationOnClickListener {
                                 AppContainer.navHostHelper
                                             .popBackStackByActivity()
                             }
                         }
        // Attaching the presenter is the last step, after the toolbar is ready.
        presenter.onAttach(this)
    }

    override fun setDebugSettings()
    {
        // Sets data source drop down of the debugging settings to showcase a current value selected
        setIndexSetting(getString(R.string.pref_key_push_notification_data_source))
        // Shows the selected label of the simulation list, falling back to its first label.
        setIndexSetting(getString(R.string.pref_key_push_notification_simulation))

        // Sets the configuration environment value
        setValueSetting(
            getString(R.string.preference_key_configuration_environment),
            "PRE_PROD"
        )
        val mobileDataUsagePref =
            findPreference<Preference>(getString(R.string.pref_key_mobile_data_usage))
        // The figure is read once here and is not refreshed while the screen stays open.
        mobileDataUsagePref?.summary =
            getString(
                R.string.mobile_data_usage,
                getMobileDataUsage().toString()
            )

        val clearSurvey =
            findPreference<Preference>(getString(R.string.pref_key_debugging_delete_surveys))
        val clearTutorial =
            findPreference<Preference>(getString(R.string.pref_key_debugging_tutorials))
        // Returning true marks each click as handled; the flags are cleared and a toast shown,
        // with no restart.
        clearSurvey?.setOnPreferenceClickListener {
            AppContainer.sessionManager.clearSurveyShown()
            AppContainer.resourceHelper.showToast(getString(R.string.setting_restored), resources)
            true
        }
        clearTutorial?.setOnPreferenceClickListener {
            AppContainer.sessionManager.clearTutorialShown()
            AppContainer.resourceHelper.showToast(getString(R.string.setting_restored), resources)
            true
        }

        val chuckerSwitch =
            findPreference<SwitchPreference>(getString(R.string.preference_key_chuck_logs))
        // newValue is cast to Boolean because a SwitchPreference reports its new state that way;
        // returning true lets the value be stored, which then triggers the restart branch in
        // onSharedPreferenceChanged.
        chuckerSwitch?.setOnPreferenceChangeListener { _, newValue ->
            val sessionManager = AppContainer.sessionManager
            sessionManager.enableChuckerLogs(newValue as Boolean)
            true
        }

        val readPermissionView =
            findPreference<SwitchPreference>(getString(R.string.pref_key_debugging_change_permissions))
        // In this block, six preferences are shown only when isDPE is true, and the config data
        // source switch and configuration environment list only when it is false.
        readPermissionView?.isVisible = AppContainer.deviceDataSource.isDPE

        val driverServiceEnvironmentView =
            findPreference<ListPreference>(getString(R.string.preference_key_driver_service_environment))
        driverServiceEnvironmentView?.isVisible = AppContainer.deviceDataSource.isDPE

        val oAuthEnvironmentView =
            findPreference<ListPreference>(getString(R.string.preference_key_oauth_environment))
        oAuthEnvironmentView?.isVisible = AppContainer.deviceDataSource.isDPE
        // Defaults are applied whether or not the list is visible, so a hidden list with a blank
        // value still gets its third option selected.
        setValueSetting(getString(R.string.preference_key_driver_service_environment), "Internal")
        setValueSetting(getString(R.string.preference_key_oauth_environment), "Internal")

        val makeLocationSwitch =
            findPreference<SwitchPreference>(getString(R.string.pref_key_debugging_make_location))
        makeLocationSwitch?.isVisible = AppContainer.deviceDataSource.isDPE

        val configDataSourceSwitch =
            findPreference<SwitchPreference>(getString(R.string.pref_key_config_data_source))
        configDataSourceSwitch?.isVisible = !AppContainer.deviceDataSource.isDPE

        val showMapSwitch =
            findPreference<SwitchPreference>(getString(R.string.pref_key_debugging_show_map))
        showMapSwitch?.isVisible = AppContainer.deviceDataSource.isDPE

        val configurationEnvironmentView =
            findPreference<ListPreference>(getString(R.string.preference_key_configuration_environment))
        configurationEnvironmentView?.isVisible = !AppContainer.deviceDataSource.isDPE

        val apiEnvironmentView =
            findPreference<ListPreference>(getString(R.string.preference_key_api_environment))
        apiEnvironmentView?.isVisible = AppContainer.deviceDataSource.isDPE
        setValueSetting(
            getString(R.string.preference_key_api_environment),
            "Internal"
        )
    }

    /**
     * Checks if the preference value is blank or not.
     *
     * If the value is blank, the option at index 2 is selected and the default summary is shown.
     * Otherwise the current value is shown as the summary.
     *
     * @param listPreference to select the current drop down option that has been set or selected.
     */
    private fun setValueSetting(listPreference: String, defaultSetting: String): Unit?
    {
        // Returns Unit when a ListPreference matches the key and null otherwise; every caller in
        // this class ignores the result.
        val preference = findListPreference(listPreference)
        if (preference != null)
        {
            var summary: CharSequence? = defaultSetting
            if (StringUtils.isBlank(preference.value))
            {
                // setValueIndex stores the third of the list's entryValues, so the list needs at
                // least three; the summary still shows the default text, so a blank value with
                // default "PRE_PROD" stores the third value while the summary reads PRE_PROD.
                preference.setValueIndex(2)
            }
            else
            {
                // The summary shows the raw stored value, not the label the list displays for it.
                summary = preference.value
            }
            preference.summary = summary
            return Unit
        }
        return null
    }

    /**
     * Checks if the preference entry is blank or not.
     *
     * If the entry is blank, the option at index 2 is selected and the default summary is shown.
     * Otherwise the current entry is shown as the summary.
     *
     * @param listPreference to select the current drop down option that has been set or selected.
     */
    private fun setEntrySetting(listPreference: String, defaultSetting: String): Unit?
    {
        val preference = findListPreference(listPreference)
        if (preference != null)
        {
            var summary: CharSequence? = defaultSetting
            if (StringUtils.isBlank(preference.entry?.toString()))
            {
                preference.setValueIndex(2)
            }
            else
            {
                summary = preference.entry
            }
            preference.summary = summary
            return Unit
        }
        return null
    }

    /**
     * Sets the entry of the selected value as the summary for the selection, falling back to the first entry
     *
     * @param listPreference to select the current drop down option that has been set or selected.
     */
    private fun setIndexSetting(listPreference: String): Unit?
    {
        val preference = findListPreference(listPreference)
        if (preference != null)
        {
            val indexOfValue =
                preference.findIndexOfValue(preference.value)
            // findIndexOfValue returns -1 for a null or unlisted value, so, for example, a stale
            // stored value shows the first label instead.
            val index = if (indexOfValue < 0) 0 else indexOfValue

            preference.summary = preference.entries[index].toString()
            return Unit
        }

        return null
    }

    /**
     * Sets the entry of the selected value as the summary for the selection and updates the data source
     *
     * @param listPreference to select the current drop down option that has been set or selected.
     */
    private fun setOfflineModeType(listPreference: String): Unit?
    {
        val preference = findListPreference(listPreference)
        if (preference != null)
        {
            val index =
                preference.findIndexOfValue(preference.value)

            preference.summary = preference.entries[index].toString()
            // The data source is rebuilt after the summary is updated, on each change of either
            // push notification list.
            AppContainer.setDataSource(requireActivity().application)
            return Unit
        }

        return null
    }

    private fun setSharedPreferenceEntry(listPreference: String, block: () -> Unit): Unit?
    {
        val preference = findListPreference(listPreference)
        if (preference != null)
        {
            preference.summary = preference.entry
            block()
            return Unit
        }
        return null
    }

    private fun setSharedPreferenceValue(listPreference: String, block: () -> Unit): Unit?
    {
        val preference = findListPreference(listPreference)
        if (preference != null)
        {
            // The summary is the raw value, and the block runs even when that value is null.
            preference.summary = preference.value
            block()
            return Unit
        }
        return null
    }

    private fun onDriverServiceEnvironmentChanged()
    {
        // The presenter receives a context that requireContext supplies, which throws if the
        // fragment is no longer attached.
        presenter.driverServiceEnvironmentChanged(requireContext())
    }

    private fun onOAuthEnvironmentChanged()
    {
        presenter.oAuthEnvironmentChanged(requireContext())
    }

    private fun onConfigurationEnvironmentChanged()
    {
        // Uses the same pattern as the refresh token branch: a toast, then a restart 1000 ms later
        // on the main looper.
        AppContainer.resourceHelper
                    .showToast(
                        getString(R.string.app_restart_needed),
                        resources,
                        true
                    )
        Handler(Looper.getMainLooper())
            .postDelayed(
                { restartAppAfterDataChange() },
                1000
            )
    }

    private fun restartAppAfterToast()
    {
        // activity is null if the fragment was detached during the delay, and then no restart
        // happens.
        val activity = activity
        if (activity != null)
        {
            activity.triggerRestart()
        }
    }

    private fun restartAppAfterDataChange()
    {
        // Same null check as restartAppAfterToast, for the restarts that follow data and
        // environment changes.
        val activity = activity
        if (activity != null)
        {
            activity.triggerRestart()
        }
    }

    private fun getMobileDataUsage(): Long
    {
        // Adds the bytes TrafficStats reports as received and sent for this app's uid, then uses
        // integer division, so 3,145,728 plus 1,048,576 bytes gives 4096 and 1,500 bytes gives 1;
        // any exception, such as requireContext failing, yields 0.
        return try
        {
            val uid = requireContext().applicationInfo.uid
            val rxBytes = TrafficStats.getUidRxBytes(uid)
            val txBytes = TrafficStats.getUidTxBytes(uid)

            // Convert bytes to kb
            (rxBytes + txBytes) / 1024
        }
        catch (e: Exception)
        {
            0L
        }
    }
}
