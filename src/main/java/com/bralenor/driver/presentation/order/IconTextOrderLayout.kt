/*
 * Shows a product icon with its quantity, and greys both when the quantity is zero. bind sets the
 * drawable, the count text and both colours together. disableTextIcon applies the same colours as
 * the zero case without changing the icon or the text, so calling it after bind greys out a row
 * that has a quantity.
 */
package com.bralenor.driver.presentation.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.OrderProductBinding
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.driver.util.extensions.getDrawableResource
import com.bralenor.mobile.commons.util.extensions.colorStateList
import com.bralenor.mobile.commons.util.extensions.isNullOrZero

class IconTextOrderLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private var binding: OrderProductBinding = OrderProductBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(iconID: Int, quantity: Int) {
        binding.apply {
            orderProductQuantityView.text = quantity.toString()
            orderProductIconView.setImageDrawable(resources.getDrawableResource(iconID))
            // For quantity 0 the icon is tinted wafu and the text is hotCinnamon. For 3, the view
            // shows "3" with the orderProductIcon tint and dolphin text.
            orderProductIconView.imageTintList = resources.colorStateList(
                if (quantity.isNullOrZero()) {
                    R.color.wafu
                } else {
                    R.color.orderProductIcon
                },
            )
            orderProductQuantityView.setTextColor(
                resources.getColorResource(
                    if (!quantity.isNullOrZero()) {
                        R.color.dolphin
                    } else {
                        R.color.hotCinnamon
                    },
                ),
            )
        }
    }

    fun disableTextIcon() {
        //Icon
        binding.orderProductIconView.imageTintList = resources.colorStateList(R.color.wafu)
        //Text view
        binding.orderProductQuantityView.setTextColor(resources.getColorResource(R.color.hotCinnamon))
    }
}
