/*
 * Renders one category row: an icon showing the summed quantity of its lines, then one
 * OrderItemLayout per order line. bind rebuilds the item children each time it runs.
 * disableTextIcon greys the row and whatever items bind added, so it only reaches those items when
 * called after bind.
 */
package app.orderdetails

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.CategoryBinding
import com.bralenor.driver.R
import com.bralenor.deliveryrun.dto.OrderLineDto
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank

class OrderDetailsRowLayout(context: Context) : LinearLayout(context) {

    private val binding = CategoryBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(list: List<OrderLineDto>, iconID: Int, position: Int) {
        // Rows alternate colors by adapter position: 0, 2 and 4 get light gray, while 1 and 3 get
        // white.
        setBackgroundColor(resources.getColorResource(if (position % 2 == 0) R.color.background_light_gray else R.color.background_white))

        // Null quantities add zero; lines "2" and "1" give 3 on the category icon.
        val quantity = list.sumOf { (it.quantity ?: "0").toInt() }
        binding.categoryIconTextOrderLayout.bind(iconID, quantity)
        // A recycled row still holds the previous binding's items, so they are cleared before new
        // ones are added.
        binding.categoryContainer.removeAllViews()
        list.forEach { line ->
            with(binding.categoryContainer) {
                addView(OrderItemLayout(this@OrderDetailsRowLayout.context).also {
                    // Blank descriptions fall back to the item code plus an error title
                    val itemTitle =
                        line.description.takeUnless { text -> text.isNullOrBlank() } ?: (((line.itemCode ?: "") + "") + it.resources.getString(
                            R.string.order_item_layout_title_internal_error
                        ))
                    val productATN = (line.quantity ?: "0").toInt()

                    // A line with a non-positive quantity still adds an item view, but that view
                    // is left unbound.
                    if (productATN > 0) {
                        it.bind(itemTitle, line.defaultSides, productATN)
                    }
                })
            }
        }
    }

    fun disableTextIcon() {
        // Replaces the alternating background with plain gray.
        setBackgroundColor(resources.getColorResource(R.color.background_gray))
        binding.categoryIconTextOrderLayout.disableTextIcon()

        with(binding.categoryContainer) {
            (0 until childCount).forEach {
                val child = getChildAt(it)
                if (child is OrderItemLayout) {
                    child.disableTextIcon()
                }
            }
        }
    }

}
