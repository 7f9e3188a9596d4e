/*
 * Shows or hides an address warning for a delivery's navigation properties, picking the message by
 * how usable the coordinates are. When a location passes both checks, the whole view is hidden.
 */
package com.bralenor.driver.presentation.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.NullAddressBinding
import com.bralenor.deliveryrun.dto.NavigationPropertiesDto
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.isAccurateLocation
import com.bralenor.driver.util.extensions.isLatLngNull
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible

class AddressErrorView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val binding = NullAddressBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(navigationProperties: NavigationPropertiesDto?) {
        // Missing coordinates are checked first, so a missing position gets the address_error text
        // rather than address_not_found.
        if (navigationProperties.isLatLngNull()) {
            binding.nullAddressTitleTextView.setText(R.string.address_error)
            visible()
        } else if (!navigationProperties.isAccurateLocation()) {
            binding.nullAddressTitleTextView.setText(R.string.address_not_found)
            visible()
        } else {
            gone()
        }
    }
}
