/*
 * Builds a fixed test user around a timeline, runs the attribute calculator for eight named
 * attributes and turns the result map into readable "Title Case: value" lines. It also turns three
 * daily-average attributes into a health score: each is divided by its own weight, the three are
 * summed, the sum is passed through a logistic curve, and the result is rounded and given a floor.
 * The two extension functions at the end do the rounding and the curve.
 */
package app.engine

import com.dortelor.multidecisionengine.attribute.UserAttributes
import com.dortelor.multidecisionengine.models.AttributeCalculator
import com.dortelor.multidecisionengine.models.DeviceInfo
import com.dortelor.multidecisionengine.models.OperatingSystem
import com.dortelor.multidecisionengine.models.Timeline
import com.dortelor.multidecisionengine.models.User
import com.dortelor.multidecisionengine.util.zeroIfNotFinite
import kotlin.math.exp

@OptIn(BetaFeature::class)
fun computeAttributesByMap(tl: Timeline): String {
    val attributeNames = mutableListOf(
        "home.count",
        "work.count",
        "sports.weekly.duration",
        "biking.weekly.duration",
        "walking.weekly.duration",
        "home.weekend.weekly.duration",
        "home.nonbusiness.daily.duration",
        "work.weekly.duration",
        )

    val attributeCalculator = AttributeCalculator(attributeNames)
    val user = User(
        userId = "123456",
        appId = "abcdef",
        eventTimeline = tl,
        segments = emptySet(),
        deviceInfo = DeviceInfo(OperatingSystem.ANDROID, SDKOperatingSystemVersion = "aaaa", SDKVersion = "1.0"),
    )
    attributeCalculator.calculate(UserAttributes(user))

    var attributeResult = ""

    // Uses the map's string form: the braces are stripped and the text is split on commas, so each
    // entry arrives as " key=value", with a leading space on every entry but the first.
    val entries = attributeCalculator.attributes.toString().replace("{", "").replace("}", "").split(",")
    for (entry in entries) {
        entry.replace("=", ": ")
        // The key is the text before the first '=' and the value is the text after the last '='.
        val all = entry.split("=")
        val header = all.first()

        // Turn "a.b.c" into "A B C"
        val headerList = header.split(".")
        var newLine = ""
        for (part in headerList) {
             // Each dot-separated part is trimmed, which also drops the leading space left by the
             // comma split, and is capitalised. For example, "home.weekend.weekly.duration"
             // becomes "Home Weekend Weekly Duration".
             newLine = "$newLine${part.trim().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }} "
        }

        attributeResult = "$attributeResult${newLine.trim()}: ${all.last()}\n"
    }

    return attributeResult
}

@OptIn(BetaFeature::class)
fun computeHealthScore(attribute: AttributeCalculator): Double {
    val weightWalking = 1500.0
    val weightBiking = 2500.0
    val weightSport = 12.0

    // Each weight scales its attribute to one unit: 1500 walking, 2500 biking or 12 sport becomes
    // 1.0. A missing key contributes 0.0 through the elvis operator.
    var score = (attribute.attributes["transport.walking.distance.*.daily.average"]
        ?.div(weightWalking) ?: 0.0).zeroIfNotFinite() +
    (attribute.attributes["transport.biking.distance.*.daily.average"]
        ?.div(weightBiking) ?: 0.0 ).zeroIfNotFinite() +
    (attribute.attributes["stationary.sport.duration.*.daily.average"]
        ?.div(weightSport) ?: 0.0).zeroIfNotFinite()

    // With a midpoint of 0.9, a sum of 0.9 maps to 0.5, and a sum of 0 maps to 1/(1+e^0.9) ≈
    // 0.289.
    score = ((score.sigmoid(midpoint = 0.9, factor = 1.0) ) ).hoboRound()
    // Raises every result below 0.5 to 0.5, so the returned score lies between 0.5 and 1.0.
    score = score.coerceAtLeast(0.5)
    return score
}

/**
 * Rounds to three decimals; Math.rint breaks ties to even. For example, 0.2894 → 289.4 → 289 →
 * 0.289.
 */
fun Double.hoboRound() = Math.rint(this * 1000) / 1000.0
/**
 * Standard logistic function, equal to 0.5 at the midpoint. A larger factor makes the curve
 * steeper.
 */
fun Double.sigmoid(midpoint: Double = 0.0, factor: Double = 1.0) = 1.0 / (1.0 + exp(-factor * (this - midpoint)))
