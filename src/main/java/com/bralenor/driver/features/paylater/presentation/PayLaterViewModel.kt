/*
 * Runs a multi-step pay-later flow for finishing a delivery order. The host passes in the order
 * through setOrder, and onCreate turns it into payment options. UI events then move the flow
 * between the order, tips, summary and complete-failed screens, and finally send the payment to
 * the service. All screen data lives in one PayLaterState flow that changes only by copy, while
 * one-shot outcomes go out as PayLaterAction through emitAction. setOrder must run before onCreate
 * or the flow dismisses itself, and most later paths read deliveryOrder directly.
 */
package com.bralenor.driver.features.paylater.presentation

import androidx.lifecycle.viewModelScope
import app.util.CurrencyUtils
import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto
import com.bralenor.deliveryrun.dto.CardOrderPaymentHistoryItem
import com.bralenor.deliveryrun.dto.CashOrderPaymentHistoryItem
import com.bralenor.deliveryrun.dto.DeliveryOrderDto
import com.bralenor.deliveryrun.dto.OrderPayment
import com.bralenor.deliveryrun.dto.OrderPaymentHistoryItems
import com.bralenor.deliveryrun.dto.PayLaterCompleteOrderDto
import com.bralenor.driver.AppContainer
import com.bralenor.driver.core.util.toNetworkException
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.StateViewModel
import com.bralenor.driver.util.extensions.getOrFalse
import com.bralenor.driver.util.extensions.getPulseGUID
import com.bralenor.driver.util.extensions.isNotZero
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.CompleteFailedContent
import payment.PaymentInfoContent
import payment.PaymentOptionContent
import payment.PaymentSummary
import payment.TipsContent
import timber.log.Timber
import java.math.BigDecimal

class PayLaterViewModel : StateViewModel<PayLaterViewModel.PayLaterState, PayLaterViewModel.PayLaterAction>(PayLaterState()) {

    /**
     * Read from the session manager once, on first use, so a later change to the setting does not
     * affect this instance. It decides both the screen count and whether the tips screen is
     * visited.
     */
    private val isTipsEnable by lazy {
        AppContainer.sessionManager.isTipsEnabled
    }

    /**
     * Tries the current tip for the order's GUID only when the order carries a non-zero tip, and
     * falls back to today's tip when that is skipped or returns null. Being lazy, its first read
     * happens in updateTips and needs deliveryOrder already set.
     */
    val tip: TipDto? by lazy {
        ((if (deliveryOrder.tip.isNotZero)
            AppContainer.tipRepository.findCurrentTipByGUID(deliveryOrder.getPulseGUID())
        else null) ?: AppContainer.tipRepository.findTodayTipByGUID(deliveryOrder.getPulseGUID()))
    }

    /**
     * One-shot results for the UI, separate from the persistent state.
     */
    sealed interface PayLaterAction {
        data object Dismiss : PayLaterAction
        data object CompleteOrder : PayLaterAction
        data object CompleteOrderFailed : PayLaterAction
    }

    /**
     * Inputs from the UI, all dispatched by onEvent.
     */
    sealed interface PayLaterEvent {
        data object OrderContinue : PayLaterEvent
        data object AddPaymentMethod : PayLaterEvent
        data class OnOptionChange(
            val paymentOptionContent: PaymentOptionContent,
            val deleteOption: Boolean = false
        ) : PayLaterEvent

        data object SummaryContinue : PayLaterEvent
        data object CompleteFailed : PayLaterEvent
        data object SummaryBack : PayLaterEvent
        data object TipsBack : PayLaterEvent
        data object TipsContinue : PayLaterEvent
        data object AddTip : PayLaterEvent
        data class UpdateTip(val tipsContent: TipsContent) : PayLaterEvent

    }

    /**
     * screenCount defaults to every screen entry, and onCreate lowers it by one when tips are
     * disabled.
     */
    data class PayLaterState(
        val orderNumber: Int = 0,
        val retryCountValue: Int = 0,
        val currentScreen: PayLaterScreen = PayLaterScreen.ORDER,
        val screenCount: Int = PayLaterScreen.entries.size,
        val order: PaymentInfoContent? = null,
        val tips: TipsContent? = null,
        val summary: PaymentSummary? = null,
        val completeFailed: CompleteFailedContent? = null,
        val paymentDueFormatted: String = "",
        val activeCreditCardTypes: List<ActiveCreditCardTypesDto>? = listOf(),
        val sourceOganizationUri: String? = null,
        val agregatorName: String? = null
    )

    /**
     * Set only through setOrder, and onCreate checks for it before using it.
     */
    private lateinit var deliveryOrder: DeliveryOrderDto

    fun setOrder(order: DeliveryOrderDto) {
        deliveryOrder = order
    }

    /**
     * Resets the flow to the ORDER screen each time it runs. agregatorName strips every ".com"
     * from the source URI, so "shop.com" becomes "shop".
     */
    fun onCreate() {
        if (!::deliveryOrder.isInitialized) {
            emitAction(PayLaterAction.Dismiss)
            return
        }
        _state.update {
            it.copy(
                orderNumber = deliveryOrder.orderNumber,
                currentScreen = PayLaterScreen.ORDER,
                screenCount = addTipsScreenIfAvailable(),
                order = creteOrderContent(),
                paymentDueFormatted = CurrencyUtils.getFormatCurrency(deliveryOrder.paymentDue),
                activeCreditCardTypes = deliveryOrder.activeCreditCardTypes,
                sourceOganizationUri = deliveryOrder.sourceOganizationUri,
                agregatorName = deliveryOrder.sourceOganizationUri?.replace(".com", "")
            )
        }
    }

    /**
     * Each event maps to one screen move or state edit, and each handler returns Unit.
     */
    fun onEvent(event: PayLaterEvent) = when (event) {
        is PayLaterEvent.OrderContinue -> onPayLaterContinue()
        is PayLaterEvent.AddPaymentMethod -> addPaymentMethod()
        is PayLaterEvent.OnOptionChange -> updatePaymentOrder(event)
        is PayLaterEvent.SummaryContinue -> completeOrder()
        is PayLaterEvent.CompleteFailed -> failedToCompleteOrder()
        is PayLaterEvent.SummaryBack -> {
            // Mirrors the forward path in onPayLaterContinue: back from the summary goes to TIPS
            // only when tips are enabled, otherwise straight to ORDER.
            val newState = if (isTipsEnable) stateValue.copy(currentScreen = PayLaterScreen.TIPS)
            else stateValue.copy(currentScreen = PayLaterScreen.ORDER)
            _state.update { newState }
        }

        is PayLaterEvent.TipsBack -> {
            _state.update { it.copy(currentScreen = PayLaterScreen.ORDER) }
        }

        is PayLaterEvent.TipsContinue -> _state.update {
            // Builds the summary the same way as the no-tips branch of onPayLaterContinue, but
            // here it includes the tips the user just edited.
            it.copy(
                currentScreen = PayLaterScreen.SUMMARY, summary = PaymentSummary(
                    order = stateValue.order,
                    tips = stateValue.tips,
                    hasPrePaidPayment = isPrePaidOrder(),
                    prePaidPayment = getPrePaidValue()
                )
            )
        }

        is PayLaterEvent.AddTip -> {
            // If tips is still null, it stays null because of the safe call.
            _state.update { it.copy(tips = it.tips?.createDefaultTipPaymentMethod()) }
        }

        is PayLaterEvent.UpdateTip -> {
            _state.update { it.copy(tips = event.tipsContent) }
        }
    }

    /**
     * Appends a CASH option that covers whatever remainingPayment reports, or zero when there is
     * no order. When order is null the copy yields null, so nothing is added.
     */
    private fun addPaymentMethod() = with(stateValue.order?.remainingPayment() ?: BigDecimal.ZERO) {
        _state.update {
            it.copy(
                order = it.order?.copy(
                    paymentOptions = it.order.paymentOptions + listOf(
                        PaymentOptionContent(
                            paymentOption = PaymentOptionType.CASH,
                            amount = this
                        )
                    )
                )
            )
        }
    }

    private fun addTipsScreenIfAvailable(): Int {
        // The tips screen is the only one left out of the count when tips are off.
        return if (isTipsEnable) PayLaterScreen.entries.size else PayLaterScreen.entries.size - 1
    }

    /**
     * Submits the payment history with prepaid options filtered out, because they were settled
     * before delivery.
     */
    private fun completeOrder() {
        viewModelScope.launch {
            val result = AppContainer.serviceManager.completeOrder(
                PayLaterCompleteOrderDto(
                    OrderPayment(

                        orderFinalPriceString = deliveryOrder.paymentDue.toString(),
                        orderNumber = deliveryOrder.orderNumber,
                        orderPaymentHistory = stateValue.order?.paymentOptions?.filter { !it.isPrePaid }?.map<PaymentOptionContent, OrderPaymentHistoryItems> {
                            // Cash options become cash history items without a card id. Every
                            // other type becomes a card item whose creditCardId is taken from the
                            // chosen card type, or is null.
                            if (it.paymentOption.isCash())
                                CashOrderPaymentHistoryItem(
                                    currencyCode = deliveryOrder.currencyCode ?: "",
                                    orderPaymentAmountString = it.amount.toString(),
                                    orderPaymentTypeCode = it.paymentOption.typeCode
                                )
                            else CardOrderPaymentHistoryItem(
                                currencyCode = deliveryOrder.currencyCode ?: "",
                                orderPaymentAmountString = it.amount.toString(),
                                orderPaymentTypeCode = it.paymentOption.typeCode,
                                creditCardId = it.creditCardType?.creditCardId?.toString()
                            )
                        },
                    ),
                    orderNumberList = listOf(deliveryOrder.orderNumber)
                )
            )
            // On success, tips are saved and the delivery is marked complete before the
            // CompleteOrder action fires. The return skips the failure handling below.
            if (result.isSuccess) {
                updateTips()
                AppContainer.etaRepository.completeDelivery()
                emitAction(PayLaterAction.CompleteOrder)
                return@launch
            }
            // Each failure only advances the retry counter; it does not resubmit by itself.
            result.onFailure {
                it.toNetworkException
                retryCompleteOrder()
            }
        }
    }

    /**
     * Lists the prepaid part first, when there is one, and then the amount still due. Both amounts
     * go through toString before BigDecimal, so a double such as 12.5 keeps its decimal form
     * instead of its binary expansion.
     */
    private fun creteOrderContent(): PaymentInfoContent {

        val paymentOptions: ArrayList<PaymentOptionContent> = ArrayList()
        // The due option's type comes from the first payment entry, and a missing entry passes
        // null to fromType.
        val type = PaymentOptionType.fromType(deliveryOrder.payments?.firstOrNull()?.paymentTypeCode)
        if (isPrePaidOrder()) {
            paymentOptions.add(
                PaymentOptionContent(
                    paymentOption = PaymentOptionType.fromType(deliveryOrder.paymentsDetails?.firstOrNull()?.paymentType),
                    amount = getPrePaidValue(),
                    creditCardType = null,
                    isPrePaid = true
                )
            )
        }

        paymentOptions.add(
            PaymentOptionContent(
                paymentOption = type,
                amount = BigDecimal(deliveryOrder.paymentDue.toString())
            )
        )

        return PaymentInfoContent(
            orderNumber = deliveryOrder.orderNumber,
            totalPaymentFormatted = CurrencyUtils.getFormatCurrency(deliveryOrder.paymentTotal),
            paymentOptions = paymentOptions,
            paymentDue = BigDecimal(deliveryOrder.paymentDue.toString())
        )
    }

    private fun failedToCompleteOrder() {
        // Reached through the CompleteFailed event. It only emits the action and leaves the state
        // unchanged.
        Timber.d("After retry thrice, failed to Complete the order submission")
        emitAction(PayLaterAction.CompleteOrderFailed)
    }

    /**
     * The prepaid part is the total minus the amount due; for example, a total of 30.00 and a due
     * of 12.50 give 17.50.
     */
    private fun getPrePaidValue(): BigDecimal = BigDecimal(deliveryOrder.paymentTotal.toString())
        .subtract(BigDecimal(deliveryOrder.paymentDue.toString()))


    /**
     * Double arithmetic. An order whose due equals or exceeds its total counts as not prepaid, so
     * it gets no prepaid option.
     */
    private fun isPrePaidOrder(): Boolean = (deliveryOrder.paymentTotal - deliveryOrder.paymentDue) > 0.0

    /**
     * With tips on, this opens TIPS with a fresh TipsContent whose cash flag comes from the order,
     * defaulting to false when there is no order. With tips off, it skips to the summary.
     */
    private fun onPayLaterContinue() = with(stateValue.order) {
        val newState = if (isTipsEnable) stateValue.copy(
            currentScreen = PayLaterScreen.TIPS, tips = TipsContent(
                isPaymentWithCash = this?.isCashPayment().getOrFalse()
            )
        ) else stateValue.copy(
            currentScreen = PayLaterScreen.SUMMARY, summary = PaymentSummary(
                order = stateValue.order,
                tips = stateValue.tips,
                hasPrePaidPayment = isPrePaidOrder(),
                prePaidPayment = getPrePaidValue()
            )
        )
        _state.update { newState }
    }

    /**
     * The counter goes 1, then 2, then 3 across failures; at 3 it resets to 0. At that point the
     * flow still saves tips, marks the delivery complete and shows the COMPLETE_FAILED screen.
     * Resetting first lets any later attempt count from zero.
     */
    private fun retryCompleteOrder() {
        updateRetryCount(stateValue.retryCountValue + 1)
        if (stateValue.retryCountValue >= 3) {
            updateRetryCount(0)
            updateTips()
            AppContainer.etaRepository.completeDelivery()
            val newState = stateValue.copy(
                currentScreen = PayLaterScreen.COMPLETE_FAILED,
                completeFailed = CompleteFailedContent(true)
            )
            _state.update { newState }
        }
    }

    /**
     * Does nothing without an order. A delete removes the option with the matching id; otherwise
     * the matching option is replaced in place. Deleting the last option rebuilds the order from
     * deliveryOrder with an empty option list.
     */
    private fun updatePaymentOrder(event: PayLaterEvent.OnOptionChange) = with(stateValue.order) {
        if (this == null) return@with
        val paymentList = if (event.deleteOption) paymentOptions.filter {
            it.id != event.paymentOptionContent.id
        }.ifEmpty { emptyList() } else paymentOptions.map {
            if (it.id == event.paymentOptionContent.id) event.paymentOptionContent else it
        }
        _state.update {
            it.copy(
                order = if (event.deleteOption && paymentList.isEmpty()) creteOrderContent()
                    .copy(paymentOptions = emptyList())
                else copy(paymentOptions = paymentList)
            )
        }
    }


    /**
     * Captures the tips as they are at call time. Because it runs on GlobalScope, the save is not
     * cancelled when the view model is cleared. It writes the tip payment method's amount, or
     * null, into the stored tip before saving, and does nothing when tips is null.
     */
    private fun updateTips() = with(stateValue.tips) {
        GlobalScope.launch {
            if (this@with != null) {
                tip?.cashTipAmount = this@with.tipPaymentMethod?.amount
                tip?.let {
                    AppContainer.tipRepository.saveTips(it)
                }
            }
        }

    }

    /**
     * Sets the counter directly; retryCompleteOrder uses it both to advance and to reset.
     */
    fun updateRetryCount(value: Int) {
        val newState = stateValue.copy(retryCountValue = value)
        _state.update { newState }
    }


}
