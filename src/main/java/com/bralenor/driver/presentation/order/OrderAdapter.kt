/*
 * Shows delivery orders as OrderLayout rows in a RecyclerView, keeps at most one row expanded at a
 * time, and switches into a rearranging mode where rows are dragged into a new order. A drag is
 * started through ItemDragListener.onItemDragged from a row's handle. The touch callback then
 * reports each move to onItemMove, which edits only rearrangedOrderList. onRearrangeButtonClicked
 * toggles the mode, tells the HomeFragment, and rebinds every row. expand and
 * onRearrangeButtonClicked share expandedOrderLayout to know which row to collapse.
 */
package com.bralenor.driver.presentation.order

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.driver.presentation.home.HomeFragment
import com.bralenor.driver.presentation.order.OrderLayout.OrderLayoutListener
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import com.bralenor.mobile.commons.util.extensions.isTrue
import com.bralenor.mobile.commons.util.extensions.isZero
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener

/**
 * Drag moves change only rearrangedOrderList; binding and getPosition read rearrangedOrderList,
 * while item count keeps reading orderList.
 */
@SuppressLint("NotifyDataSetChanged")
class OrderAdapter(
    private var orderList: List<DeliveryOrderDto>,
    private val listener: ItemDragListener?,
    private val shouldExpand: Boolean? = null,
    private val completedOrder: Boolean = false,
) :
    RecyclerView.Adapter<CommonViewHolder>(), ItemMoveListener {
    /**
     * Filled from orderList in init and then reordered in place by onItemMove, so callers can read
     * the dragged order from it.
     */
    val rearrangedOrderList: MutableList<DeliveryOrderDto> = mutableListOf()
    /**
     * The one row currently open, or null; expand and onRearrangeButtonClicked collapse it without
     * animation.
     */
    private var expandedOrderLayout: OrderLayout? = null
    /**
     * Changed only by onRearrangeButtonClicked and passed into every bind.
     */
    private var isRearranging: Boolean = false

    init {
        rearrangedOrderList.addAll(orderList)
    }

    fun getOriginalOrderList(): List<DeliveryOrderDto> {
        return orderList
    }

    /**
     * Toggles the given row and closes any other open row first. Example: A open, tap B, so A
     * collapses and B opens with expandedOrderLayout = B; tap B again, so B closes and the field
     * becomes null.
     */
    private fun expand(orderItemLayout: OrderLayout) {
        // Read before any change, because the new state is the inverse of this value.
        val tempExpand = orderItemLayout.isExpanded
        if (expandedOrderLayout != orderItemLayout) {
            expandedOrderLayout?.isExpanded = false
            expandedOrderLayout?.orderDetailsContainer?.collapse(false)
        }

        orderItemLayout.isExpanded = !tempExpand
        orderItemLayout.orderDetailsContainer.setExpanded(!tempExpand, true)
        expandedOrderLayout = if (orderItemLayout.isExpanded) {
            orderItemLayout
        } else {
            null
        }
        if (orderItemLayout.isExpanded) {
            orderItemLayout.setETA()
        }
    }

    override fun getItemCount(): Int = orderList.size

    /**
     * Returns -1 when the order is not in rearrangedOrderList.
     */
    fun getPosition(order: DeliveryOrderDto) = rearrangedOrderList.indexOf(order)

    /**
     * Removes the item, then inserts it at the target. Example: [a,b,c] moving 0 to 2 gives [b,c]
     * and then [b,c,a].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val dto = rearrangedOrderList.get(fromPosition)
        rearrangedOrderList.removeAt(fromPosition)
        rearrangedOrderList.add(toPosition, dto)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * The first click collapses the open row and enters rearranging. The second click saves and
     * leaves rearranging. notifyDataSetChanged rebinds all rows so handles and tap behaviour
     * follow the new mode.
     */
    fun onRearrangeButtonClicked(listener: HomeFragment) {
        if (isRearranging) {
            listener.onSaveClicked()
            isRearranging = false
        } else {
            expandedOrderLayout?.isExpanded = false
            expandedOrderLayout?.orderDetailsContainer?.collapse(false)
            expandedOrderLayout = null
            isRearranging = true
            listener.onRearrangeDeliveryClicked()
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        (holder.itemView as OrderLayout).run {
            bind(rearrangedOrderList[position], position, completedOrder, isRearranging)
            if (shouldExpand.isTrue() && position.isZero()) expand(this)
            // Taps on a row do nothing while rearranging.
            setOnSingleClickListener {
                if (!isRearranging) {
                    expand(this)
                }
            }
            bindRearrange(isRearranging) {
                listener?.onItemDragged(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // The listener is cast to OrderLayoutListener, so it must also implement that interface; a
        // null listener fails this cast.
        return CommonViewHolder(OrderLayout(parent.context, listener as OrderLayoutListener))
    }

    interface ItemDragListener {
        fun onItemDragged(viewHolder: RecyclerView.ViewHolder)
    }
}
