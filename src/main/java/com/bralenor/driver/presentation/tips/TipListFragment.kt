/*
 * Shows today's tips in a RecyclerView with a subtotal, a radio-group filter and header views that
 * sort by column. onAfterView sets up the list and shows the empty state. It then subscribes to
 * today's tips, wires the filter and header listeners, and only then asks TipViewModel to load.
 * Each incoming TipsState drives the progress indicator, the empty message and the list. Both
 * fresh data and filter changes go through showTipList, which rebuilds the adapter, subtotal,
 * header arrows and filter-button states. Tapping a tip that has an order GUID logs an analytics
 * event and opens tip input for that order.
 */
package com.bralenor.driver.presentation.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TipHistoryBinding
import app.util.CurrencyUtils.getCurrencyWithSymbol
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.presentation.common.BaseFragment
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.SpacingItemDecoration
import com.bralenor.driver.util.extensions.filterTotalTipAmount
import com.bralenor.driver.util.extensions.observeTodayTips
import com.bralenor.driver.viewmodels.TipFilterType
import com.bralenor.driver.viewmodels.TipViewModel
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible

/**
 * Shows today's tips, which can be filtered by type and sorted by column.
 */

class TipListFragment : BaseFragment(), TipListAdapter.OnTipItemClickListener {
    private var _binding: TipHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    private val tipViewModel: TipViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.tip_history

    /**
     * Resets all three headers to their plain labels, dropping any arrow appended earlier, so
     * arrows never pile up across sorts.
     */
    private fun clearSortArrow() {
        binding.tipOrderNumberHeaderView.setText(R.string.label_order_number)
        binding.tipLocationHeaderView.setText(R.string.label_location)
        binding.tipTotalHeaderView.setText(R.string.label_total)
    }

    /**
     * The empty state is shown first, so the subtotal holds the default amount until data arrives.
     * The observer is registered before loadTodaysTips is called.
     */
    override fun onAfterView() {
        // Adds right-side spacing equal to the grid_size dimension, truncated to whole pixels.
        binding.tipRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                right = resources.getDimension(R.dimen.grid_size).toInt()
            )
        )
        with(binding) {
            tipRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            showNoTip()

            observeTodayTips { onReceivedTipResponse(it) }
            tipFilterGroup.setOnCheckedChangeListener(::handleFilterChanged)

            tipOrderNumberHeaderView.setOnSingleClickListener {
                onSortViewClicked(TipSortType.ORDER_NUMBER)
            }
            tipLocationHeaderView.setOnSingleClickListener {
                onSortViewClicked(TipSortType.LOCATION)
            }
            tipTotalHeaderView.setOnSingleClickListener {
                onSortViewClicked(TipSortType.TOTAL)
            }
            tipViewModel.loadTodaysTips()
        }
    }

    /**
     * The view model turns the checked button id into both a filter type and the matching tip
     * list, and showTipList then rebuilds the list for them.
     */
    private fun handleFilterChanged(@Suppress("UNUSED_PARAMETER") group: RadioGroup, @IdRes checkedId: Int) {
        val filterType = tipViewModel.getFilterType(checkedId)
        val selectedTipList = tipViewModel.onTabSelected(checkedId)
        showTipList(selectedTipList, filterType)
    }

    /**
     * Progress is hidden on every response, so any non-loading state clears a spinner left by
     * IN_PROGRESS. A null response or NO_TIP shows the empty state. SUCCESS with null data only
     * hides the empty message. Other statuses, such as ORDER_NOT_FOUND, change nothing further.
     */
    private fun onReceivedTipResponse(tipResponse: TipsState?) {
        baseListener?.hideProgress()
        if (tipResponse == null || tipResponse.status == TipsStatus.NO_TIP) {
            showNoTip()
            return
        }
        when (tipResponse.status) {
            TipsStatus.IN_PROGRESS -> {
                binding.tipEmptyMessageView.gone()
                baseListener?.showProgress(getString(R.string.label_loading))
            }
            TipsStatus.SUCCESS -> {
                binding.tipEmptyMessageView.gone()
                tipResponse.data?.run {
                    // This runs before showTipList, which reads the view model's has*Tips flags to
                    // enable the filter buttons.
                    tipViewModel.onReceivedTipList(this)
                    showTipList(this, TipFilterType.ALL)
                }
            }
            else -> return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TipHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The tips visibility flag reaches the grandparent only when that grandparent is a
     * DriverFragment; otherwise the cast yields null and nothing is sent.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? DriverFragment)?.shouldShowTips(AppContainer.sessionManager.isTipsEnabled)
    }

    /**
     * If no adapter is set yet, the headers are still cleared but no sort happens. For example,
     * tapping Total while the adapter reports ascending appends label_down to the total header,
     * and label_up otherwise.
     */
    private fun onSortViewClicked(sortType: TipSortType) {
        clearSortArrow()
        val tipListAdapter = binding.tipRecyclerView.adapter as? TipListAdapter ?: return
        tipListAdapter.doSorting(sortType)

        // append the sort direction arrow to the selected header
        val arrowSymbol = getString(
            if (tipListAdapter.isSortedByAscending) R.string.label_down else R.string.label_up
        )
        when (sortType) {
            TipSortType.ORDER_NUMBER -> binding.tipOrderNumberHeaderView.append(arrowSymbol)
            TipSortType.LOCATION -> binding.tipLocationHeaderView.append(arrowSymbol)
            TipSortType.TOTAL -> binding.tipTotalHeaderView.append(arrowSymbol)
        }
    }

    /**
     * Only the subtotal and the empty message change here; the current adapter is left in place.
     */
    private fun showNoTip() {
        binding.tipSubTotalView.setText(getCurrencyWithSymbol(getString(R.string.default_tip_amount)))
        binding.tipEmptyMessageView.visible()
    }

    /**
     * A new adapter is built on every call, so any earlier sort is dropped and the order-number
     * header gets the down arrow again. The subtotal comes from filterTotalTipAmount applied with
     * the same filter type.
     */
    private fun showTipList(tipList: List<TipDto>, filterType: TipFilterType) {
        val total = tipList.filterTotalTipAmount(filterType)
        binding.tipSubTotalView.setText(getCurrencyWithSymbol(total.toString()))
        binding.tipRecyclerView.adapter = TipListAdapter(tipList, filterType, this)
        clearSortArrow()
        binding.tipOrderNumberHeaderView.append(getString(R.string.label_down))

        binding.tipCashButton.isEnabled = tipViewModel.hasCashTips
        binding.tipCardButton.isEnabled = tipViewModel.hasCardTips
        binding.tipPrePaidButton.isEnabled = tipViewModel.hasPreOrderTips
        binding.tipPostOrderButton.isEnabled = tipViewModel.hasPostOrderTips
    }

    /**
     * This only acts when the tip has a pulseOrderGuid. It clears the external-navigation flag,
     * logs EDIT_TIP with the GUID and list position, then navigates to tip input with false as the
     * second argument.
     */
    override fun onTipItemClicked(tip: TipDto, position: Int) {
        tip.pulseOrderGuid?.let { pulseOrderGuid ->
            AppContainer.sessionManager.isExternalNavigationPressed = false
            AppContainer.analyticsExecutor.triggerEvent(
                AdobeEventNames.EDIT_TIP,
                orderId = pulseOrderGuid,
                listNumber = position
            )
            AppContainer.navHostHelper.navigateByActivity(
                TipNavDirections.actionToTipInput(pulseOrderGuid, false)
            )
        }

    }

}
