package com.bralenor.driver.util.extensions

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bralenor.driver.R

/** An order's payment state as its row shows it: the label and the label's colours. */
enum class PaymentStatusType(
    @StringRes val labelRes: Int,
    @ColorRes val textColor: Int,
    @ColorRes val backgroundColor: Int,
) {
    PAID(R.string.payment_status_paid, R.color.payment_status_paid_text, R.color.payment_status_paid_background),
    DUE(R.string.payment_status_due, R.color.payment_status_due_text, R.color.payment_status_due_background),
}
