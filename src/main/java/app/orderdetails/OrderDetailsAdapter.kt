/*
 * Feeds a RecyclerView of order detail rows, one row per group of order lines in productList. Each
 * row is a new OrderDetailsRowLayout wrapped in CommonViewHolder. On bind, the lines with a
 * positive quantity go to the row along with an icon chosen from the first such line's product
 * type. The row is then greyed out when the order is flagged completed and its status is COMPLETE.
 */
package app.orderdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.R
import com.bralenor.deliveryrun.dto.MobileAppStatusTypeDto
import com.bralenor.deliveryrun.dto.OrderLineDto
import com.bralenor.driver.util.extensions.Categories
import com.bralenor.mobile.commons.presentation.CommonViewHolder

class OrderDetailsAdapter(
    private val productList: List<List<OrderLineDto>>,
    private val mobileAppStatus: MobileAppStatusTypeDto?,
    private val completedOrder: Boolean
) : RecyclerView.Adapter<CommonViewHolder>() {

    /**
     * Counts groups, not single lines, so each adapter position maps to one inner list.
     */
    override fun getItemCount(): Int = productList.size

    // Unknown categories fall back to the generic icon
    private fun getIcon(categoryName: String?): Int {
        // Matching is exact on categoryValue, and a null name also reaches the generic dot icon;
        // so does an empty group, because firstOrNull gives null.
        return when (Categories.entries.find { it.categoryValue == categoryName }) {
            Categories.PIZZA -> R.drawable.ic_pizza
            Categories.CHICKEN -> R.drawable.ic_chicken
            Categories.WINGS -> R.drawable.ic_chicken
            Categories.SANDWICH -> R.drawable.ic_sandwich
            Categories.PASTA -> R.drawable.ic_pasta
            Categories.BREAD -> R.drawable.ic_bread
            Categories.GSALAD -> R.drawable.ic_salad
            Categories.SALAD -> R.drawable.ic_salad
            Categories.DESSERT -> R.drawable.ic_dessert
            Categories.DIPS -> R.drawable.ic_dips
            Categories.TOTS -> R.drawable.ic_breaddips
            Categories.BREADDIPCOMBOS -> R.drawable.ic_breaddipsets
            Categories.BREAD_DIP_COMBOS -> R.drawable.ic_breaddipsets
            Categories.TWISTS -> R.drawable.ic_breaddipsets
            Categories.DRINKS -> R.drawable.ic_drinks
            Categories.EXTRAS -> R.drawable.ic_sides
            Categories.SIDES -> R.drawable.ic_sides
            else -> R.drawable.ic_dotmark
        }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        val layout = (holder.itemView as OrderDetailsRowLayout)
        // A null quantity counts as zero, so such lines are dropped; for example, quantities "2",
        // "0" and null keep only the first line.
        val nonZeroQuantities = productList[position].filter { (it.quantity ?: "0").toInt() > 0 }
        layout.bind(nonZeroQuantities, getIcon(nonZeroQuantities.firstOrNull()?.productType), position)

        // Both checks must hold: a completed order with another status, or a COMPLETE status on an
        // order not flagged completed, keeps the normal colors.
        if (completedOrder && mobileAppStatus == MobileAppStatusTypeDto.COMPLETE) {
            layout.disableTextIcon()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(OrderDetailsRowLayout(parent.context))
    }
}
