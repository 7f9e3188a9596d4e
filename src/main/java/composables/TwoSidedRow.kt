/*
 * Places two caller-supplied slots in one vertically centered row, pushing the first to the start
 * and the second to the end.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TwoSideRowPreview() {

    TwoSidedRow(
        leftContent = { },
        rightContent = { }
    )
}

/**
 * The default fills the width so that SpaceBetween has room to split the slots; a caller's
 * modifier replaces it entirely.
 */
@Composable
fun TwoSidedRow(
    modifier: Modifier = Modifier.fillMaxWidth(),
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leftContent()
        rightContent()
    }
}
