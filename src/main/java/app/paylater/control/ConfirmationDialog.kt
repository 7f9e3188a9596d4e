/*
 * Shows a Material 3 alert dialog that asks the user to confirm or cancel an action, with a bold
 * title, a message and two text buttons, all text set at 17sp. The caller controls visibility: the
 * dialog never hides itself, so onConfirm and onDismiss must change whatever state keeps it
 * composed.
 */
package app.paylater.control

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.bralenor.driver.R
import designsystem.theme.AppTypography.oneDotBold
import designsystem.theme.AppTypography.oneDotRegular

@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // onDismiss handles both the dismiss request (back press or tap outside) and the dismiss
    // button, so those paths behave the same as cancelling.
    AlertDialog(
        onDismissRequest = onDismiss, confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.error
                )
            ) {
                // The explicit color here overrides the error content color set on the button, so
                // the label shows the off-red resource color instead.
                Text(
                    text = confirmButtonText,
                    color = colorResource(R.color.off_red_error_400_color),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontFamily = oneDotRegular
                    )
                )
            }
        }, dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                // No button colors are set for dismiss, so this explicit color alone decides the
                // label's color.
                Text(
                    text = dismissButtonText,
                    color = colorResource(R.color.primary_50),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontFamily = oneDotRegular
                    )
                )
            }
        }, title = {
            Text(
                text = title,
                color = colorResource(R.color.neutral_200),
                style = TextStyle(
                    fontSize = 17.sp,
                    fontFamily = oneDotBold
                )
            )
        }, text = {
            Text(
                text = message,
                color = colorResource(R.color.neutral_300),
                style = TextStyle(
                    fontSize = 17.sp,
                    fontFamily = oneDotRegular
                )
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        textContentColor = MaterialTheme.colorScheme.onSurface
    )
}
