/*
 * Renders an order's summary card with the customer, the address, the order number, the badges, a
 * third-party source logo or name, and the call, navigate and share buttons. bind reads run,
 * config and remote-config state from AppContainer and sends call and navigate taps to the given
 * listener. Set fromMaps before bind, because bind reads it once to show or hide the share button,
 * which it also returns. disableTextIcon greys out the text and icons and must run after bind.
 */
package com.bralenor.driver.presentation.order

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.OrderCustomerInfoBinding
import com.bumptech.glide.Glide
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.config.models.aggregator.Aggregator
import com.bralenor.driver.util.extensions.getAddressLine1
import com.bralenor.driver.util.extensions.getFirstNameWithInitial
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber
import com.bralenor.driver.util.extensions.getOrderNumber
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.driver.util.extensions.getSuite
import com.bralenor.driver.util.extensions.titleCase
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.driver.util.extensions.isActiveOrder
import com.bralenor.driver.util.extensions.isAccurateLocation
import com.bralenor.driver.util.extensions.isLatLngNull
import com.bralenor.driver.util.extensions.isLoyalty
import com.bralenor.driver.util.extensions.isNavigationPossible
import com.bralenor.driver.util.extensions.shareText
import com.bralenor.mobile.commons.util.extensions.color
import com.bralenor.mobile.commons.util.extensions.colorStateList
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Locale

class OrderSummaryLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private var binding: OrderCustomerInfoBinding = OrderCustomerInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This value is read only inside bind, so changing it afterwards has no effect until the next
     * bind.
     */
    var fromMaps = false

    /**
     * Returns true when the night bits of uiMode equal UI_MODE_NIGHT_YES. The result picks the
     * dark or light aggregator logo.
     */
    private fun isDarkTheme(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES


    /**
     * Returns the share button so the caller can keep using it after binding. isRearranging only
     * sets the call button's hovered state.
     */
    fun bind(order: DeliveryOrderDto, listener: OrderSummaryClickListener, isRearranging: Boolean = false): FloatingActionButton = with(binding) {
        callButton.isEnabled = AppContainer.runManager.isCustomerCallingEnabled(order.getPulseGUID())
        callButton.isHovered = isRearranging
        // A missing or inaccurate location dims the address to waterloo and shows the warning
        // icon. A good location uses dolphin and hides the icon.
        if (order.navigationProperties.isLatLngNull() || !order.navigationProperties.isAccurateLocation()) {
            addressTextView.setTextColor(resources.color(R.color.waterloo))
            addressIconImageView.visible()
        } else {
            addressTextView.setTextColor(resources.color(R.color.dolphin))
            addressIconImageView.gone()
        }
        addressTextView.text = order.getAddressLine1().titleCase
        surpriseFreeImageView.visibility = if (order.surpriseFreeAwarded) View.VISIBLE else View.GONE

        val suiteNumber = order.getSuite()
        // A null or blank suite hides the line instead of showing an empty formatted string.
        if (suiteNumber.isNullOrBlank()) {
            addressSuiteTextView.gone()
        } else {
            addressSuiteTextView.text = resources.getString(R.string.order_summary_suite_number, suiteNumber)
            addressSuiteTextView.visible()
        }

        customerNameTextView.text = order.getFirstNameWithInitial()?.titleCase
        // The badge depends only on isLoyalty returning a non-null value.
        if (order.isLoyalty() != null) {
            loyaltyCustomerImageView.visible()
        } else {
            loyaltyCustomerImageView.gone()
        }

        callButton.setOnSingleClickListener {
            listener.onCallCustomerClicked(order)
        }

        // If getOrderNumber returns null, the text is set to null.
        orderNumberTextView.text = order.getPulseGUID().getOrderNumber()?.getLast3DigitOrderNumber()
        // The navigate button is hidden on every bind and shown again below only for active
        // orders, so state from an earlier bind does not carry over.
        navigationButton.hide()

        //Looking for aggregator from the sourceOganizationUri
        if (AppContainer.remoteConfigDataSource.thirdPartyOrderLabelEnabled) {
            // The loyalty logo is chosen by matching against configured aggregators. An order with
            // no source is passed as an empty string, which matches no aggregator.
            val aggregator = findAggregator(order.sourceOganizationUri.orEmpty())
            aggregator?.let {
                // When an aggregator matches, Glide loads the logo from the URL for the current
                // theme, and the text fallback is hidden.
                thirdPartyOrderLogo.visibility = VISIBLE
                thirdPartyNameFallbackText.visibility = GONE
                Glide.with(context)
                    .load(if (isDarkTheme()) it.imgDarkUrl else it.imgLightUrl)
                    .into(thirdPartyOrderLogo)
            } ?: run {
                // When nothing matches, the source URI is shown as text with ".com" removed, so
                // "example.com" reads "example". A null URI leaves the text null.
                thirdPartyOrderLogo.visibility = GONE
                thirdPartyNameFallbackText.visibility = VISIBLE
                thirdPartyNameFallbackText.text = order.sourceOganizationUri?.replace(".com", "")
            }
        } else {
            thirdPartyOrderLogo.visibility = GONE
        }

        // Active orders get the navigate button, enabled only when navigation is possible, plus
        // the current order-number background. Other orders use the past background with dolphin
        // text.
        if (order.isActiveOrder()) {
            navigationButton.show()
            navigationButton.isEnabled = order.isNavigationPossible()
            navigationButton.setOnClickListener {
                listener.onNavigateClicked()
            }
            binding.orderNumberTextView.setBackgroundResource(R.drawable.background_order_num)
            orderNumberTextView.setTextColor(resources.color(R.color.emperor))
        } else {
            binding.orderNumberTextView.setBackgroundResource(R.drawable.background_order_num_past)
            orderNumberTextView.setTextColor(resources.color(R.color.dolphin))
        }

        binding.shareButton.let { shareButton ->
            shareButton.isVisible = fromMaps
            shareButton.setOnClickListener {
                // The address is read when the button is tapped. If the customer address or its
                // full address is missing, an empty string is shared.
                val address = order.customerAddress?.fullAddress ?: ""
                shareButton.context?.run {
                    shareText(address)
                }
            }
        }

        binding.shareButton
    }

    fun disableTextIcon() {
        // A later bind resets the order number and address text colours, but not the name colour,
        // the suite colour or the icon tints.
        with(resources.getColorResource(R.color.disabledText)) {
            binding.orderNumberTextView.setTextColor(this)
            binding.customerNameTextView.setTextColor(this)
            binding.addressTextView.setTextColor(this)
            binding.addressSuiteTextView.setTextColor(this)
        }

        with(resources.colorStateList(R.color.wafu)) {
            binding.addressIconImageView.imageTintList = this
            binding.surpriseFreeImageView.imageTintList = this
            binding.loyaltyCustomerImageView.imageTintList = this
        }
    }

    /**
     * Returns the first aggregator whose URI contains sourceOriginUri, or null when there are no
     * aggregators or sourceOriginUri is empty.
     */
    fun findAggregator(sourceOriginUri: String): Aggregator? {
        return AppContainer.configRepository.aggregators?.aggregators?.find {
            // The aggregator's URI is lowercased with Locale.ROOT before the substring test.
            sourceOriginUri.isNotEmpty() && it.sourceOrganizationUri.lowercase(Locale.ROOT).contains(sourceOriginUri)
        }
    }
}
