/*
 * Draws a success mark: the filled check-circle-outline icon tinted with the app's success green
 * color resource, with size and placement set by the caller's modifier.
 */
package composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.bralenor.driver.R

object FloatingSnackBarComposables {

    /**
     * Calling the object like a function, as FloatingSnackBarComposables(Modifier), renders the
     * icon; the null contentDescription treats it as decorative.
     */
    @Composable
    operator fun invoke(modifier: Modifier) {
        Icon(
            Icons.Default.CheckCircleOutline,
            contentDescription = null,
            modifier = modifier,
            tint = colorResource(id = R.color.success_green)
        )
    }
}
