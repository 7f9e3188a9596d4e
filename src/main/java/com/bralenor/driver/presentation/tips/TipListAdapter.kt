/*
 * Lists tips as TipItemLayout rows built in code, each showing the amount for one filterType.
 * doSorting reorders the held list and toggles direction on repeated calls for the same key. It
 * then rebinds everything. Clicks go to OnTipItemClickListener only when the filter is ALL.
 */
package com.bralenor.driver.presentation.tips

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.filterTipAmount
import com.bralenor.driver.util.extensions.getAddress
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber
import com.bralenor.driver.viewmodels.TipFilterType
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener

class TipListAdapter(private var tipList: List<TipDto>, private val filterType: TipFilterType, private val listener: OnTipItemClickListener) : RecyclerView.Adapter<TipListAdapter.TipViewHolder>() {

    /**
     * After each doSorting call this matches the order just applied, because it is read before
     * sorting and flipped after.
     */
    var isSortedByAscending = true
    private var currentSortType = TipSortType.ORDER_NUMBER

    // Reverses the current direction: descending when the list is marked ascending.
    private fun <T : Comparable<T>> sortTipBy(list: List<TipDto>, selector: (TipDto) -> T?) =
        if (isSortedByAscending) list.sortedByDescending(selector)
        else list.sortedBy(selector)

    fun doSorting(sortType: TipSortType) {
        // Switching to a new key clears the flag, so sortTipBy uses sortedBy and a new key always
        // starts ascending. For example, starting from ORDER_NUMBER and choosing LOCATION sorts
        // ascending and leaves the flag true.
        if (currentSortType != sortType) isSortedByAscending = false

        tipList = when (sortType) {
            // Selectors may return null, and Kotlin's sortedBy and sortedByDescending order nulls
            // as smaller than any value.
            TipSortType.ORDER_NUMBER -> sortTipBy(tipList) { it.getLast3DigitOrderNumber() }
            TipSortType.LOCATION -> sortTipBy(tipList) { it.getAddress() }
            TipSortType.TOTAL -> sortTipBy(tipList) { it.filterTipAmount(filterType) }
        }

        currentSortType = sortType
        isSortedByAscending = !isSortedByAscending
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tipList.size

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        val tipCell = holder.itemView as TipItemLayout
        val tipDto = tipList[position]
        tipCell.bind(tipDto)
        // The listener is attached only for ALL. Because filterType is fixed per adapter, recycled
        // rows never mix rows with and without listeners. The captured position is the one at bind
        // time.
        if (filterType == TipFilterType.ALL) {
            tipCell.setOnSingleClickListener {
                listener.onTipItemClicked(tipDto, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        // Rows are created with the adapter's filterType, and layout params are set here so each
        // row fills the parent width.
        val tipsCell = TipItemLayout(parent.context, filterType)
        tipsCell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TipViewHolder(tipsCell)
    }

    inner class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnTipItemClickListener {
        fun onTipItemClicked(dto: TipDto, position: Int)
    }
}
