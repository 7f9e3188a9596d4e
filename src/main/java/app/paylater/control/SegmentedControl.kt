/*
 * Compose controls for choosing a payment: a dropdown of credit card types and a two-segment
 * toggle between cash and credit. Neither control keeps the chosen value itself. The caller passes
 * in the current selection and receives new picks through a callback, and the display changes only
 * after the caller passes the new value back. The dropdown's own state is just whether its menu is
 * open, and a preview draws the toggle with cash selected.
 */
package app.paylater.control

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto
import com.bralenor.driver.R
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import designsystem.theme.AppTypography
import app.payment.creditcard.creditCardTypeList

/**
 * Shows the selected card type's description in a read-only field and lists activeCreditCardTypes
 * in the menu below it. A null dto, or a null description, shows an empty field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownMenuWithDetails(
    activeCreditCardTypes: List<ActiveCreditCardTypesDto>,
    dto: ActiveCreditCardTypesDto?,
    onItemSelected: (ActiveCreditCardTypesDto) -> Unit,
) {
    // Kept with remember, so it survives recomposition but resets to closed if the composable
    // leaves the composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        // Toggles the menu regardless of the requested state
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
    ) {
        // Typing is impossible because it is readOnly and onValueChange does nothing. The
        // menuAnchor modifier makes taps on this field open the menu and positions the menu under
        // it.
        OutlinedTextField(
            value = dto?.description ?: "",
            onValueChange = {},
            readOnly = true,
            label = { Text(text = "Card type") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp).menuAnchor(type = MenuAnchorType.PrimaryNotEditable, enabled = true),
        )
        // The menu closes on an outside tap or back press through onDismissRequest, and also when
        // an item is picked.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier,
            containerColor = colorResource(2131099694)
        ) {


            // Rows keep the list's order. An empty list opens an empty menu. An item with a null
            // description shows as a blank row that can still be picked.
            activeCreditCardTypes.forEachIndexed { index, item ->


                DropdownMenuItem(
                    text = { Text(text = item.description ?: "") },
                    onClick = {
                        expanded = false
                        onItemSelected(item)
                    }
                )
                // Add divider between items (except after the last item)
                if (index < activeCreditCardTypes.size - 1) {
                    // Only the gaps between rows get a divider. For example, with 3 types, indices
                    // 0 and 1 pass the check against size - 1 = 2, so 2 dividers are drawn.
                    HorizontalDivider(
                        color = colorResource(R.color.color_receipt_backround)
                    )
                }
            }
        }
    }
}


//endregion DropdownMenuWithDetails

@Composable
@Preview
fun PreviewSegmentedControl() {
    // The callback does nothing, so tapping in the preview never changes the highlighted segment.
    SegmentedControl(
        selectedOption = PaymentOptionType.CASH,
        onItemSelection = {}
    )
}

//region SegmentedControl
@Composable
fun SegmentedControl(
    selectedOption: PaymentOptionType,
    onItemSelection: (PaymentOptionType) -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer row is clipped to 8dp corners and filled with the background color, forming the
    // track the segments sit in.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = colorResource(id = R.color.color_receipt_backround)),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The options are fixed to these two, in this order. If selectedOption matches neither,
        // both segments are drawn unselected.
        val items = listOf(PaymentOptionType.CASH, PaymentOptionType.CREDIT)

        // Each segment takes half the width through weight(1f). The selected one is inset by 4dp
        // and filled with a different color, so it looks like a raised pill inside the track.
        items.forEach { item ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(all = if (selectedOption == item) 4.dp else 0.dp)
                    .padding(top = 0.dp)
                    .clip(
                        RoundedCornerShape(6.dp)
                    )
                    .background(color = if (selectedOption == item) colorResource(R.color.color_receipt_item_disable) else colorResource(
                        R.color.color_receipt_backround
                    ))
                    .clickable {
                        // This fires even when the tapped segment is already selected, so the
                        // caller receives repeated picks of the same value.
                        onItemSelection(item)
                               },

                contentAlignment = Alignment.Center
            ) {
                // The selected segment switches to a bold style and dark text, while the other
                // keeps the regular style and subtitle color.
                Text(
                    text = item.title,
                    style = if (selectedOption == item) AppTypography.styleOneDotBold else AppTypography.styleOneDotRegular,
                    color = if (selectedOption == item)  colorResource(R.color.dark_black) else colorResource(
                        R.color.color_receipt_item_subtitle
                    ),
                )
            }
        }
    }
}
//endregion SegmentedControl
