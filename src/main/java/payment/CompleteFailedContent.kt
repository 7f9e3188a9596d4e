/*
 * A PaymentContent that holds only a completion-failure flag, with no subtitle and a title
 * resource of 0.
 */
package payment

import androidx.compose.ui.text.AnnotatedString

data class CompleteFailedContent(
    val isCompleteFailed: Boolean
): PaymentContent {
    override fun isCompleteRetryFailed(): Boolean {
        return isCompleteFailed
    }

    override val subTitle: AnnotatedString?
        get() = null
    override val titleRes: Int
        get() = 0
}
