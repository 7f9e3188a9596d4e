/*
 * Gives strings, nullable strings, string lists and resources helpers for display: casing, bold or
 * HTML spans, phone and MAC formatting, name initials, version extraction, tip input checks, map
 * app labels and config image links. Several of them read app-wide settings from AppContainer,
 * such as the device's country ISO, the configured map app packages and the session's CDN mode and
 * URL. Their results therefore change with that shared state.
 */
package com.bralenor.driver.util.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.mobile.commons.util.extensions.getFirstLetterCapitalized
import com.bralenor.mobile.commons.util.extensions.isNull
import java.util.Locale

val String.titleCase: String
    get() = split(" ").joinToString(" ") { it.getFirstLetterCapitalized() }

/**
 * Bolds only the first word. For example, "Hello world" gets a bold span over 0..5, and text with
 * no space is returned without any span. The inclusive end means text inserted right after the
 * first word also turns bold.
 */
fun String.getFirstWordBolded(): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(this)

    if (contains(" ")) {
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            this.substringBefore(" ").length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }

    return spannableStringBuilder
}

/**
 * True unless the text is empty or just "."; for example, "5" and ".." both pass.
 */
fun String.isNotOnlyDecimal(): Boolean = when(length) {
    0 -> false
    1 -> first() != '.'
    else -> true
}

fun String?.getFormattedPhoneNumber(): String? = if (isNull()) {
    this
} else {
    val countryCodeIso = AppContainer.deviceDataSource.countryIso?.uppercase(Locale.getDefault())
    // Returns null when the number can't be converted to E.164 for the device's country. Otherwise
    // the E.164 form is reformatted for display in that country's style.
    PhoneNumberUtils.formatNumberToE164(this!!, countryCodeIso)?.run {
        PhoneNumberUtils.formatNumber(this, countryCodeIso)
    }
}

val String.toHtmlSpan: Spanned
    get() = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/**
 * For example, "AA:BB:CC" becomes "AABBCC".
 */
val String?.getPlainMacAddress: String?
    get() = this?.replace(":", "")

// Falls back to the first configured map app when the package is blank, the default one or not installed.
fun String.getAppName(
    context: Context
): String {
    // With no map apps configured, the default label is returned without checking this package at
    // all.
    if (AppContainer.deviceDataSource.mapAppPackageNames.isEmpty()) {
        return context.getString(R.string.default_map_app)
    }

    if (isEmpty() ||
        this == context.getString(R.string.default_map_app) ||
        !isPackageExist(
            context.packageManager
        )
    ) return AppContainer.deviceDataSource.mapAppPackageNames.first().getAppName(
        context
    )

    // One package has a fixed label; any other package uses the label the package manager reports.
    return when(this) {
        "com.google.android.apps.maps" -> "Google Maps"
        else -> context.packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(this, PackageManager.GET_META_DATA)).toString()
    }
}

/**
 * Any installed package passes; only a not-found lookup gives false.
 */
fun String.isPackageExist(
    packageManager: PackageManager
) : Boolean {
    try {
        packageManager.getPackageInfo(this, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }

    return true
}

/**
 * Expects the whole and fraction parts as exactly two items. For example, ["125", "50"] passes,
 * while ["1000", "5"], a blank part or a single item fails.
 */
fun List<String>.isValidTipInput(): Boolean = size == 2 &&
        first().isNotBlank() &&
        first().length <= 3 &&
        last().isNotBlank() &&
        last().length <= 2

/**
 * For example, "v1.2.3-rc" gives "1.2.3". Text without three dot-separated numbers, such as "1.2",
 * comes back unchanged.
 */
val String.versionNumber: String
    get() {
        val pattern = "\\d+\\.\\d+\\.\\d+".toRegex()
        val matchResult = pattern.find(this)
        return matchResult?.value ?: this
    }

/**
 * The format arguments are inserted before the HTML is parsed, so markup inside them is rendered
 * too.
 */
fun Resources.getHtmlSpannedString(
    @StringRes resId: Int,
    vararg formatArgs: Any?
): Spanned = getString(resId, *formatArgs).toHtmlSpan

/**
 * Lowercases each space-separated word and then raises its first letter, so "hELLO wORLD" gives
 * "Hello World".
 */
fun String.toPascalCase(): String = split(" ").joinToString(" ") { word ->
    word.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    }
}

val String?.firstNameWithInitial: String?
    get() {
        // Blank parts left by repeated spaces are dropped, so the second item is the next real
        // word.
        val nameParts = this?.split(" ")?.getFirstLetterCapitalized()?.filter { it.isNotBlank() } ?: return null
        val firstName = nameParts.getOrNull(0) ?: return null
        // For example, the parts ["John", "Smith"] give "John S."; a single part gives just
        // "John".
        val lastInitial = nameParts.getOrNull(1)?.firstOrNull()?.let { " $it." } ?: ""
        return "$firstName$lastInitial"
    }

/**
 * Joins the first letter of every word, not just two, so "Ann Marie Lee" gives "AML". An empty
 * string gives null because no word has a first letter.
 */
val String?.bothInitials: String?
    get() = this?.split(" ")
        ?.mapNotNull { it.firstOrNull()?.toString() }
        ?.reduceOrNull { acc, initial -> acc + initial }

/**
 * A path the config files give for an image (tutorial.json icons and pictures) as a link Glide can
 * load. Full URLs stay as they are; a relative path goes under the root the config itself is read
 * from (AppContainer.setConfigDataSource): the bundled assets for the mock CDN, Firebase Storage
 * when a debug build has CDN mode off, else the session's CDN URL.
 */
fun String.buildConfigLink(context: Context): String {
    // Any scheme, not only http, counts as a full URL and is kept as it is.
    if (contains("://")) return this
    val path = removePrefix("/")
    val sessionManager = AppContainer.sessionManager
    val debug = AppContainer.deviceDataSource.isDebugBuild()
    // Mock CDN wins over CDN mode when both are set, and neither is consulted in release builds.
    // Otherwise the path is appended directly to the CDN URL with no separator added, so
    // "/img/a.png" becomes the CDN URL followed by "img/a.png".
    return when {
        debug && sessionManager.isMockCDN() -> "file:///android_asset/$path"
        debug && !sessionManager.isCDNMode() -> DriverFirebaseHelper.getFirebaseLink(
            "https://firebasestorage.googleapis.com/v0/b/FIREBASE_STORAGE_BUCKET/o/driver/$path"
        )
        else -> sessionManager.getCdnURL() + path
    }
}
