/*
 * A list row that inflates the order detail layout and fills it from a DeliveryOrderDto. It shows
 * payment status, total, side-item counts, instructions, product lines, map snapshot, ETA and a
 * new-customer badge. The adapter calls bind for each position and drives isExpanded together with
 * the container's expansion. When the container reaches the fully expanded state, the listener
 * receives a weak reference to the row and the order. setSnapshot then fills in the map image
 * whenever a bitmap arrives.
 */
package com.bralenor.driver.presentation.order

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.MobileAppStatusTypeDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.driver.util.extensions.getCustomerInstructions
import com.bralenor.driver.util.extensions.getOrderTotal
import com.bralenor.driver.util.extensions.getPaymentStatus
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.driver.util.extensions.getSortedProductLineList
import com.bralenor.driver.util.extensions.isActiveOrder
import com.bralenor.driver.util.extensions.isLatLngNull
import com.bralenor.driver.util.extensions.paymentTypeIcon
import com.bralenor.driver.util.extensions.setDimState
import com.bralenor.driver.util.extensions.setInstructions
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.invisible
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import com.google.android.gms.maps.model.LatLng
import java.lang.ref.WeakReference
import net.cachapa.expandablelayout.ExpandableLayout
import app.orderdetails.OrderDetailsAdapter
import app.binding.OrderDetailBinding

class OrderLayout(context: Context, private val listener: OrderLayoutListener?) :
    LinearLayout(context), ExpandableLayout.OnExpansionUpdateListener {

    /**
     * Assigned in init by setupView before any other member touches it.
     */
    private lateinit var binding: OrderDetailBinding
    /**
     * Stays null until the first bind; setETA and onExpansionUpdate pass or skip the null.
     */
    private var order: DeliveryOrderDto? = null
    /**
     * The setter only rotates the arrow (180 when open) and resizes the instructions. Callers must
     * also expand or collapse orderDetailsContainer themselves.
     */
    var isExpanded = false
        set(value) {
            field = value
            binding.orderExpandView.rotation = when (value) {
                true -> 180f
                false -> 0f
            }
            toggleCustomerInstructions()
        }
    val orderDetailsContainer: ExpandableLayout
        get() = binding.orderDetailsContainer

    init {
        // The binding must exist before the expansion listener can be attached to it.
        setupView()
        setupListener()
    }

    private fun setupView() {
        binding =
            OrderDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupListener() {
        binding.orderDetailsContainer.setOnExpansionUpdateListener(this)
    }

    /**
     * Dims a completed order: white background in place of the alternating colour, plus grey text
     * and icons.
     */
    private fun disableTextIcon() {
        with(binding) {
            with(resources) {
                setBackgroundColor(resources.getColorResource(R.color.color_white))
                orderSummaryContainer.disableTextIcon()
                val colorGray = resources.getColorResource(R.color.color_gray)
                orderTotalTextView.setTextColor(colorGray)
                orderInstructionsView.setTextColor(colorGray)
                orderDippingCupLayout.disableTextIcon()
                orderSaladLayout.disableTextIcon()
                orderDrinkLayout.disableTextIcon()
                orderInstructionsView.setDimState(false)
            }
        }
    }

    /**
     * Clears only the snapshot view's bottom constraint. bind calls this whenever instructions are
     * shown.
     */
    private fun disconnectConstraints() {
        ConstraintSet().run {
            clone(binding.orderParentConstraintLayout)
            clear(
                R.id.order_detail_map_snapshot_view,
                ConstraintSet.BOTTOM,
            )
            applyTo(binding.orderParentConstraintLayout)
        }
    }

    /**
     * Instructions get up to 10 lines when the row is expanded and 1 line when it is collapsed.
     */
    private fun toggleCustomerInstructions() {
        binding.orderInstructionsView.maxLines = when (isExpanded) {
            true -> 10
            false -> 1
        }
    }

    fun bind(
        order: DeliveryOrderDto,
        position: Int,
        completedOrder: Boolean,
        isRearranging: Boolean,
    ) {
        this.order = order
        // Alternates row colours: even positions are white and odd ones pale gray, so position 3
        // is pale gray.
        setBackgroundColor(resources.getColorResource(if (position % 2 == 0) R.color.white else R.color.color_custom_pale_gray))
        // OrderLayoutListener extends OrderSummaryClickListener, so this cast holds for any
        // non-null listener; a null listener fails it.
        binding.orderSummaryContainer.bind(order, listener as OrderSummaryClickListener, isRearranging)
        binding.orderStatusTextView.text = context.getString(order.getPaymentStatus().labelRes)
        binding.orderStatusTextView.setTextColor(
            context.getColor(
                order.getPaymentStatus().textColor,
            ),
        )
        binding.orderStatusTextView.backgroundTintList = ColorStateList.valueOf(
            context.getColor(
                order.getPaymentStatus().backgroundColor,
            ),
        )
        binding.orderTotalTextView.text = order.getOrderTotal()
        binding.orderPaymentIconView.setImageResource(order.paymentTypeIcon())
        binding.orderDippingCupLayout.bind(R.drawable.ic_dipping_cup, order.dippingCupsCount)
        binding.orderSaladLayout.bind(R.drawable.ic_salad, order.saladsCount)
        binding.orderDrinkLayout.bind(R.drawable.ic_drink, order.drinksCount)

        val customerInstructions = order.getCustomerInstructions()
        // Contactless delivery shows the instructions view even when the customer text is blank.
        val showInstructions =
            customerInstructions.isNotBlank() || order.contactlessDelivery
        // takeIf yields null when nothing should be shown, so the elvis branch hides the view.
        showInstructions.takeIf { it }?.run {
            binding.orderInstructionsView.visible()
            disconnectConstraints()
            binding.orderInstructionsView.setInstructions(
                instructions = customerInstructions,
                isActive = order.isActiveOrder(),
            )
        } ?: binding.orderInstructionsView.gone()

        // A new details adapter is built on every bind from the sorted product lines.
        binding.orderDetailRecyclerView.adapter =
            OrderDetailsAdapter(
                order.getSortedProductLineList(),
                order.mobileAppStatus,
                completedOrder,
            )
        // With no coordinates, both the map image and its progress indicator are hidden. Otherwise
        // a tap on the image reports the location.
        if (order.navigationProperties.isLatLngNull()) {
            binding.orderDetailMapSnapshotView.gone()
            binding.orderDetailMapProgressLayout.gone()
        } else {
            binding.orderDetailMapSnapshotView.setOnSingleClickListener {
                order.navigationProperties?.location?.let { location ->
                    listener.onDetailTapped(
                        LatLng(
                            location.latitude,
                            location.longitude,
                        ),
                    )
                }
            }
        }
        // Looks up the ETA in the shared repository by the order's pulse GUID on every bind.
        setETA()
        if (order.newCustomer) binding.orderNewCustomerLayout.visible()
        else
            binding.orderNewCustomerLayout.gone()

        // Dimming happens only when the list is the completed list and the order status is
        // COMPLETE.
        if (completedOrder && order.mobileAppStatus == MobileAppStatusTypeDto.COMPLETE) {
            disableTextIcon()
        }
    }

    /**
     * Shows the drag handle only while rearranging. While the mode is on, the root's touch
     * listener returns true for every event, which consumes them. Each ACTION_MOVE calls
     * onViewMoved, so a single gesture can call it many times.
     */
    fun bindRearrange(isRearranging: Boolean, onViewMoved: () -> Unit) {
        binding.rearrangeOrderLayout.visibility = if (isRearranging) View.VISIBLE else View.GONE
        if (isRearranging) {
            binding.root.setOnTouchListener { v, event ->
                if (isRearranging) {
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        onViewMoved()
                    }
                }
                true
            }
        } else {
            // Removing the listener gives touch handling back to the normal click listener.
            binding.root.setOnTouchListener(null)
        }
    }

    /**
     * Called on every animation step; only the final EXPANDED state is reported, and only once an
     * order is bound.
     */
    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        if (state == ExpandableLayout.State.EXPANDED) {
            order?.let { listener?.onExpanded(WeakReference(this), it) }
        }
    }

    fun setETA() {
        binding.orderDetailEtaLayout.bind(
            AppContainer.etaRepository.getEtaResultByGUID(order?.getPulseGUID()),
            order,
        )
    }

    /**
     * A null bitmap changes nothing, so the progress indicator stays visible.
     */
    fun setSnapshot(bitmap: Bitmap?) = bitmap?.let {
        binding.orderDetailMapProgressLayout.invisible()
        binding.orderDetailMapSnapshotView.setImageBitmap(it)
    }

    /**
     * Adds map-tap and expansion callbacks to the summary callbacks; the adapter requires its drag
     * listener to implement this.
     */
    interface OrderLayoutListener : OrderSummaryClickListener {
        override fun onCallCustomerClicked(order: DeliveryOrderDto)
        fun onDetailTapped(latLng: LatLng)
        fun onExpanded(layout: WeakReference<OrderLayout>, order: DeliveryOrderDto)
        override fun onNavigateClicked()
    }
}
