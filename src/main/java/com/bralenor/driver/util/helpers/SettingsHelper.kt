/*
 * Stores and interprets the user's map app and theme choices kept in the session manager. The
 * saved ThemeType drives setDefaultDarkMode, which sets the AppCompat night mode, and
 * isDarkModeRunning, which the map snapshot code uses to pick map styles. The system option
 * depends on the Android version, and on P an active battery saver counts as dark. setThemeType
 * saves a new choice, reapplies the night mode and notifies the calling context, while the text
 * and option helpers build labels for a theme picker.
 */
package com.bralenor.driver.util.helpers

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_TIME
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import app.theme.ThemeOption
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.isPackageExist
import com.bralenor.mobile.commons.presentation.dialog.theme.ThemeType

class SettingsHelper {

    /**
     * Stores mappingProvider only if that package is installed; otherwise it stores the saved app,
     * or the first known map app when the saved one is not installed. With no map app known to the
     * device, the Google Maps app name string is stored.
     */
    fun setMappingProvider(context: Context, mappingProvider: String) {
        var firstInstalledApp = AppContainer.sessionManager.getMapAppPackageName()
        if (!AppContainer.deviceDataSource.getMapAppPackageNames().isNullOrEmpty()) {
            if (!firstInstalledApp.isPackageExist(context.packageManager)) {
                firstInstalledApp = AppContainer.deviceDataSource.getMapAppPackageNames().first()
            }
            AppContainer.sessionManager.setMapAppPackageName(
                if (!mappingProvider.isPackageExist(context.packageManager)) firstInstalledApp else mappingProvider
            )
            return
        }
        AppContainer.sessionManager.setMapAppPackageName(context.getString(R.string.google_maps_app_name))
    }

    fun getMappingProvider() = AppContainer.sessionManager.getMapAppPackageName()

    private fun getThemeType() :  ThemeType {
        return  AppContainer.sessionManager.getCurrentTheme()
    }

    fun setDefaultDarkMode() {

        val mode = when(getThemeType())
        {
            ThemeType.DARK -> MODE_NIGHT_YES
            ThemeType.LIGHT -> MODE_NIGHT_NO
            else -> {

                when{
                    // The system option maps by version: above P it follows the system setting, on
                    // P it follows battery saver, and below P it switches by time of day.
                    Build.VERSION.SDK_INT> Build.VERSION_CODES.P ->
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    Build.VERSION.SDK_INT== Build.VERSION_CODES.P -> {
                        MODE_NIGHT_AUTO_BATTERY
                    }
                    else -> {
                        MODE_NIGHT_AUTO_TIME
                    }
                }
            }
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun getAutomaticDarkMode(context: Context): String {

        return when {
            // Q is the level right after P, so these branches line up with the version checks in
            // setDefaultDarkMode.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                context.getString(R.string.follow_system)
            }
            Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
                context.getString(R.string.auto_battery_saver)
            }
            else -> {
                context.getString(R.string.theme_off)
            }
        }
    }


    fun setThemeType(darkMode: ThemeType,  context: Context) {
        AppContainer.sessionManager.setCurrentTheme(darkMode)
        setDefaultDarkMode()
        // The context must implement ColorSchemeListener; any other context makes this cast throw
        // ClassCastException after the theme has already been saved and applied.
        val colorSchemeListener = context as ColorSchemeListener
        colorSchemeListener.onColorSchemeChanged()
    }



    fun isDarkModeRunning (resources: Resources) :Boolean {

        if (getThemeType().equals(ThemeType.SYSTEM)){
            // On P the system option follows battery saver, as set in setDefaultDarkMode, so an
            // active saver counts as dark without reading the configuration.
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.P && AppContainer.deviceDataSource.isBatterySaverOn()))
            {
                return true
            }
            // Otherwise reads the night bits of the given resources' configuration, so the answer
            // depends on the resources passed in.
            return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES)
        }
        else {
            return getThemeType().equals(ThemeType.DARK)
        }
    }

    fun getCurrentThemeText (context: Context):String{
        return context.getString( when(getThemeType()){
            ThemeType.LIGHT -> R.string.theme_light

            ThemeType.DARK -> R.string.theme_dark

            ThemeType.SYSTEM -> R.string.system_default
        }

        )
    }


    fun getAllTheme(context: Context): ArrayList<ThemeOption> {

        val list = arrayListOf<ThemeOption>()
        val currentThemeType = getThemeType()

        // Options come in system, light, dark order, and the one equal to the saved theme is
        // flagged as selected.
        list.add(ThemeOption(ThemeType.SYSTEM,  context.getString(R.string.system_default), ThemeType.SYSTEM == currentThemeType))
        list.add(ThemeOption(ThemeType.LIGHT,context.getString( R.string.theme_light), ThemeType.LIGHT == currentThemeType))
        list.add(ThemeOption(ThemeType.DARK,context.getString(R.string.theme_dark), ThemeType.DARK == currentThemeType))



        return list
    }

    interface ColorSchemeListener {
        fun onColorSchemeChanged()
    }
}
