/*
 * Shows one order line: a title built from its quantity and name, then one TextView for each side
 * with a non-zero quantity. Each side text is formatted through the sides string resource.
 * disableTextIcon later greys the title and every side text that bind added.
 */
package app.orderdetails

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.OrderSidesBinding
import com.bralenor.driver.R
import com.bralenor.deliveryrun.dto.ProductSideDto
import com.bralenor.driver.util.DescriptionBuilder
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.mobile.commons.util.extensions.colorStateList

class OrderItemLayout(context: Context) : LinearLayout(context) {

    private val binding = OrderSidesBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(orderItem: String, sidesList: List<ProductSideDto>?, quantity: Int) {
        binding.orderTitleTextView.text = DescriptionBuilder.buildDescription(1,quantity,orderItem)
        // A null sides list adds nothing, and side views are appended to whatever the container
        // already holds.
        sidesList?.filter { it.quantity != 0 }?.forEach { side ->
            with(binding.orderSidesContainer) {
                addView(TextView(this@OrderItemLayout.context).apply {
                    val sideATN = side.quantity
                    // A side without a description shows the internal error title instead.
                    val sideTitle = DescriptionBuilder.buildDescription(quantity = sideATN, description = side.description ?: resources.getString(
                        R.string.order_item_layout_title_internal_error
                    ))
                    text = resources.getString(R.string.order_details_sides_textview, sideTitle)
                    setTextColor(resources.colorStateList(R.color.child_text))
                })
            }
        }
    }

    fun disableTextIcon() {
        binding.orderTitleTextView.setTextColor(resources.getColorResource(R.color.disable_grey_state))

        with(binding.orderSidesContainer) {
            (0 until childCount).forEach {
                val child = getChildAt(it)
                if (child is TextView) {
                    child.setTextColor(this@OrderItemLayout.resources.getColorResource(R.color.disable_grey_state))
                }
            }
        }
    }
}
