/*
 * The view contract through which DebugSettingsPresenter asks a screen to show its debug settings.
 */
package app.debugsettings

import com.bralenor.mobile.commons.presentation.LegacyView

interface DebugSettingsView: LegacyView {

    fun setDebugSettings()
}
