/*
 * Holds the fixed colors of a light and a dark Material 3 scheme as named constants, one per color
 * role, with the same role names in each set. Each value is an ARGB long passed to Color, and
 * every one has alpha FF, so all colors are opaque. Nothing here is computed, so editing a value
 * changes only that palette entry.
 */
package designsystem.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
/**
 * Light set: each on-role is the color for content drawn over the role of the same name, for
 * example onPrimary over primary.
 */
val md_theme_light_primary: Color = Color(0xFF006491)
val md_theme_light_onPrimary: Color = Color(0xFFFFFFFF)
/**
 * The light container values reappear as the dark set's on-container colors; for example,
 * 0xFFFFDDB3 is also md_theme_dark_onPrimaryContainer.
 */
val md_theme_light_primaryContainer: Color = Color(0xFFFFDDB3)
val md_theme_light_onPrimaryContainer: Color = Color(0xFF291800)
val md_theme_light_secondary: Color = Color(0xFF6F5B40)
val md_theme_light_onSecondary: Color = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer: Color = Color(0xFFFBDEBC)
val md_theme_light_onSecondaryContainer: Color = Color(0xFF271904)
val md_theme_light_tertiary: Color = Color(0xFF51643F)
val md_theme_light_onTertiary: Color = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer: Color = Color(0xFFD4EABB)
val md_theme_light_onTertiaryContainer: Color = Color(0xFF102004)
val md_theme_light_error: Color = Color(0xFFBA1A1A)
val md_theme_light_errorContainer: Color = Color(0xFFFFDAD6)
val md_theme_light_onError: Color = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer: Color = Color(0xFF410002)
/**
 * Background and surface share one value in this set, as they also do in the dark set.
 */
val md_theme_light_background: Color = Color(0xFFFFFFFF)
val md_theme_light_onBackground: Color = Color(0xFF1F1B16)
val md_theme_light_surface: Color = Color(0xFFFFFFFF)
val md_theme_light_onSurface: Color = Color(0xFF1F1B16)
val md_theme_light_surfaceVariant: Color = Color(0xFFF0E0CF)
val md_theme_light_onSurfaceVariant: Color = Color(0xFF4F4539)
val md_theme_light_outline: Color = Color(0xFF817567)
val md_theme_light_inverseOnSurface: Color = Color(0xFFF9EFE7)
val md_theme_light_inverseSurface: Color = Color(0xFF34302A)
/**
 * This equals md_theme_dark_primary, and md_theme_dark_inversePrimary equals
 * md_theme_light_surfaceTint, so each theme's inverse primary is the other theme's tint.
 */
val md_theme_light_inversePrimary: Color = Color(0xFFFFB951)
val md_theme_light_shadow: Color = Color(0xFF000000)
val md_theme_light_surfaceTint: Color = Color(0xFF825500)
val md_theme_light_outlineVariant: Color = Color(0xFFD3C4B4)
val md_theme_light_scrim: Color = Color(0xFF000000)


/**
 * Dark set: it uses the same role names as above, and its shadow and scrim repeat the light
 * values.
 */
val md_theme_dark_primary: Color = Color(0xFFFFB951)
val md_theme_dark_onPrimary: Color = Color(0xFF452B00)
val md_theme_dark_primaryContainer: Color = Color(0xFF633F00)
val md_theme_dark_onPrimaryContainer: Color = Color(0xFFFFDDB3)
val md_theme_dark_secondary: Color = Color(0xFFDDC2A1)
val md_theme_dark_onSecondary: Color = Color(0xFF3E2D16)
val md_theme_dark_secondaryContainer: Color = Color(0xFF56442A)
val md_theme_dark_onSecondaryContainer: Color = Color(0xFFFBDEBC)
val md_theme_dark_tertiary: Color = Color(0xFFB8CEA1)
val md_theme_dark_onTertiary: Color = Color(0xFF243515)
val md_theme_dark_tertiaryContainer: Color = Color(0xFF3A4C2A)
val md_theme_dark_onTertiaryContainer: Color = Color(0xFFD4EABB)
val md_theme_dark_error: Color = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer: Color = Color(0xFF93000A)
val md_theme_dark_onError: Color = Color(0xFF690005)
val md_theme_dark_onErrorContainer: Color = Color(0xFFFFDAD6)
val md_theme_dark_background: Color = Color(0xFF121212)
val md_theme_dark_onBackground: Color = Color(0xFFEAE1D9)
val md_theme_dark_surface: Color = Color(0xFF121212)
val md_theme_dark_onSurface: Color = Color(0xFFEAE1D9)
/**
 * This equals md_theme_light_onSurfaceVariant and also md_theme_dark_outlineVariant below.
 */
val md_theme_dark_surfaceVariant: Color = Color(0xFF4F4539)
val md_theme_dark_onSurfaceVariant: Color = Color(0xFFD3C4B4)
val md_theme_dark_outline: Color = Color(0xFF9C8F80)
val md_theme_dark_inverseOnSurface: Color = Color(0xFF1F1B16)
val md_theme_dark_inverseSurface: Color = Color(0xFFEAE1D9)
val md_theme_dark_inversePrimary: Color = Color(0xFF825500)
val md_theme_dark_shadow: Color = Color(0xFF000000)
val md_theme_dark_surfaceTint: Color = Color(0xFFFFB951)
val md_theme_dark_outlineVariant: Color = Color(0xFF4F4539)
val md_theme_dark_scrim: Color = Color(0xFF000000)
}
