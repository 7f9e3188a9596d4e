/*
 * Drives the More screen. When a view attaches, the presenter passes it the mapping provider from
 * settings. When invisible mode is toggled, it logs a matching analytics event, tells the run
 * manager the new visibility, and asks the view to refresh its switch.
 */
package com.bralenor.driver.presentation.more

import com.bralenor.driver.AppContainer
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.mobile.commons.presentation.BasePresenter

class MorePresenter : BasePresenter<MoreView>() {

    override fun onAttach(view: MoreView) {
        super.onAttach(view)
        this.view!!.setMappingProvider(AppContainer.settingsHelper.getMappingProvider())
    }

    /**
     * Returns null without acting when no view is attached; otherwise it returns the result of the
     * switch refresh.
     */
    fun onInvisibleModeChecked(isChecked: Boolean): Unit? {
        return view?.let {
            if (isChecked) {
                AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.INVISIBLE)
                AppContainer.runManager.onInvisibleUser()
            } else {
                AppContainer.analyticsExecutor.triggerEvent(AdobeEventNames.VISIBLE)
                AppContainer.runManager.onVisibleUser()
            }
            view?.setInvisibleModeSwitch()
        }
    }

}
