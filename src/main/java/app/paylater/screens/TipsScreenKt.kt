/*
 * Builds the tip editing step as composables placed into a caller's Column, and turns every user
 * action into a PayLaterViewModel event instead of changing state locally. The screen reads a
 * TipsContent: when its tipPaymentMethod is null it shows an empty message and an add button,
 * otherwise a header with a remove menu, an optional payment type selector and an amount field.
 * Each edit sends UpdateTip with a modified copy of the TipsContent, so the display changes only
 * once the model supplies a new TipsContent. Continue and back buttons at the bottom send
 * TipsContinue and TipsBack.
 */
package app.paylater.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.paylater.control.SegmentedControl
import app.ui.LabelButton
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import designsystem.theme.AppTypography.styleOneDotBold
import designsystem.theme.AppTypography.styleOneDotRegular
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel
import com.bralenor.mobile.commons.util.extensions.isNull
import payment.TipsContent
import java.math.BigDecimal

/**
 * The ColumnScope receiver is needed for the weighted Spacer and the align modifier below, so this
 * must be called from inside a Column.
 */
@Composable
fun ColumnScope.TipsScreen(
    model: PayLaterViewModel,
    currentScreen: TipsContent
) {

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        color = colorResource(id = R.color.white)
    ) {
        TipsSection(currentScreen, model)
    }

    // Uses the same null check as the empty message inside TipsSection, so the add button and that
    // message appear and disappear together.
    AnimatedVisibility(
        visible = currentScreen.tipPaymentMethod.isNull()
    ) {
        AddTipButton(currentScreen, model, this)
    }

    // Weight 1f takes all height left over in the parent Column, which pushes the button column to
    // the bottom.
    Spacer(modifier = Modifier.weight(1f))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.End)
            .padding(vertical = 24.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryButton(
            text = stringResource(R.string.continue_text),
            onClick = { onPrimaryButtonClicked(model) }
        )

        LabelButton(
            text = stringResource(R.string.back),
            onClick = { onSecondaryButtonClicked(model) },
        )
    }
}

@Composable
private fun ColumnScope.TipsSection(
    currentScreen: TipsContent,
    model: PayLaterViewModel
) {

    // The tip header, selector and amount field appear only while the tipPaymentMethod and its
    // optionType are both non-null. When either is null, only the empty message can show.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        AnimatedVisibility(
            visible = currentScreen.tipPaymentMethod.isNull(),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            // The Column's scope is passed in explicitly so that NoTipsMessage, which is not a
            // ColumnScope extension, can still use align(CenterHorizontally).
            NoTipsMessage(this@Column, this)
        }

        currentScreen.tipPaymentMethod?.optionType?.let { type ->

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = if (type.isCash) "Cash Tip" else "Tip",
                    color = colorResource(id = R.color.text_color1),
                    style = styleOneDotBold
                )

                Box(contentAlignment = Alignment.TopStart) {
                    // Each tip row keeps its own menu flag. The flag is opened by the icon and
                    // closed by dismissal or by picking the menu item.
                    val openMenu = remember {
                        mutableStateOf(false)
                    }
                    IconButton(
                        onClick = { openMenu.value = true },
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = openMenu.value,
                        onDismissRequest = { openMenu.value = false },
                        containerColor = colorResource(id = R.color.secondary_color),
                    ) {
                        TipMenuItemContent(model, currentScreen, openMenu)
                    }
                }
            }

            // The selector is hidden whenever isPaymentWithCash is true, so the option type can't
            // be changed from here in that case.
            AnimatedVisibility(visible = !currentScreen.isPaymentWithCash) {
                PaymentMethodSelector(currentScreen, model, this)
            }

            // Zero and negative amounts show as empty text. For example, an amount of 0 shows ""
            // and an amount of 12.5 shows "12.5".
            val amountText = currentScreen.tipPaymentMethod?.amount?.let { amount ->
                if (amount > BigDecimal.ZERO) amount.toString() else ""
            } ?: ""
            // The text as typed is kept while it still matches the amount, so a trailing or
            // leading point stays visible during entry.
            val typedText = remember { mutableStateOf(amountText) }
            // Because compareTo ignores scale, typed "5." or "5.00" still matches an amount of 5.
            // Typed "abc" parses to null and falls back to amountText.
            val typedAmount = typedText.value.toBigDecimalOrNull()
            val shownText = if (typedAmount != null &&
                typedAmount.compareTo(currentScreen.tipPaymentMethod?.amount ?: BigDecimal.ZERO) == 0
            ) typedText.value else amountText
            // The field is driven by the model. If no updated TipsContent comes back, the typed
            // text no longer matches the stored amount, and the old amountText is shown again.
            OutlinedTextField(
                value = shownText,
                onValueChange = { text ->
                    typedText.value = text
                    onTipAmountChanged(model, currentScreen, text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 32.dp),
                label = { Text(text = "Tip amount") },
                prefix = { Text(text = "$") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
            )
        }
    }
}

@Composable
private fun AddTipButton(
    currentScreen: TipsContent,
    model: PayLaterViewModel,
    scope: AnimatedVisibilityScope
) {
    with(scope) {
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 58.dp, vertical = 24.dp),
            text = currentScreen.getAddTipText(),
            leadingIcon = Icons.Default.Add,
            onClick = { onAddTipClicked(model) }
        )
    }
}

@Composable
private fun PaymentMethodSelector(
    currentScreen: TipsContent,
    model: PayLaterViewModel,
    scope: AnimatedVisibilityScope
) {
    with(scope) {
        SegmentedControl(
            selectedOption = currentScreen.tipPaymentMethod!!.optionType,
            onItemSelection = { updateType ->
                onPaymentTypeSelected(model, currentScreen, updateType)
            }
        )
    }
}

@Composable
private fun NoTipsMessage(columnScope: ColumnScope, animatedVisibilityScope: AnimatedVisibilityScope) {
    // Alignment needs the Column's scope, which is why ColumnScope is passed here as a parameter
    // rather than used as a receiver.
    with(columnScope) {
        Text(
            text = "No tips have been added",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 40.dp),
            color = colorResource(id = R.color.text_color2),
            style = styleOneDotRegular.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
private fun ColumnScope.TipMenuItemContent(
    model: PayLaterViewModel,
    currentScreen: TipsContent,
    openMenu: MutableState<Boolean>
) {
    // This is a ColumnScope extension because DropdownMenu content runs in a ColumnScope.
    DropdownMenuItem(
        text = { Text(text = "Remove Tip") },
        onClick = { onTipMenuItemClicked(model, currentScreen, openMenu) },
        contentPadding = PaddingValues(horizontal = 8.dp)
    )
}

private fun onAddTipClicked(model: PayLaterViewModel) {
    // The model decides what an added tip starts with. This screen only shows the tip rows once
    // tipPaymentMethod is non-null.
    model.onEvent(PayLaterViewModel.PayLaterEvent.AddTip)
}

private fun onPrimaryButtonClicked(model: PayLaterViewModel) {
    model.onEvent(PayLaterViewModel.PayLaterEvent.TipsContinue)
}

private fun onSecondaryButtonClicked(model: PayLaterViewModel) {
    model.onEvent(PayLaterViewModel.PayLaterEvent.TipsBack)
}

private fun onTipAmountChanged(
    model: PayLaterViewModel,
    currentScreen: TipsContent,
    text: String
) {
    // Text that doesn't parse counts as zero. Empty input becomes 0 and then shows as "", while
    // "12.50" is sent as 12.50.
    val amount = text.toBigDecimalOrNull() ?: BigDecimal.ZERO
    // Everything in the screen state except the amount is copied unchanged. The non-null assertion
    // holds because the amount field only exists while a tip is present.
    model.onEvent(
        PayLaterViewModel.PayLaterEvent.UpdateTip(
            tipsContent = currentScreen.copy(
                tipPaymentMethod = currentScreen.tipPaymentMethod!!.copy(amount = amount)
            )
        )
    )
}

private fun onTipMenuItemClicked(
    model: PayLaterViewModel,
    currentScreen: TipsContent,
    openMenu: MutableState<Boolean>
) {
    // The menu is closed before the event is sent. Removing the tip leaves the Box, and its
    // remembered flag, out of composition.
    openMenu.value = false
    // Setting tipPaymentMethod to null brings back the empty message and the add button. It also
    // drops the amount field's remembered text, so a later tip starts from the model's amount.
    model.onEvent(PayLaterViewModel.PayLaterEvent.UpdateTip(
        tipsContent = currentScreen.copy(
            tipPaymentMethod = null
        )
    ))
}

private fun onPaymentTypeSelected(
    model: PayLaterViewModel,
    currentScreen: TipsContent,
    updateType: PaymentOptionType
) {
    // Only the option type is replaced, so the entered amount carries over when switching between
    // types.
    model.onEvent(
        PayLaterViewModel.PayLaterEvent.UpdateTip(
            tipsContent = currentScreen.copy(
                tipPaymentMethod = currentScreen.tipPaymentMethod!!.copy(optionType = updateType)
            )
        )
    )
}
