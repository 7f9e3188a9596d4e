/*
 * Wraps composable content in MaterialTheme, using a light or a dark Material 3 color scheme
 * together with the app's typography and shapes. Both schemes are built once, when the file is
 * loaded, from ThemeColors values. Each light or dark entry is mapped to the scheme role with the
 * matching name. AppTheme chooses between the schemes with a Boolean that defaults to the system
 * dark-mode setting, so callers such as previews can force either mode. Composables inside content
 * read the result through MaterialTheme.colorScheme, typography and shapes.
 */
package designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * This is a private top-level value, so the scheme object is created once rather than on every
 * recomposition. Any role not passed here keeps the default that lightColorScheme supplies.
 */
private val LightColors = lightColorScheme(
    primary = ThemeColors.md_theme_light_primary,
    onPrimary = ThemeColors.md_theme_light_onPrimary,
    primaryContainer = ThemeColors.md_theme_light_primaryContainer,
    onPrimaryContainer = ThemeColors.md_theme_light_onPrimaryContainer,
    inversePrimary = ThemeColors.md_theme_light_inversePrimary,
    secondary = ThemeColors.md_theme_light_secondary,
    onSecondary = ThemeColors.md_theme_light_onSecondary,
    secondaryContainer = ThemeColors.md_theme_light_secondaryContainer,
    onSecondaryContainer = ThemeColors.md_theme_light_onSecondaryContainer,
    tertiary = ThemeColors.md_theme_light_tertiary,
    onTertiary = ThemeColors.md_theme_light_onTertiary,
    tertiaryContainer = ThemeColors.md_theme_light_tertiaryContainer,
    onTertiaryContainer = ThemeColors.md_theme_light_onTertiaryContainer,
    background = ThemeColors.md_theme_light_background,
    onBackground = ThemeColors.md_theme_light_onBackground,
    surface = ThemeColors.md_theme_light_surface,
    onSurface = ThemeColors.md_theme_light_onSurface,
    surfaceVariant = ThemeColors.md_theme_light_surfaceVariant,
    onSurfaceVariant = ThemeColors.md_theme_light_onSurfaceVariant,
    surfaceTint = ThemeColors.md_theme_light_surfaceTint,
    inverseSurface = ThemeColors.md_theme_light_inverseSurface,
    inverseOnSurface = ThemeColors.md_theme_light_inverseOnSurface,
    error = ThemeColors.md_theme_light_error,
    onError = ThemeColors.md_theme_light_onError,
    errorContainer = ThemeColors.md_theme_light_errorContainer,
    onErrorContainer = ThemeColors.md_theme_light_onErrorContainer,
    outline = ThemeColors.md_theme_light_outline,
    outlineVariant = ThemeColors.md_theme_light_outlineVariant,
    scrim = ThemeColors.md_theme_light_scrim,
)

/**
 * This mirrors LightColors role for role. darkColorScheme fills any role that is not passed with
 * its own default, so a role added to one scheme should also be added to the other to keep the two
 * modes consistent.
 */
private val DarkColors = darkColorScheme(
    primary = ThemeColors.md_theme_dark_primary,
    onPrimary = ThemeColors.md_theme_dark_onPrimary,
    primaryContainer = ThemeColors.md_theme_dark_primaryContainer,
    onPrimaryContainer = ThemeColors.md_theme_dark_onPrimaryContainer,
    inversePrimary = ThemeColors.md_theme_dark_inversePrimary,
    secondary = ThemeColors.md_theme_dark_secondary,
    onSecondary = ThemeColors.md_theme_dark_onSecondary,
    secondaryContainer = ThemeColors.md_theme_dark_secondaryContainer,
    onSecondaryContainer = ThemeColors.md_theme_dark_onSecondaryContainer,
    tertiary = ThemeColors.md_theme_dark_tertiary,
    onTertiary = ThemeColors.md_theme_dark_onTertiary,
    tertiaryContainer = ThemeColors.md_theme_dark_tertiaryContainer,
    onTertiaryContainer = ThemeColors.md_theme_dark_onTertiaryContainer,
    background = ThemeColors.md_theme_dark_background,
    onBackground = ThemeColors.md_theme_dark_onBackground,
    surface = ThemeColors.md_theme_dark_surface,
    onSurface = ThemeColors.md_theme_dark_onSurface,
    surfaceVariant = ThemeColors.md_theme_dark_surfaceVariant,
    onSurfaceVariant = ThemeColors.md_theme_dark_onSurfaceVariant,
    surfaceTint = ThemeColors.md_theme_dark_surfaceTint,
    inverseSurface = ThemeColors.md_theme_dark_inverseSurface,
    inverseOnSurface = ThemeColors.md_theme_dark_inverseOnSurface,
    error = ThemeColors.md_theme_dark_error,
    onError = ThemeColors.md_theme_dark_onError,
    errorContainer = ThemeColors.md_theme_dark_errorContainer,
    onErrorContainer = ThemeColors.md_theme_dark_onErrorContainer,
    outline = ThemeColors.md_theme_dark_outline,
    outlineVariant = ThemeColors.md_theme_dark_outlineVariant,
    scrim = ThemeColors.md_theme_dark_scrim,
)

/**
 * When darkTheme is not passed, it is read from the current configuration through
 * isSystemInDarkTheme. A change to the system dark mode then recomposes this function and swaps
 * the color scheme.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val view = LocalContext.current

    // Only the color scheme depends on darkTheme. Typography and shapes are the same objects in
    // both modes.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = AppTypography.typography,
        shapes = ThemeShapes.shapes,
        content = content
    )
}
