/*
 * Fills an ETA panel with the remaining time, the distance and the arrival clock time. For orders
 * whose coordinates are missing, it hides the panel's contents. Both arguments are optional and
 * handled separately: a null order leaves visibility and the address warning as they were, and a
 * null ETA result leaves the previous text in place. Each value string has its first word bolded.
 */
package com.bralenor.driver.presentation.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding.EtaInfoBinding
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.getCurrentDistance
import com.bralenor.driver.util.extensions.getCurrentEta
import com.bralenor.driver.util.extensions.getCurrentRemainingTime
import com.bralenor.driver.util.extensions.getFirstWordBolded
import com.bralenor.driver.util.extensions.isImperial
import com.bralenor.driver.util.extensions.isLatLngNull
import com.bralenor.mobile.commons.util.extensions.gone
import eta2.EtaResult
import java.util.Locale

class EtaLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private var binding: EtaInfoBinding = EtaInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(etaResult: EtaResult?, order: DeliveryOrderDto? = null) {
        if (order != null) {
            if (order.navigationProperties.isLatLngNull()) {
                // Each child of etaContainer is hidden individually, and the container's own
                // visibility is left unchanged.
                binding.etaContainer.children.forEach { it.gone() }
            } else {
                binding.etaContainer.children.forEach { it.isVisible = true }
            }
            // The embedded address warning sets its own visibility from the same navigation
            // properties.
            binding.etaAddressErrorView.bind(order.navigationProperties)
        }

        etaResult?.let {
            binding.etaValueTextView.text =
                resources.getString(R.string.order_summary_time, it.getCurrentRemainingTime(resources)).getFirstWordBolded()
            binding.distanceValueTextView.text =
                resources.getString(
                    if (Locale.getDefault().isImperial()) {
                        R.string.order_summary_miles
                    } else {
                        R.string.order_summary_kilometers
                    },
                    it.getCurrentDistance(resources)
                ).getFirstWordBolded()
            // The arrival time is formatted in 12-hour or 24-hour style according to the
            // configured preference.
            binding.arrivalValueTextView.text = it.getCurrentEta(AppContainer.configRepository.is24HourFormat()).getFirstWordBolded()
        }
    }
}
