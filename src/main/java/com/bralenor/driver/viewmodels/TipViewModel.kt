/*
 * Holds the last unfiltered tip list handed in by the screen and derives from it both the tab
 * filters and the flags for which tip kinds are present. The live data getters read straight from
 * the shared tip repository. Until onReceivedTipList is called, onTabSelected and the presence
 * flags work on an empty list. loadTodaysTips starts a fresh fetch whose results reach the screen
 * through those live data.
 */
package com.bralenor.driver.viewmodels

import androidx.annotation.IdRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.database.database.TipEntity
import com.bralenor.driver.presentation.tips.TipsState
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.getCardTipSum
import com.bralenor.driver.util.extensions.getCashTipSum
import com.bralenor.driver.util.extensions.getPostOrderTips
import com.bralenor.driver.util.extensions.getPreOrderTips
import com.bralenor.driver.util.extensions.getHasPostOrderTips
import com.bralenor.driver.util.extensions.hasPreOrderTips
import com.bralenor.driver.util.extensions.isUberPrepaidTip
import com.bralenor.driver.util.extensions.getReceiptTip
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import app.util.CurrencyUtils

class TipViewModel : ViewModel() {

    /** Store the latest received non-filtered tip list **/
    private var tipList: List<TipDto> = emptyList()

    val todayTipsLiveData: LiveData<TipsState> get() = AppContainer.tipRepository.todayTipsResponseLiveData

    val tipDatabaseLiveData: LiveData<List<TipEntity>> get() = AppContainer.tipRepository.tipsDatabaseLiveData

    val totalTipSumLiveData: LiveData<BigDecimal?> get() = AppContainer.tipRepository.totalTipSumLiveData

    val hasCardTips: Boolean
        get() = getCardTipSum(tipList) != BigDecimal.ZERO.setScale(
            CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
            RoundingMode.HALF_EVEN
        )

    val hasCashTips: Boolean
        get() = tipList.getCashTipSum() != BigDecimal.ZERO.setScale(
            CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
            RoundingMode.HALF_EVEN
        )

    val hasPreOrderTips: Boolean
        get() = tipList.any { it.hasPreOrderTips() }

    val hasPostOrderTips: Boolean
        get() = tipList.any { it.getHasPostOrderTips() }

    /** Cancels the today tip worker and fetches today's tips, unless a tip was just edited **/
    fun loadTodaysTips() {
        val currentAppContainer = AppContainer
        // Fetching happens only in the US market when no tip was just edited. It cancels the today
        // tip worker before launching the fetch in viewModelScope, which stops the fetch if the
        // ViewModel is cleared.
        if (!currentAppContainer.tipRepository.tipEdited &&
            currentAppContainer.sessionManager.isUSMarket
        ) {
            currentAppContainer.tipRepository.cancelTodayTipWorker()
            viewModelScope.launch {
                AppContainer.serviceManager.fetchTodaysTips()
            }
        }

        // The edited flag is cleared on every call, so one edit skips exactly one fetch and the
        // next call fetches again.
        currentAppContainer.tipRepository.tipEdited = false
    }

    /** Stores a non-filtered tip list **/
    fun onReceivedTipList(tipList: List<TipDto>) {
        this.tipList = tipList
    }

    /** Returns the tip list filtered by the selected tab **/
    fun onTabSelected(
        @IdRes checkedId: Int
    ): List<TipDto> {
        return when (getFilterType(checkedId)) {
            TipFilterType.ALL -> {
                tipList
            }

            TipFilterType.PRE_PAID -> tipList.filter {
                // A tip counts as prepaid when its pre-order electronic tips are non-empty or the
                // separate prepaid check on the tip passes; a null list counts as none.
                it.electronicTips.getPreOrderTips()
                    ?.isNotEmpty() == true || it.isUberPrepaidTip()
            }

            TipFilterType.POST_ORDER -> tipList.filter {
                it.electronicTips.getPostOrderTips()
                    ?.isNotEmpty() == true
            }

            TipFilterType.CASH -> tipList.filter {
                // A null cash amount, or an amount of zero or less, excludes the tip.
                it.cashTipAmount?.run { this > BigDecimal.ZERO } ?: false
            }

            TipFilterType.CARD -> tipList.filter {
                it.getReceiptTip() > BigDecimal.ZERO
            }
        }
    }

    /** Maps a tab id to its tip filter type **/
    fun getFilterType(
        @IdRes checkedId: Int
    ): TipFilterType {
        // Any id other than the four tip buttons, such as -1, falls back to ALL.
        return when (checkedId) {
            R.id.tip_pre_paid_button -> TipFilterType.PRE_PAID
            R.id.tip_post_order_button -> TipFilterType.POST_ORDER
            R.id.tip_cash_button -> TipFilterType.CASH
            R.id.tip_card_button -> TipFilterType.CARD
            else -> TipFilterType.ALL
        }
    }
}
