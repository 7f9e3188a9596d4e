/*
 * One payment summary row: a display label, a formatted value and a prepaid flag.
 */
package payment

data class SummaryItem(val label: String, val value: String, val isPrePaid: Boolean, val type: Any? = null)
