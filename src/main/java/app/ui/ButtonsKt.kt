/*
 * Defines a family of Material 3 buttons that share one private composable. LabelButton,
 * PrimaryButton and SecondaryButton each forward their arguments to BaseButton and differ only in
 * the color set they pass and in whether icons can be supplied. BaseButton sets a 48 dp height and
 * 8 dp rounded corners, and lays out an optional leading icon, the text and an optional trailing
 * icon in one row. The public buttons default their modifier to full width, so a caller that
 * passes its own modifier loses that width unless it adds it again.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import designsystem.theme.AppTypography.styleOneDotBold

/**
 * Falls back to secondaryButtonColors when no color set is given; the 48 dp height is chained onto
 * the caller's modifier rather than replacing it.
 */
@Composable
private fun BaseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    colors: ButtonColors = secondaryButtonColors,
    onClick : () -> Unit
) = Button(
    onClick = onClick,
    modifier = modifier.height(48.dp),
    enabled = enabled,
    shape = RoundedCornerShape(8.dp),
    colors = colors,
    content = {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Icons have a null contentDescription, so accessibility services read only the text;
            // the padding sits on the side facing the text, giving a 20 dp gap.
            if (leadingIcon != null) {
                Icon(
                    imageVector = leadingIcon,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 20.dp)
                )
            }
            // Overrides the font size to 18 sp on top of the shared bold style, whatever size that
            // style defines.
            Text(
                text = text,
                style = styleOneDotBold.copy(fontSize = 18.sp)
            )
            // Mirrors the leading icon, with its padding on the start side.
            if (trailingIcon != null) {
                Icon(
                    imageVector = trailingIcon,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 20.dp)
                )
            }
        }
    }
)

/**
 * Passes null for both icons, so this variant can never show one.
 */
@Composable
fun LabelButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    text: String,
    onClick : () -> Unit
) = BaseButton(
    modifier = modifier,
    enabled = enabled,
    text = text,
    leadingIcon = null,
    trailingIcon = null,
    colors = labelButtonColors,
    onClick = onClick
)

/**
 * Unlike the other previews, renders inside a Surface, which supplies a themed background and
 * content color.
 */
@Preview
@Composable
fun LabelButtonPreview() {
    Surface {
        LabelButton(
            text = "Continue",
            onClick = {}
        )
    }
}

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    text: String,
    onClick : () -> Unit
) = BaseButton(
    modifier = modifier,
    enabled = enabled,
    text = text,
    leadingIcon = null,
    trailingIcon = null,
    colors = primaryButtonColors,
    onClick = onClick
)

@Preview
@Composable
fun PrimaryButtonPreview() {
    PrimaryButton(
        text = "Continue"
    ) {}
}

/**
 * With enabled = false, Button draws the disabled colors from the passed ButtonColors and ignores
 * clicks.
 */
@Preview
@Composable
fun PrimaryButtonPreviewDisabled() {
    PrimaryButton(
        text = "Continue",
        enabled = false
    ) {}
}

/**
 * The only public variant that exposes icons; either, both or neither may be given, and null
 * leaves that slot empty.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    text: String,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onClick : () -> Unit
) = BaseButton(
    modifier = modifier,
    enabled = enabled,
    text = text,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    colors = secondaryButtonColors,
    onClick = onClick
)

@Preview
@Composable
fun SecondaryButtonPreview() {
    SecondaryButton(
        text = "Continue",
        leadingIcon = Icons.Default.Add,
        trailingIcon = Icons.AutoMirrored.Filled.ArrowForward,
    ) {}
}

@Preview
@Composable
fun SecondaryButtonPreviewDisabled() {
    SecondaryButton(
        text = "Continue",
        enabled = false,
        leadingIcon = Icons.Default.Add,
        trailingIcon = Icons.AutoMirrored.Filled.ArrowForward,
    ) {}
}
