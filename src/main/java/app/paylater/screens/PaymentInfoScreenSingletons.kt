/*
 * Holds fixed composable lambdas for slot content: two identical "Amount" labels, a tinted icon
 * and a "$" prefix. Each is created once, so every caller reuses the same object across
 * recompositions.
 */
package app.paylater.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource

object PaymentInfoScreenSingletons {
    internal val amountLabel: @Composable () -> Unit = {
        Text(text = "Amount")
    }
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    internal val paymentIcon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(2131231066),
            contentDescription = null,
            tint = colorResource(2131099917)
        )
    }
    internal val amountInputLabel: @Composable () -> Unit = {
        Text(text = "Amount")
    }
    internal val currencyPrefix: @Composable () -> Unit = {
        Text(text = "$")
    }
}
