/*
 * Common shape of payment screen states: a title resource, an optional subtitle and a
 * retry-failure check.
 */
package payment

import androidx.compose.ui.text.AnnotatedString

sealed interface PaymentContent {
    val titleRes: Int
    fun isCompleteRetryFailed(): Boolean
    val subTitle: AnnotatedString?
}
