/*
 * Defines three theme choices: system, light and dark.
 */
package com.bralenor.mobile.commons.presentation.dialog.theme

enum class ThemeType {
    SYSTEM,
    LIGHT,
    DARK
}
