/*
 * Renders one tip row as a LinearLayout bound to a TipInputViewModel, and writes typed text back
 * into that view model. It registers itself as the model's ValueListener, so programmatic value
 * changes are copied into the EditText. Focus changes update the model's focused flag and hint,
 * and a blank field left on blur is reset to zero. The total paid row also checks locally that the
 * entry is not below its bound amount.
 */
package com.bralenor.driver.presentation.tips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.TipInputBinding
import com.bralenor.driver.R
import com.bralenor.driver.util.extensions.getErrorMessage
import com.bralenor.driver.util.extensions.getHintString
import com.bralenor.driver.util.extensions.moveCursorToEnd
import com.bralenor.driver.util.extensions.setupCurrencyFormatting
import java.math.BigDecimal
import app.util.CurrencyUtils

class TipInputView(
    context: Context,
    val viewModel: TipInputViewModel
) : LinearLayout(context), TipInputViewModel.ValueListener {

    private val binding = TipInputBinding.inflate(LayoutInflater.from(context), this, true)

    private fun handleClick(view: View) {
        onTextInputClicked()
    }

    /**
     * Assigning inputText formats the text and, if the row is focused, reports the raw amount to
     * the entry view model; validation then checks the text as typed.
     */
    private fun handleTextChange(text: String) {
        text.also {
            viewModel.inputText = it
            validateTotal(it)
        }
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        onInputFocusChanged(hasFocus = hasFocus)
    }

    /**
     * The argument is ignored; the already-formatted inputText is read back from the model.
     */
    override fun onValueChanged(value: String) {
        binding.tipInputEditText.setText(viewModel.inputText)
    }

    /**
     * focused is updated only after the reset, so a zero written here still reaches the listener
     * while the flag holds its previous value.
     */
    private fun onInputFocusChanged(hasFocus: Boolean) {
        if (!hasFocus && viewModel.inputText.isBlank()) {
            viewModel.setInputValue()
        }

        viewModel.focused = hasFocus
        viewModel.hintText = viewModel.inputType.getHintString(
            context,
            hasFocus,
            viewModel.electronicTip
        )
    }

    private fun onTextInputClicked() {
        binding.tipInputEditText.moveCursorToEnd()
    }

    // The total paid may not be less than the amount owed
    private fun validateTotal(text: String) {
        if (viewModel.inputType != TipInputItemType.TOTAL_PAID) return

        // The Double goes back into BigDecimal through its string form, which avoids the binary
        // expansion, so 0.1 stays 0.1.
        // A blank entry counts as zero, as the view model's input text does.
        val totalPaid = CurrencyUtils.digits(text).toDoubleOrNull() ?: 0.0
        // The error is applied only when totalAmount is set, which bindData does for the total
        // paid row; with 20.00 bound, typing 18.50 shows the error.
        viewModel.totalAmount?.also {
            binding.tipInputTextLayout.error =
                if (BigDecimal(totalPaid.toString()) < it) context.getString(R.string.tip_total_low_error_text) else null
        }
    }

    init {
        // The listener is registered first so that later setInputValue calls reach the EditText;
        // errorMessage is set here so that setErrorVisibility has text to show.
        viewModel.valueListener = this
        viewModel.hintText =
            viewModel.inputType.getHintString(context, false, viewModel.electronicTip)

        viewModel.errorMessage = viewModel.inputType.getErrorMessage(context, viewModel.electronicTip)

        binding.apply {
            tipInputPaymentIconView.apply {
                // The icon and card number are shown for every row except total paid.
                visibility = if (viewModel.cardIconVisible) View.VISIBLE else View.GONE
                viewModel.cardIcon?.also { resId -> setImageResource(resId) }
            }

            tipInputCardNumberView.apply {
                text = viewModel.cardNumber
                visibility = if (viewModel.cardIconVisible) View.VISIBLE else View.GONE
            }

            tipInputTextLayout.apply {
                hint = viewModel.hintText
                error = viewModel.errorText
            }

            tipInputEditText.apply {
                setOnClickListener(this@TipInputView::handleClick)
                setOnFocusChangeListener(this@TipInputView::handleFocusChange)
                setText(viewModel.inputText)
                setupCurrencyFormatting(this, this@TipInputView::handleTextChange)
            }
        }
    }
}
