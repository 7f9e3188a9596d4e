/*
 * Holds the state of one tip row: its type, formatted text, hint, error and card details. bindData
 * seeds the row from an amount or an electronic tip. Every text change goes through the inputText
 * setter, which formats the text and reports the raw amount to the TipInputListener only while the
 * row is focused. setInputValue rounds an amount and pushes it to the attached ValueListener view.
 */
package com.bralenor.driver.presentation.tips

import androidx.lifecycle.ViewModel
import com.bralenor.driver.protocol.gratuity.dto.ElectronicTipDto
import com.bralenor.driver.util.extensions.formatText
import com.bralenor.driver.util.extensions.getCardIconResId
import com.bralenor.driver.util.extensions.getLastFourOfCardNumber
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import app.util.CurrencyUtils

class TipInputViewModel(
    private var currentLocale: Locale,
    val inputType: TipInputItemType,
    val listener: TipInputListener
) : ViewModel() {

    interface TipInputListener {
        fun onTipInputDataChanged(viewModel: TipInputViewModel, input: BigDecimal)
    }

    interface ValueListener {
        fun onValueChanged(value: String)
    }

    var electronicTip: ElectronicTipDto? = null
    var totalAmount: BigDecimal? = null

    var focused: Boolean = false
    val cardIconVisible: Boolean = inputType != TipInputItemType.TOTAL_PAID
    var cardIcon: Int? = null
    var cardNumber: String? = null
    var hintText: String = ""
    var errorMessage: String? = null
    var errorText: String? = null

    fun setErrorVisibility(hasError: Boolean) {
        errorText = if (hasError) errorMessage else null
    }

    /**
     * A null amount becomes empty text, which the setter turns into zero; with two fraction
     * digits, 3.456 becomes 3.46.
     */
    fun setInputValue(
        amount: BigDecimal? = BigDecimal.ZERO
    ) {
        val ceilingTip: BigDecimal? = amount?.setScale(
            CurrencyUtils.getCurrencyInstance().maximumFractionDigits,
            RoundingMode.HALF_EVEN
        )

        inputText = ceilingTip?.toString().orEmpty()
        valueListener?.onValueChanged(inputText)
    }

    fun bindData(tip: BigDecimal? = BigDecimal.ZERO, electronicTip: ElectronicTipDto? = null) {
        this.electronicTip = electronicTip

        if (inputType == TipInputItemType.TOTAL_PAID) {
            totalAmount = tip
        }

        // An electronic tip's receiptTipAmount takes precedence over the plain amount whenever it
        // is non-null.
        setInputValue(electronicTip?.receiptTipAmount ?: tip)

        cardIcon = inputType.getCardIconResId(electronicTip)

        cardNumber = electronicTip?.let { it.getLastFourOfCardNumber() }
    }

    var valueListener: ValueListener? = null

    var inputText: String = ""
        set(value) {
            // A blank entry counts as zero
            field = formatText(currentLocale, value.ifBlank { "0.00" })

            // Only a focused row reports changes, so programmatic updates to other rows do not
            // echo back into the entry view model.
            if (focused) {
                listener.onTipInputDataChanged(this, CurrencyUtils.getRawValue(field))
            }
        }


}
