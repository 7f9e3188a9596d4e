/*
 * Draws a horizontal dashed line that spans the full available width. The dash and gap lengths are
 * given in dp and converted to pixels for the path effect, and the line's thickness sets the
 * canvas height.
 */
package app.paylater.control

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bralenor.driver.R

/**
 * By default the line is 1 dp thick with 4 dp dashes and 4 dp gaps, coloured from a resource.
 */
@Composable
fun DottedLine(
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.glorybee),
    height: Dp = 1.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp
) {
    // The dash intervals must be given in pixels, so the current density is read to convert them
    // from dp.
    val density = LocalDensity.current
    // The intervals alternate on and off lengths, and the zero phase starts the line with a dash.
    // At density 2, for example, this gives 8 px dashes and 8 px gaps, so the pattern repeats
    // every 16 px.
    val dashEffect = PathEffect.dashPathEffect(
        floatArrayOf(
            with(density) { dashLength.toPx() },
            with(density) { gapLength.toPx() }
        ),
        0f
    )

    // The size modifiers are chained after the caller's modifier, so the full width and the stroke
    // height are applied on top of it.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // The stroke is centred on y = size.height / 2, so its width fills the canvas height.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = height.toPx(),
            pathEffect = dashEffect
        )
    }
}
