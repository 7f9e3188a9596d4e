/*
 * Provides three Material 3 button color sets read from Android color resources, for buttons to
 * pass as their colors. Each getter builds a new ButtonColors on every read.
 */
package app.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.bralenor.driver.R

val primaryButtonColors: ButtonColors
    /**
     * The getter is composable because colorResource looks up colors in the current composition's
     * resources, so these values can only be read from composable code.
     */
    @Composable get() = ButtonColors(
        containerColor = colorResource(R.color.purple_200),
        contentColor = colorResource(R.color.blue_500),
        disabledContainerColor = colorResource(R.color.black),
        disabledContentColor = colorResource(R.color.red_500)
    )

val secondaryButtonColors: ButtonColors
    @Composable get() = ButtonColors(
        containerColor = colorResource(R.color.black_overlay),
        contentColor = colorResource(R.color.teal_200),
        disabledContainerColor = colorResource(R.color.white),
        disabledContentColor = colorResource(R.color.white_disabled)
    )

val labelButtonColors: ButtonColors
    /**
     * The disabled values reuse the enabled resources, so a button using these colors looks the
     * same when disabled.
     */
    @Composable get() = ButtonColors(
        containerColor = colorResource(R.color.label_button_container),
        contentColor = colorResource(R.color.label_button_content),
        disabledContainerColor = colorResource(R.color.label_button_container),
        disabledContentColor = colorResource(R.color.label_button_content)
    )
