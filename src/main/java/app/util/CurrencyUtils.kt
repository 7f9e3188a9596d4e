package app.util

import com.bralenor.driver.AppContainer
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank
import com.bralenor.mobile.commons.util.extensions.isNullOrZero
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

/**
 * Inserts a space after every dollar sign in the string.
 */
fun String.getAddSpaceToCurrencySymbol(): String {
    return this.replace("$", "$ ")
}

/**
 * Formats the value as currency. Outside the US market the currency format is used; in the US market
 * the value is formatted as a number and then given the currency symbol followed by a space.
 */
fun getFormatCurrency(value: Double): String {
    // Outside the US market, zero is formatted as a plain number and then given the symbol by
    // getCurrencyWithSymbol. Other values use the currency format directly.
    val currencyString = if (!AppContainer.sessionManager.isUSMarket) {
        var marketCurrency = if (isNullOrZero(value)) {
            null
        } else getCurrencyInstance().format(value)

        if (marketCurrency == null) {
            // getCurrencyWithSymbol turns commas into dots before parsing, so a zero of "0,00" is
            // parsed as 0.00.
            marketCurrency = getZERO().getCurrencyWithSymbol()
        }
        marketCurrency
    } else null

    if (currencyString == null) {
        var currency =
            if (isNullOrZero(value)) null else getNumberInstance().apply { isGroupingUsed = false }.format(value)
        if (currency == null) {
            currency = getZERO()
        }
        currency = currency.getCurrencyWithSymbol()
        // This only affects the US market, where "$12.50" becomes "$ 12.50".
        currency = currency.getAddSpaceToCurrencySymbol()
        return currency
    }
    return currencyString
}

/**
 * Gets a formatted currency value using the device's locale. Defaults to $0.
 */
fun BigDecimal?.getFormatWithCurrency(): String {
    return getCurrencyInstance().format(this ?: BigDecimal.ZERO)
}

/**
 * Formats the value as currency for the given [locale], which defaults to the device's locale.
 */
fun BigDecimal.formatCurrency(locale: Locale = Locale.getDefault()): String {
    val numberFormat = NumberFormat.getCurrencyInstance(locale)
    val value = numberFormat.format(this)
    return value.getAddSpaceToCurrencySymbol()
}

/**
 * Gets a currency instance based on the current [Locale].
 */
fun getCurrencyInstance(): NumberFormat {
    val currencyFormat = NumberFormat.getCurrencyInstance()

    // On DPE devices using JPY, the scale used by getRawValue and getCurrencyValue rises to 6
    // fraction digits.
    if(AppContainer.deviceDataSource.isDPE() && currencyFormat.currency?.currencyCode == "JPY"){
        currencyFormat.maximumFractionDigits = 6
    }

    return currencyFormat
}

/**
 * Gets the digits of the String as a BigDecimal.
 */
fun String?.getRawValue(): BigDecimal {
    // Only digits and dots are kept, so "$1,234.5" becomes 1234.5 and then 1234.50 at two fraction
    // digits.
    val value = if (isNullOrBlank() || this == null) null else digits().getCurrencyValue()
    return (value ?: BigDecimal.ZERO)
            .setScale(getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)
}

/**
 * Gets the String value as a BigDecimal.
 */
fun String?.getCurrencyValue(): BigDecimal {
    val currencyValue = this?.let {
        try {
            getCurrencyInstance().parse(it)
        } catch (e: Exception) {
            getCurrencyInstance().parse(getCurrencyInstance().format(it.getReplaceDelimiter()?.toDouble()))
        }?.toDouble()
    } ?: getZERO().getDouble() ?: 0.0
    // BigDecimal(Double) keeps the exact binary value before rounding. For example, 0.125 becomes
    // 0.12 with HALF_EVEN rounding at scale 2.
    return BigDecimal(currencyValue)
        .setScale(getCurrencyInstance().maximumFractionDigits, RoundingMode.HALF_EVEN)
}

/**
 * Gets the formatted currency value with current currency symbol
 */
fun String?.getCurrencyWithSymbol(): String {
    return try {
        // A null or unparseable receiver throws here and falls back to the zero currency string.
        getCurrencyInstance().format(BigDecimal(this.getReplaceDelimiter())).toString()
    } catch (e: Exception) {
        getZERO_CURRENCY()
    }
}

/**
 * Gets a zero formatted currency.
 */
fun getZERO_CURRENCY(): String = getCurrencyInstance().format(0.0)

/**
 * Gets zero formatted as a plain number.
 */
fun getZERO(): String = getNumberInstance().format(0.0)

/**
 * Gets a number instance based on the current [Locale].
 */
fun getNumberInstance(): NumberFormat {
    val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
    // The digit count follows the currency default, such as 2 for USD and 0 for JPY. The DPE
    // override is not carried over.
    numberFormat.minimumFractionDigits = getCurrencyInstance().currency?.defaultFractionDigits ?: 0
    numberFormat.maximumFractionDigits = getCurrencyInstance().currency?.defaultFractionDigits ?: 0
    return numberFormat
}

/**
 * Replaces every comma with a dot.
 */
fun String?.getReplaceDelimiter(): String? {
    return this?.replace(",",".")
}

/**
 * Gets the String value as a Double.
 */
@Throws(ParseException::class)
fun String?.getDouble(): Double? {
    if (this == null) {
        return getZERO().getReplaceDelimiter()?.toDouble()
    }
    return try {
        getNumberInstance().parse(this)!!.toDouble()
    } catch (e: Exception) {
        getNumberInstance().parse(this.getReplaceDelimiter()!!)!!.toDouble()
    }
}

/**
 * Keeps only the digits and dots of the sequence.
 */
fun CharSequence?.digits(): String {
    // A null receiver yields the string "null", not an empty string.
    return this?.let { sequence ->
        buildString {
            sequence.forEach { chr ->
                if (chr.isDigit() || chr == '.') {
                    append(chr.toString())
                }
            }
        }
    }.toString()
}

/**
 * The functions of this file under the name callers reach them by (CurrencyUtils.x).
 */
object CurrencyUtils {
    val ZERO_CURRENCY: String get() = getZERO_CURRENCY()

    fun formatCurrency(value: BigDecimal, locale: Locale = Locale.getDefault()): String = value.formatCurrency(locale)

    fun getCurrencyInstance(): NumberFormat = app.util.getCurrencyInstance()

    fun getCurrencyWithSymbol(value: String?): String = value.getCurrencyWithSymbol()

    fun getDouble(value: String?): Double? = value.getDouble()

    fun getFormatCurrency(value: Double): String = app.util.getFormatCurrency(value)

    fun getFormatWithCurrency(value: BigDecimal?): String = value.getFormatWithCurrency()

    fun getRawValue(value: String?): BigDecimal = value.getRawValue()

    fun digits(value: CharSequence?): String = value.digits()
}
