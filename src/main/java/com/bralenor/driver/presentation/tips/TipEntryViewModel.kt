/*
 * Keeps the tip entry screen's numbers consistent by writing each row's edits back into the shared
 * TipDto. It builds child TipInputViewModels for cash, total paid and each electronic tip, and
 * acts as their listener. An edit arrives through onTipInputDataChanged and is routed to a handler
 * by row type. Each handler rounds to the currency's fraction digits, recomputes the tip total,
 * refreshes the LiveData and the other rows' text, and then recomputes whether saving is allowed.
 * saveTip hands the mutated DTO to the repository.
 */
package com.bralenor.driver.presentation.tips

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.protocol.gratuity.dto.ElectronicTipDto
import com.bralenor.driver.protocol.gratuity.dto.PaymentTypeDto
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.calculateCashTip
import com.bralenor.driver.util.extensions.getOnlineTip
import com.bralenor.driver.util.extensions.getOrderTotal
import com.bralenor.driver.util.extensions.getTipTotal
import com.bralenor.driver.util.extensions.getTotalPaid
import com.bralenor.driver.util.extensions.updateTipByCardNumber
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Comparator
import java.util.Locale
import app.util.CurrencyUtils

class TipEntryViewModel(
    val tip: TipDto?,
    inputCurrentTip: Boolean = false
) : ViewModel(), TipInputViewModel.TipInputListener {

    /**
     * A null cash amount reaches setInputValue as null, so the row starts with blank text, which
     * the inputText setter formats as zero; focused is still false, so binding fires no callback.
     */
    val cashTipViewModel = newItemViewModel(TipInputItemType.CASH).apply {
        bindData(tip?.cashTipAmount)
    }

    /**
     * For this row type, bindData also stores the value in totalAmount, which TipInputView uses
     * for its own low-total check.
     */
    val totalPaidViewModel = newItemViewModel(TipInputItemType.TOTAL_PAID).apply {
        bindData(tip?.getTotalPaid())
    }

    /**
     * Filled by the init block below; property initializers and init blocks run in textual order,
     * so this list exists by then.
     */
    val electronicTipViewModels: MutableList<TipInputViewModel> = mutableListOf()
    var saveButtonStringId: Int =
        if (inputCurrentTip) R.string.button_save_entered_tips else R.string.button_save_tips
    val onlineTipAmount = MutableLiveData(tip?.getOnlineTip() ?: BigDecimal.ZERO)
    val totalPaidAmount = MutableLiveData(tip?.getTotalPaid() ?: BigDecimal.ZERO)
    val tipTotal = MutableLiveData(tip?.getTipTotal() ?: BigDecimal.ZERO)
    var saveButtonEnabled = MutableLiveData(true)

    /**
     * Total paid is editable only when there are no electronic tips, whether the list is null or
     * empty.
     */
    val totalPaidEditable
        get() = tip?.electronicTips.isNullOrEmpty()

    private fun newItemViewModel(type: TipInputItemType) =
        TipInputViewModel(Locale.getDefault(), type, this)

    override fun onTipInputDataChanged(viewModel: TipInputViewModel, input: BigDecimal) {
        when (viewModel.inputType) {
            TipInputItemType.CASH -> handleCashInputChange(input)
            TipInputItemType.ELECTRONIC -> handleElectronicTip(
                itemViewModel = viewModel,
                input
            )

            TipInputItemType.TOTAL_PAID -> handleTotalInputChange(input)
        }
    }

    // A gift card tip may not exceed the card's remaining balance
    private fun isValidTip(electronicTip: ElectronicTipDto?, input: BigDecimal): Boolean {
        if (electronicTip?.paymentType == PaymentTypeDto.GIFT_CARD) {
            if (input > electronicTip.remainingBalance ?: BigDecimal.ZERO)
                return false
        }

        return true
    }

    /**
     * An invalid gift card amount shows the row error, disables saving and leaves the DTO
     * unchanged; a valid one updates the DTO, and verifyTotalPaid then replaces the save state.
     */
    private fun handleElectronicTip(itemViewModel: TipInputViewModel, input: BigDecimal) =
        tip?.apply {
            val electronicTip = itemViewModel.electronicTip

            with(itemViewModel) {
                val validTip = isValidTip(electronicTip, input)
                setErrorVisibility(!validTip)
                saveButtonEnabled.value = validTip

                if (validTip) {
                    this@apply.updateTipByCardNumber(input, electronicTip?.cardNumber)
                    // With two fraction digits, HALF_EVEN rounds 1.005 to 1.00 and 1.015 to 1.02.
                    this@apply.totalTipAmount =
                        getTipTotal().setScale(
                            CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
                            RoundingMode.HALF_EVEN
                        )
                    totalPaidAmount.value = this@apply.getTotalPaid()
                    tipTotal.value = this@apply.getTipTotal()
                    verifyTotalPaid(this@apply.getTotalPaid())
                }
            }
        }


    /**
     * The total paid row is refreshed programmatically; it is not focused, so its setter does not
     * call back into this listener.
     */
    private fun handleCashInputChange(input: BigDecimal) =
        tip?.apply {
            cashTipAmount =
                input.setScale(
                    CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
                    RoundingMode.HALF_EVEN
                )
            totalTipAmount =
                getTipTotal()
                    .setScale(
                        CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
                        RoundingMode.HALF_EVEN
                    )
            totalPaidAmount.value = this@apply.getTotalPaid()
            tipTotal.value = this@apply.getTipTotal()
            totalPaidViewModel.setInputValue(this@apply.getTotalPaid())
            verifyTotalPaid(this@apply.getTotalPaid())
        }

    /**
     * The cash amount is derived from the typed total, and the cash row's text is updated without
     * echoing back, because that row is not focused.
     */
    private fun handleTotalInputChange(total: BigDecimal) =
        tip?.apply {
            cashTipAmount = calculateCashTip(total)
                .setScale(
                    CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
                    RoundingMode.HALF_EVEN
                )
            totalTipAmount =
                getTipTotal()
                    .setScale(
                        CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
                        RoundingMode.HALF_EVEN
                    )
            cashTipViewModel.setInputValue(cashTipAmount)
            tipTotal.value = getTipTotal()
            verifyTotalPaid(total)
        }

    /**
     * With an order total of 25.00, a total of 24.99 shows the error and disables saving; 25.00
     * enables saving only if every electronic row has a null or empty errorText.
     */
    private fun verifyTotalPaid(total: BigDecimal) {
        val validTotal = total.compareTo(
            CurrencyUtils.getRawValue(
                tip?.getOrderTotal().toString()
            )
        ) >= 0

        totalPaidViewModel.setErrorVisibility(!validTotal)

        saveButtonEnabled.value = if (validTotal) {
            electronicTipViewModels.filter {
                !it.errorText.isNullOrEmpty()
            }.isEmpty()
        } else {
            false
        }
    }

    /**
     * compareValues orders a null orderPaySeq before any non-null one.
     */
    class OrderPaySeqComparator: Comparator<ElectronicTipDto> {
        override fun compare(o1: ElectronicTipDto?, o2: ElectronicTipDto?): Int {
            return compareValues(o1?.orderPaySeq, o2?.orderPaySeq)
        }
    }

    init {
        // A null electronicTips list yields no electronic rows.
        tip?.apply {
            electronicTipViewModels.addAll(
                tip.electronicTips
                    ?.sortedWith(OrderPaySeqComparator())
                    ?.map {
                        newItemViewModel(TipInputItemType.ELECTRONIC)
                            .apply { bindData(electronicTip = it) }
                    } ?: emptyList()
            )
        }
    }

    /**
     * Returns null without saving when tip is null, or Unit after passing the tip to the
     * repository.
     */
    fun saveTip(): Unit? =
        tip?.let {
            AppContainer.tipRepository.saveTips(it)
            Unit
        }
}
