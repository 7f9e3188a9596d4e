/*
 * Snapshots four device settings (power saver, don't-keep-activities, developer options,
 * notification permission) and reports them to analytics. The first trackDeviceConfiguration call
 * reports every value; each later call compares against the snapshot stored by the previous call
 * and reports only values that changed, sending the new value as a string. The power saver,
 * developer options and don't-keep-activities readers catch their own exceptions, log them and
 * fall back to false, so a failing read shows up as a value of false rather than an error.
 */
package com.bralenor.driver.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.analytics.AnalyticsManager
import timber.log.Timber

class DeviceConfigurationMonitor(
    private val context: Context,
    private val analyticsExecutor: AnalyticsManager
) {

    /**
     * Null until the first trackDeviceConfiguration call; afterwards it holds the snapshot from
     * the most recent call, not the first, since it is overwritten every time.
     */
    private var initialConfiguration: DeviceConfiguration? = null

    /**
     * True only if the app-level notification switch is on and, on API 33 and later, the
     * POST_NOTIFICATIONS runtime permission is also granted; older releases rely on the switch
     * alone.
     */
    private fun areNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    private fun provideIsDeveloperOptionsEnabled(): Boolean {
        return try {
            val developmentSettingsEnabled = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0,
            )
            // Only the value 1 counts as enabled; a missing setting reads as the default 0.
            developmentSettingsEnabled == 1
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }
    }

    private fun provideIsDeviceInPowerSaverModer(): Boolean {
        return try {
            // Safe cast, so a missing or unexpected service yields false instead of throwing.
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            powerManager?.isPowerSaveMode ?: false
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }
    }

    private fun provideIsDontKeepActivitiesEnabled(): Boolean {
        return try {
            val isDontKeepActivitiesEnabled = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES,
                0,
            )
            isDontKeepActivitiesEnabled == 1
        } catch (exception: Exception) {
            Timber.e(exception)
            false
        }
    }

    /**
     * Used for the first snapshot only: sends all four events whatever their values.
     */
    private fun trackAllConfigurations(configuration: DeviceConfiguration) {
        analyticsExecutor.trackEvent(
            eventName = AnalyticsEventName.POWER_SAVE_MODE_CHANGED,
            eventValue = configuration.isPowerSaverMode.toString(),
        )
        analyticsExecutor.trackEvent(
            eventName = AnalyticsEventName.DEVICE_CONFIGURATION_DONT_KEEP_ACTIVITIES_IS_ENABLED,
            eventValue = configuration.isDontKeepActivitiesEnabled.toString(),
        )
        analyticsExecutor.trackEvent(
            eventName = AnalyticsEventName.DEVICE_CONFIGURATION_DEVELOPER_OPTIONS_IS_ENABLED,
            eventValue = configuration.isDeveloperOptionsEnabled.toString(),
        )
        analyticsExecutor.trackEvent(
            eventName = AnalyticsEventName.DEVICE_CONFIGURATION_NOTIFICATIONS_ARE_ENABLED,
            eventValue = configuration.areNotificationsEnabled.toString(),
        )
    }

    /**
     * Compares field by field and sends an event carrying the current value only for fields that
     * differ; identical snapshots send nothing.
     */
    private fun trackChangedConfigurations(previousConfiguration: DeviceConfiguration, currentConfiguration: DeviceConfiguration) {
        if (previousConfiguration.isPowerSaverMode != currentConfiguration.isPowerSaverMode) {
            analyticsExecutor.trackEvent(
                eventName = AnalyticsEventName.POWER_SAVE_MODE_CHANGED,
                eventValue = currentConfiguration.isPowerSaverMode.toString(),
            )
        }
        if (previousConfiguration.isDontKeepActivitiesEnabled != currentConfiguration.isDontKeepActivitiesEnabled) {
            analyticsExecutor.trackEvent(
                eventName = AnalyticsEventName.DEVICE_CONFIGURATION_DONT_KEEP_ACTIVITIES_IS_ENABLED,
                eventValue = currentConfiguration.isDontKeepActivitiesEnabled.toString(),
            )
        }
        if (previousConfiguration.isDeveloperOptionsEnabled != currentConfiguration.isDeveloperOptionsEnabled) {
            analyticsExecutor.trackEvent(
                eventName = AnalyticsEventName.DEVICE_CONFIGURATION_DEVELOPER_OPTIONS_IS_ENABLED,
                eventValue = currentConfiguration.isDeveloperOptionsEnabled.toString(),
            )
        }
        if (previousConfiguration.areNotificationsEnabled != currentConfiguration.areNotificationsEnabled) {
            analyticsExecutor.trackEvent(
                eventName = AnalyticsEventName.DEVICE_CONFIGURATION_NOTIFICATIONS_ARE_ENABLED,
                eventValue = currentConfiguration.areNotificationsEnabled.toString(),
            )
        }
    }

    /**
     * Reads all four settings, reports them, then stores the snapshot; storing must come last so
     * the comparison uses the previous call's values.
     */
    fun trackDeviceConfiguration() {
        val currentConfiguration = DeviceConfiguration(
            isPowerSaverMode = provideIsDeviceInPowerSaverModer(),
            isDontKeepActivitiesEnabled = provideIsDontKeepActivitiesEnabled(),
            isDeveloperOptionsEnabled = provideIsDeveloperOptionsEnabled(),
            areNotificationsEnabled = areNotificationsEnabled(),
        )
        initialConfiguration?.let {
            trackChangedConfigurations(it, currentConfiguration)
        } ?: run {
            trackAllConfigurations(currentConfiguration)
        }
        initialConfiguration = currentConfiguration
    }

    /**
     * Immutable reading of the four settings taken at one call.
     */
    private data class DeviceConfiguration(
        val isPowerSaverMode: Boolean,
        val isDontKeepActivitiesEnabled: Boolean,
        val isDeveloperOptionsEnabled: Boolean,
        val areNotificationsEnabled: Boolean,
    )
}
