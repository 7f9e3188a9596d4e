/*
 * Shows the result of a driver check-in, using child views from CheckInBinding that are inflated
 * and attached to this layout when it is built. Callers switch it between a success state and a
 * failure state; neither method undoes everything the other changed, so the subtitle shown on
 * success stays visible after a later failure.
 */
package com.bralenor.driver.presentation.manualCheckIn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.CheckInBinding

class ManualCheckInResultView(
    context: Context,
    attributeSet: AttributeSet,
) : LinearLayout(context, attributeSet) {
    /**
     * attachToParent is true, so the layout's views become children of this LinearLayout and are
     * reached only through this binding.
     */
    private val binding = CheckInBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The title joins the welcome string, a space, the name and the exclamation mark string. The
     * auto check-in banner is only ever shown here, so it stays until resetAutoCheckInView hides
     * it.
     */
    fun checkInSuccess(driverName: String?, isAutoCheckIn: Boolean) {
        binding.manualCheckInTitle.text = resources.getString(R.string.welcome) + " " + driverName + resources.getString(
            R.string.exclamation_mark,
        )
        binding.checkInButton.text = resources.getString(R.string.start)
        binding.manualCheckInFailTextView.gone()
        binding.manualCheckInSubTitle.visible()
        binding.checkInButton.visible()
        binding.checkInButton.text = resources.getString(R.string.start)
        if (isAutoCheckIn) {
            binding.autoCheckInSuccessTextView.visible()
        }
        // Each call replaces the previous listener, so repeated success calls never stack handlers
        // on the start button.
        binding.checkInButton.setOnClickListener {
            AppContainer.runManager.checkInDisabled()
        }
    }

    fun resetAutoCheckInView() {
        binding.autoCheckInSuccessTextView.gone()
    }

    /**
     * The auto banner text goes into the fail text view, and the manual text replaces the title.
     * The start button stays hidden until checkInSuccess shows it again.
     */
    fun setCheckinFailed(autoBannerText: String, manualBannerText: String) {
        binding.manualCheckInFailTextView.text = autoBannerText
        binding.manualCheckInTitle.text = manualBannerText
        binding.checkInButton.gone()
        binding.manualCheckInFailTextView.visible()
    }

}
