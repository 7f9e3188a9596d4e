/*
 * Extension functions for order tip records that convert between the network TipDto and the stored
 * TipEntity, copy and look up tips in lists, and total tips per order or per list for a filter
 * type. Electronic tips are stored as a JSON string, written and read through TipConverter's
 * shared mapper. Sums go through sumByBigDecimal, so null amounts count as zero and results are
 * rounded half-even to the current currency's fraction digits. updateTipByCardNumber changes a
 * TipDto in place, replacing one card's receipt tip and shifting the electronic total by the
 * difference.
 */
package com.bralenor.driver.util.extensions

import android.content.Context
import app.util.CurrencyUtils
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.database.database.TipConverter
import com.bralenor.driver.database.database.TipEntity
import com.bralenor.driver.presentation.tips.TipInputItemType
import com.bralenor.driver.protocol.gratuity.dto.ElectronicTipDto
import com.bralenor.driver.protocol.gratuity.dto.PaymentTypeDto
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.CardIcons
import com.bralenor.driver.viewmodels.TipFilterType
import com.bralenor.mobile.commons.util.extensions.isNotNull
import com.fasterxml.jackson.core.type.TypeReference
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Marks a prepaid tip that has no per-card breakdown: the electronic list is null or empty and the
 * electronic total is above zero. An empty list with total 3.00 gives true, and a total of 0 gives
 * false.
 */
fun TipDto.isUberPrepaidTip(): Boolean{
    return (this.electronicTips.isNullOrEmpty() && this.totalElectronicTipAmount != null && this.totalElectronicTipAmount!!.compareTo(BigDecimal.ZERO) > 0)
}

/**
 * A null total counts as 0.0, so any nonzero total, negative ones included, makes this true even
 * when no card has a positive pre-order tip.
 */
fun TipDto.hasPreOrderTips(): Boolean = !this.electronicTips.getPreOrderTips().isNullOrEmpty() || (this.totalElectronicTipAmount?.toDouble() ?: 0.0) != 0.0

/**
 * Electronic tips become a JSON string, and a null list stays null; the cash, total and electronic
 * amounts default to zero.
 */
fun TipDto.getTip(): TipEntity = TipEntity(
    this.electronicTips?.getJSONString(),
    getCashTip(),
    createdAt,
    employeeCode,
    pulseOrderGuid = this.pulseOrderGuid.toString(),
    storeNumber,
    getTotalTip(),
    updatedAt,
    updatedBy,
    userId,
    orderInfo = orderInfo,
    totalElectronicTipAmount = getTotalElectronicTip(),
    businessDate = businessDate
)

/**
 * Parses the stored JSON back into card entries through getAuthorizedPayment, so it reads the
 * format getJSONString writes.
 */
fun TipEntity.getTipDto(): TipDto = TipDto(
    pulseOrderGuid,
    employeeCode,
    userId,
    storeId,
    businessDate,
    getAuthorizedPayment(electronicTips),
    totalTipAmount,
    totalElectronicTipAmount,
    cashTipAmount,
    createdAt,
    updatedAt,
    updatedBy,
    orderInfo
)

/**
 * Only the first element with the same guid is overwritten in place; a null list or no match
 * leaves everything unchanged, and nothing is appended.
 */
fun MutableList<TipDto>?.replaceTip(tipDto: TipDto) {
    this?.let {
        val index = it.indexOfFirst { t -> t.pulseOrderGuid == tipDto.pulseOrderGuid }
        if (index != -1) {
            it[index] = tipDto
        }
    }
}

/**
 * Returns a deep copy, so edits to the result do not reach the list element; the copy turns an
 * empty card list into null and null amounts into zero.
 */
fun List<TipDto>?.findByGuid(guid: String?): TipDto? = this?.firstOrNull { tip ->
    tip.pulseOrderGuid.toString() == guid
}?.getDeepCopy()

/** Sums the tips of all orders for the given filter. */
fun List<TipDto>.filterTotalTipAmount(filterType: TipFilterType): BigDecimal = when(filterType) {
    TipFilterType.CASH -> getCashTipSum()
    TipFilterType.CARD -> getCardTipSum()
    // Per order, this uses the electronic total when there is no card breakdown and the pre-order
    // card amounts otherwise.
    TipFilterType.PRE_PAID -> getPrePaidTipTotal()
    TipFilterType.POST_ORDER -> getPostPaidTipTotal()
    else -> getTotalTipSum()
}

/**
 * Any non-null card list, even an empty one, gives the pre- plus post-order sum; only a null list
 * falls back to the electronic total, which may itself be null.
 */
fun TipDto.getOnlineTip(): BigDecimal? {
    return this.electronicTips?.getOnlineTip() ?: totalElectronicTipAmount
}
fun TipDto.getTotalElectronicTip(): BigDecimal = totalElectronicTipAmount ?: BigDecimal.ZERO

fun TipDto.getTotalTip(): BigDecimal = totalTipAmount ?: BigDecimal.ZERO
fun TipDto.getCashTip(): BigDecimal = cashTipAmount ?: BigDecimal.ZERO

/**
 * Street number and street name are joined with no separator; a missing address gives the
 * unknown-address text.
 */
fun TipDto.getAddress(): String = orderInfo?.address?.let { "${it.streetNumber}${it.streetName}" } ?: AppContainer.resourceHelper.getString(R.string.driver_home_text_view_unknown_address)

fun TipDto.getDeepCopy(): TipDto = TipDto(
    pulseOrderGuid,
    employeeCode,
    userId,
    storeNumber,
    businessDate,
    electronicTips = this.electronicTips.getDeepCopy(),
    getTotalTip(),
    getTotalElectronicTip(),
    getCashTip(),
    createdAt,
    updatedAt,
    updatedBy,
    orderInfo
)

/**
 * The TypeReference keeps the generic element type, so Jackson builds ElectronicTipDto items
 * instead of maps; null input gives null and malformed JSON throws from readValue.
 */
fun getAuthorizedPayment(electronicTipsString: String?): List<ElectronicTipDto>? {
    return electronicTipsString?.let {
        TipConverter.OBJECT_MAPPER.readValue(it, object : TypeReference<List<ElectronicTipDto>>() {})
    }
}

/**
 * Builds new card objects so later receipt-tip edits do not touch the source; the receipt tip is
 * copied through getCardTip, so null becomes zero.
 */
fun List<ElectronicTipDto>?.getDeepCopy(): List<ElectronicTipDto>? = if(this.isNullOrEmpty()) null else this.map { ElectronicTipDto(it.orderPaySeq, it.paymentType, it.preOrderTipAmount, it.getCardTip(), it.postOrderTipAmount, it.isEmv, it.cardNumber, it.cardName, it.remainingBalance) }

fun List<ElectronicTipDto>?.getPrePaidTipSum(): BigDecimal = this.sumByBigDecimal {
    it.preOrderTipAmount ?: BigDecimal.ZERO
}

fun List<ElectronicTipDto>?.getPostPaidTipSum(): BigDecimal = this.sumByBigDecimal {
    it.postOrderTipAmount ?: BigDecimal.ZERO
}

fun List<ElectronicTipDto>?.getOnlineTip(): BigDecimal = this.sumByBigDecimal {it.getOnlineTipPaid() }
/**
 * The online part of a card tip is its pre-order plus post-order amount, with the receipt tip left
 * out.
 */
fun ElectronicTipDto.getOnlineTipPaid(): BigDecimal {
    return ((this.preOrderTipAmount ?: BigDecimal.ZERO).add(this.postOrderTipAmount ?: BigDecimal.ZERO))
}

fun TipInputItemType.getHintString(context: Context, isGiftCardAddition: Boolean = false, selectedCard: ElectronicTipDto?): String{

    return when(this){
        TipInputItemType.CASH -> context.getString(R.string.driver_tips_input_item_cash_hint)
        TipInputItemType.ELECTRONIC -> {
            // Gift cards get a separate hint: additions show the formatted remaining balance, and
            // deductions show a fixed text.
            if(selectedCard !=null && selectedCard.paymentType == PaymentTypeDto.GIFT_CARD){
                if(isGiftCardAddition) context.getString(R.string.driver_tips_input_item_gift_card_addition_hint,
                    CurrencyUtils.getFormatWithCurrency(selectedCard.remainingBalance))
                else context.getString(R.string.driver_tips_input_item_gift_card_deduction_hint)
            } else context.getString(R.string.driver_tips_input_item_card_hint)
        }
        TipInputItemType.TOTAL_PAID -> context.getString(R.string.driver_tip_input_item_total_paid_hint)
    }
}

/**
 * TOTAL_PAID always yields the total-too-low message; the other types give an error only for a
 * gift card, quoting its remaining balance.
 */
fun TipInputItemType.getErrorMessage(context: Context, selectedCard: ElectronicTipDto?): String? = when(this){
    TipInputItemType.TOTAL_PAID -> context.getString(R.string.driver_tip_input_error_message_total_too_low)
    else -> {
        if(selectedCard != null && selectedCard.paymentType == PaymentTypeDto.GIFT_CARD){
            context.getString(R.string.driver_gift_card_remaining_balance_error, CurrencyUtils.getFormatWithCurrency(selectedCard.remainingBalance))
        } else null
    }
}

fun TipInputItemType.getCardIconResId(selectedCard: ElectronicTipDto?): Int? = when(this) {
    TipInputItemType.CASH -> R.drawable.cash
    TipInputItemType.ELECTRONIC -> {
      // The icon is looked up from the card name and the payment type's enum name; with no
      // selected card the result is null.
      selectedCard?.let { CardIcons.getCardIcon(it.cardName,it.paymentType?.name ) }
    }
    else -> null
}


fun TipDto.filterTipAmount(filterType: TipFilterType): BigDecimal{
    // Only strictly positive pre-order tips count here, so a card list whose pre-order amounts are
    // all zero still falls back to the electronic total.
    val hasEclTips = !electronicTips.getPreOrderTips().isNullOrEmpty()
    return when(filterType) {
        TipFilterType.CASH -> getCashTip()
        TipFilterType.CARD -> getReceiptTip()
        TipFilterType.PRE_PAID -> if (hasEclTips) electronicTips.getPrePaidTipSum() else getTotalElectronicTip()
        TipFilterType.POST_ORDER -> electronicTips.getPostPaidTipSum()
        else -> getTotalTip()
    }
}

/**
 * Requires a non-null card list. The card is matched by the last four characters of its number,
 * and when no card matches, the -1 index throws. Example: total 10.00, old receipt tip 4.00 and
 * new 6.00 give 10.00 − 4.00 + 6.00 = 12.00. Returns the index of the updated card.
 */
fun TipDto.updateTipByCardNumber(remainingBalance: BigDecimal?, lastFourOfCardNumber: String?): Int {
    val electronicTips = this.electronicTips!!
    val cardIndex = electronicTips.getCardIndexNumber(lastFourOfCardNumber)
    val oldTip = electronicTips[cardIndex].receiptTipAmount
    electronicTips[cardIndex].receiptTipAmount = remainingBalance
    val resultTip = this.totalElectronicTipAmount.setOldTip(oldTip).setNewTip(remainingBalance)
    this.setTotalElectronicTip(resultTip)
    return cardIndex
}

fun TipDto.setTotalElectronicTip(totalPaidAmount: BigDecimal?) {
    val lst = this.electronicTips?.map { it.receiptTipAmount }?.filter { it != null }
    // The amount passed in is stored only when some card still has a non-null receipt tip;
    // otherwise the total is set to zero.
    this.totalElectronicTipAmount = if ((lst == null || lst.isEmpty())) BigDecimal.ZERO  else totalPaidAmount
}

fun BigDecimal?.setNewTip(totalPaidAmount: BigDecimal?): BigDecimal {
    // A null receiver yields the argument, and both null yield zero; the result is rounded to
    // currency digits.
    var resultTip = this?.plus(totalPaidAmount ?: BigDecimal.ZERO) ?: totalPaidAmount ?: BigDecimal.ZERO
    resultTip = resultTip.setScale(CurrencyUtils.getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)
    return resultTip
}

//remaining amount reverses normal maths, subtraction leads to addition and vice versa, [-50-(-50]=0 and [100-50]=50
fun BigDecimal?.setOldTip(oldTip: BigDecimal?): BigDecimal =
    (this?.subtract(oldTip ?: BigDecimal.ZERO) ?: oldTip?.let { BigDecimal.ZERO.subtract(it.abs()) } ?: BigDecimal.ZERO)
        .setScale(CurrencyUtils.getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)


/**
 * A card with a null number matches a null argument, since both sides are then null; returns -1
 * when nothing matches.
 */
private fun List<ElectronicTipDto>.getCardIndexNumber(lastFourOfCardNumber: String?): Int = this.indexOfFirst { it.cardNumber?.takeLast(4) == lastFourOfCardNumber?.takeLast(4) }

/**
 * Adds cash and the electronic total, not the stored totalTipAmount.
 */
fun TipDto.getTipTotal(): BigDecimal = this.getCashTip().plus(this.getTotalElectronicTip())

fun TipDto.getHasPostOrderTips(): Boolean = !this.electronicTips.getPostOrderTips().isNullOrEmpty()

fun TipDto.getOrderNumber(): String?{
    return this.orderInfo?.orderNumber?.toString()
}

/**
 * Missing order info or pricing counts as zero.
 */
fun TipDto.getOrderTotal(): BigDecimal{
    return this.orderInfo?.pricing?.paymentTotal ?: BigDecimal("0")
}

fun TipDto.getReceiptTip(): BigDecimal{
    // Only positive receipt tips are summed, and a null card list gives zero.
    return this.electronicTips?.getReceiptTips()?.getTotalReceiptTip()?: BigDecimal("0")
}

/**
 * Adds totalTipAmount to the order's payment total, so a tip of 5.00 on a 20.00 order gives 25.00.
 */
fun TipDto.getTotalPaid(): BigDecimal{
    val paidFromElectronics = this.totalTipAmount?: BigDecimal("0")
    val orderTotal = this.getOrderTotal()
    val totalPaid = paidFromElectronics.plus(orderTotal)
    return totalPaid.setScale(CurrencyUtils.getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)
}

/**
 * The cash tip is what was paid minus the order total, floored at zero: 25.00 paid on 22.50 gives
 * 2.50, and 20.00 paid gives 0.
 */
fun TipDto.calculateCashTip(totalPaid: BigDecimal): BigDecimal{
    var cashTipToDrivers = totalPaid.subtract(this.getOrderTotal())
    cashTipToDrivers = cashTipToDrivers.setScale(CurrencyUtils.getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)
    if(cashTipToDrivers < BigDecimal("0")) cashTipToDrivers = BigDecimal("0")
    return cashTipToDrivers
}

/**
 * Uses the same mapper as getAuthorizedPayment, so a stored string parses back into the same list.
 */
fun List<ElectronicTipDto>.getJSONString(): String = TipConverter.OBJECT_MAPPER.writeValueAsString(this)

fun TipDto.getLast3DigitOrderNumber(): String? {
    // toInt throws if the order number is not a valid Int.
    return this.getOrderNumber()?.let { it.toInt().getLast3DigitOrderNumber() }
}

/**
 * A null card number gives null, and a number shorter than four characters is returned whole.
 */
fun ElectronicTipDto.getLastFourOfCardNumber(): String? = this.cardNumber?.takeLast(4)

/** Sums the transformed values rounded to the currency's fraction digits; a null receiver gives zero. */
fun <T> Iterable<T>?.sumByBigDecimal(transform: (T) -> BigDecimal): BigDecimal =
    this?.fold(BigDecimal.ZERO) { acc, item -> acc.add(transform(item)) }
        ?.setScale(CurrencyUtils.getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)
        ?: BigDecimal.ZERO

/**
 * A null receipt tip counts as zero.
 */
fun ElectronicTipDto.getCardTip(): BigDecimal = receiptTipAmount ?: BigDecimal.ZERO

fun List<ElectronicTipDto>?.getPreOrderTips(): List<ElectronicTipDto>?{
    // Each filter keeps only entries with a strictly positive amount, and a null list stays null.
    return this?.filter { isNotNull(it.preOrderTipAmount) && it.preOrderTipAmount!! > BigDecimal("0") }
}
fun List<ElectronicTipDto>?.getPostOrderTips(): List<ElectronicTipDto>?{
    return this?.filter { isNotNull(it.postOrderTipAmount) && it.postOrderTipAmount!! > BigDecimal("0") }
}
fun List<ElectronicTipDto>?.getReceiptTips(): List<ElectronicTipDto>?{
    return this?.filter { isNotNull(it.receiptTipAmount) && it.receiptTipAmount!! > BigDecimal("0") }
}

fun List<ElectronicTipDto>?.getTotalReceiptTip(): BigDecimal {
    val receiptTips = this.sumByBigDecimal {
        it.receiptTipAmount ?: BigDecimal.ZERO
    }
    return receiptTips
}

/**
 * Unlike getTotalTipSum, this accepts a null list and returns zero.
 */
fun List<TipDto>?.getTotalTip(): BigDecimal = this.sumByBigDecimal {
    it.totalTipAmount ?: BigDecimal.ZERO
}

fun List<TipDto>.getTotalTipSum(): BigDecimal {
    return sumByBigDecimal {
        it.totalTipAmount ?: BigDecimal.ZERO
    }
}

fun List<TipDto>.getCardTipSum(): BigDecimal {
    return sumByBigDecimal {
        it.getReceiptTip()
    }
}

fun List<TipDto>.getCashTipSum(): BigDecimal {
    return sumByBigDecimal {
        it.getCashTip()
    }
}

fun List<TipDto>.getPrePaidTipTotal(): BigDecimal {
    return sumByBigDecimal {
        // With no card breakdown, the order's electronic total counts as prepaid. For example,
        // empty cards with total 4.00 add 4.00, and cards with pre-order amounts 1.00 and 2.00 add
        // 3.00.
        if (it.electronicTips.isNullOrEmpty()) it.totalElectronicTipAmount ?: BigDecimal.ZERO
             else it.electronicTips.getPrePaidTipSum()
    }
}

/**
 * Orders with a null card list add zero.
 */
fun List<TipDto>.getPostPaidTipTotal(): BigDecimal = sumByBigDecimal { it.electronicTips?.getPostPaidTipSum() ?: BigDecimal.ZERO }

/**
 * The JVM name avoids a clash with the extension of the same name, which compiles to a static
 * method with the same parameters.
 */
@JvmName("replaceTipIn")
fun replaceTip(tipList: List<TipDto>?, tipDto: TipDto) = (tipList as MutableList<TipDto>?).replaceTip(tipDto)

/**
 * Renamed on the JVM for the same reason: the extension getTotalTipSum has an identical static
 * signature.
 */
@JvmName("totalTipSumOf")
fun getTotalTipSum(tipList: List<TipDto>): BigDecimal = tipList.getTotalTipSum()

/**
 * The JVM name keeps this apart from the nullable-receiver extension getTotalTip.
 */
@JvmName("totalTipOf")
fun getTotalTip(tipList: List<TipDto>?): BigDecimal = tipList.getTotalTip()

/**
 * The JVM name keeps this apart from the extension getCardTipSum, which has the same JVM
 * signature.
 */
@JvmName("cardTipSumOf")
fun getCardTipSum(tipList: List<TipDto>): BigDecimal = tipList.getCardTipSum()
