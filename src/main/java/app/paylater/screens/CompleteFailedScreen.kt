/*
 * Draws, inside the caller's Column, an optional message and a bottom button; it holds no state,
 * reading the flag from the content and passing the click to the view model.
 */
package app.paylater.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import com.bralenor.driver.R
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel
import designsystem.theme.AppTypography
import payment.CompleteFailedContent

/**
 * Shown after the payment could not be sent three times (the delivery is completed anyway); the
 * button sends CompleteFailed, which closes the pay-later flow.
 */
@Composable
fun ColumnScope.CompleteFailedScreen(
    viewModel: PayLaterViewModel,
    currentScreen: CompleteFailedContent
) {
    // When the flag is false, only the spacer and the button are drawn.
    if (currentScreen.isCompleteFailed) {
        Text(
            text = stringResource(R.string.pay_later_complete_failed),
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.dark_charcoal),
            style = AppTypography.styleOneDotBold
        )
    }
    // The weight modifier comes from ColumnScope; the spacer fills the remaining height, which
    // pushes the button to the bottom.
    Spacer(modifier = Modifier.weight(1f))
    PrimaryButton(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        text = stringResource(R.string.continue_text)
    ) {
        // The click only forwards an event; any navigation is left to the view model.
        viewModel.onEvent(PayLaterViewModel.PayLaterEvent.CompleteFailed)
    }
}
