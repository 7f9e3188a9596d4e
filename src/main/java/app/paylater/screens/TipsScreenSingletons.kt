/*
 * Holds fixed composable lambdas for slot content: a horizontal-dots icon, a styled "Delete Tip"
 * label, a "$" prefix and an "Amount" label. Each property is created once, so every caller gets
 * the same lambda.
 */
package app.paylater.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import designsystem.theme.AppTypography

object TipsScreenSingletons {
    /**
     * The null content description leaves this icon out of accessibility announcements.
     */
    internal val moreOptionsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreHoriz,
            contentDescription = null,
            tint = colorResource(2131099916)
        )
    }
    internal val deleteTipLabel: @Composable () -> Unit = {
        Text(
            text = "Delete Tip",
            color = colorResource(2131100811),
            style = AppTypography.styleOneDotRegular
        )
    }
    internal val currencyPrefix: @Composable () -> Unit = {
        Text(text = "$")
    }
    internal val amountLabel: @Composable () -> Unit = {
        Text(text = "Amount")
    }
}
