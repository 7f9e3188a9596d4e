package app.ui

import androidx.compose.runtime.Composable

/**
 * Holds shared composable lambdas so screens can pass them around as values.
 */
object ButtonComposables {

    /**
     * A label button reading "Back" whose click does nothing.
     */
    val backButton: @Composable () -> Unit = {
        LabelButton(text = "Back", onClick = {})
    }
}
