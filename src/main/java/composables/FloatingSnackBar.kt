/*
 * Draws a floating message strip: a transparent, full-width Surface holds a rounded, colored Row,
 * with a caller-supplied leading slot placed before the message text.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bralenor.driver.R
import designsystem.theme.AppTypography

@Composable
fun FloatingSnackBar(
    modifier: Modifier = Modifier,
    text: String,
    startContent: @Composable (Modifier) -> Unit,
) {

    // Padding comes after fillMaxWidth, so the 12dp margin lies inside the full width and keeps
    // the colored container away from the screen edges; the transparent color lets only the Row's
    // background show.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp),
        color = Color.Transparent
    ) {
        // The background is on the Row, which sets no width, so the rounded container is only as
        // wide as its slot and text.
        Row(
            modifier = Modifier.background(
                color = colorResource(R.color.appCastContainer),
                shape = RoundedCornerShape(8.dp)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slot receives a 16dp horizontal and 8dp vertical padding modifier, which only
            // has an effect if the caller applies it to its content.
            startContent(Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            Text(
                text = text,
                modifier = Modifier,
                color = colorResource(R.color.appCastOnContainer),
                style = AppTypography.styleOneDotRegular
            )
        }
    }
}

@Preview
@Composable
private fun FloatingSnackBarPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(R.color.appCastLightSurface)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FloatingSnackBar(
            text = "This is a floating snack bar",
            startContent = { }
        )
    }
}
