/*
 * Sets up the app's fonts and text styles. It loads two font families from bundled font resources,
 * each holding one font, and builds two standalone 16 sp styles on top of them. It also builds a
 * Material 3 Typography, which Theme.kt passes to MaterialTheme.
 */
package designsystem.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bralenor.driver.R

object AppTypography {
/**
 * Each family contains a single font, so any weight requested from it falls back to that one font
 * file.
 */
val oneDotBold = FontFamily(
    Font(R.font.one, FontWeight.Bold)
)

val oneDotRegular = FontFamily(
    Font(R.font.one_normal, FontWeight.Normal)
)

/**
 * The standalone styles set no weight or line height, so those values come from the family's
 * single font and from whatever style they are merged into.
 */
val styleOneDotRegular = TextStyle(
    fontSize = 16.sp,
    fontFamily = oneDotRegular
)

val styleOneDotBold = TextStyle(
    fontSize = 16.sp,
    fontFamily = oneDotBold
)

/**
 * Only five slots are overridden here, and the Typography constructor fills every other slot with
 * the Material 3 defaults. headlineSmall is the only one that fixes a color. Text in that style
 * therefore stays opaque black under both color schemes unless the caller passes a color.
 */
val typography = Typography(
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 32.sp,
        letterSpacing = 0.sp,
        color = Color(0xFF000000)
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 32.sp,
        letterSpacing = 0.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
        letterSpacing = 0.15.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp
    ),
    labelMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp
    )

)
}
