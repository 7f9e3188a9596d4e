/*
 * Composables draw the pay-later payment-info step. PaymentInfoScreen walks the options of a
 * PaymentInfoContent and draws a read-only prepaid block or an editable method block for each one.
 * Below them come a validation and total row, an add button and a continue button. Every user
 * action goes back to the view model as a PayLaterEvent through onEvent. PaymentMethodSection
 * never changes its option: it reports edits through onOptionChange as a copy plus a delete flag,
 * and the screen then recomposes from the new content. Local remembered state holds only the
 * delete-dialog flag and the typed amount text.
 */
package app.paylater.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.paylater.control.ConfirmationDialog
import app.paylater.control.DottedLine
import app.paylater.control.DropdownMenuWithDetails
import app.paylater.control.SegmentedControl
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import com.bralenor.driver.R
import composables.CurrencyTextField
import designsystem.theme.AppTypography
import payment.PaymentInfoContent
import payment.PaymentOptionContent

import com.bralenor.deliveryrun.dto.ActiveCreditCardTypesDto
import com.bralenor.driver.features.paylater.domain.PaymentOptionType
import com.bralenor.driver.features.paylater.presentation.AmountView
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel

import java.math.BigDecimal

/**
 * Declared on ColumnScope so that the weighted Spacer and the align calls below act on the
 * caller's column. Those modifiers only exist in that scope.
 */
@Composable
fun ColumnScope.PaymentInfoScreen(
    viewModel: PayLaterViewModel,
    currentScreen: PaymentInfoContent
) {
    Surface(color = colorResource(id = R.color.white100)) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Options render in list order. The index only sets the 16dp top padding on the first
            // entry and the number shown in a method's header. Every entry, the last included, is
            // followed by a dotted line.
            currentScreen.paymentOptions.forEachIndexed { index, option ->
                if (option.isPrePaid) {
                    // No change callback is passed here, so a prepaid option cannot be edited or
                    // deleted on this screen.
                    PrePaidSection(
                        modifier = Modifier
                            .padding(top = if (index == 0) 16.dp else 0.dp),
                        option
                    )
                } else {
                    // Missing card types fall back to an empty list, so the dropdown still renders.
                    val creditCardTypes =
                        viewModel.state.value.activeCreditCardTypes
                            ?: listOf()

                    // One callback carries both edits (doDelete false) and deletions (doDelete
                    // true) in a single OnOptionChange event, and the view model tells them apart.
                    PaymentMethodSection(
                        modifier = Modifier
                            .padding(top = if (index == 0) 16.dp else 0.dp),
                        index,
                        option,
                        creditCardTypes,
                        onOptionChange = { paymentOption, doDelete ->
                            viewModel.onEvent(
                                PayLaterViewModel.PayLaterEvent.OnOptionChange(
                                    paymentOption,
                                    doDelete
                                )
                            )
                        },
                    )
                }
                DottedLine(modifier = Modifier.padding(vertical = 16.dp))
            }

            // With an empty option list neither the total nor the error is drawn, only the add and
            // continue buttons.
            if (currentScreen.paymentOptions.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon and message appear only when the screen is invalid and a message is
                    // present. An invalid screen with a null message shows just the total.
                    if (!currentScreen.isValid && currentScreen.errorMessage != null && currentScreen.paymentOptions.isNotEmpty()) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_info),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = colorResource(R.color.negative100)
                            )

                            currentScreen.errorMessage?.let {
                                Text(
                                    text = it,
                                    color = colorResource(R.color.negative100),
                                    style = AppTypography.styleOneDotRegular
                                )
                            }
                        }
                    }
                    // The weighted spacer pushes the label and amount to the row's end, whether or
                    // not the error occupies its start.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = "Order Total:",
                        color = colorResource(R.color.charcoal200),
                        style = AppTypography.styleOneDotRegular,
                        modifier = Modifier
                            .padding(end = 6.dp)
                    )

                    // Shows the sum the user entered. isValid is passed along so the amount view
                    // can reflect the same validity that gates the continue button.
                    AmountView(
                        currentScreen.userFilledAmount,
                        currentScreen.isValid
                    )
                }
            }
        }
    }

    // The button is visible while there are zero or one options. For example, with one option a
    // tap adds a second, the size becomes 2, and the button slides out.
    AnimatedVisibility(
        visible = currentScreen.paymentOptions.size <= 1,
        modifier = Modifier.align(Alignment.CenterHorizontally)
    ) {
        val modifier = Modifier
            .wrapContentWidth()
            .align(Alignment.CenterHorizontally)
            .padding(top = 24.dp)

        SecondaryButton(
            modifier = modifier,
            text = "Add Payment Method",
            leadingIcon = Icons.Default.Add,
        ) {
            // The screen itself does not build the new option. It only signals the request and
            // redraws from the view model's next content.
            viewModel.onEvent(PayLaterViewModel.PayLaterEvent.AddPaymentMethod)
        }
    }

    // Takes the leftover column height so the continue button sits at the bottom.
    Spacer(modifier = Modifier.weight(1f))
    PrimaryButton(
        modifier = Modifier
            .padding(start = 16.dp, top = 50.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        enabled = currentScreen.isValid,
        text = stringResource(id = R.string.continue_text),
    ) {
        // The button is disabled while currentScreen.isValid is false, so this event is only sent
        // for a valid screen.
        viewModel.onEvent(PayLaterViewModel.PayLaterEvent.OrderContinue)
    }
}

/**
 * Only the header sits inside the Column that receives modifier. The segmented control, amount
 * field and card dropdown are emitted straight into the caller's layout.
 */
@Composable
fun PaymentMethodSection(
    modifier: Modifier,
    index: Int,
    paymentOptionContent: PaymentOptionContent,
    activeCardTypes: List<ActiveCreditCardTypesDto>,
    onOptionChange: (PaymentOptionContent, Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Dialog visibility is kept per composition position. It is set by the bin button and
            // cleared by either dialog button.
            val showDeleteDialog = remember { mutableStateOf(false) }

            Text(
                text = "Payment Method #${index + 1}",
                color = colorResource(id = R.color.charcoal100),
                style = AppTypography.styleOneDotBold,
            )

            IconButton(
                onClick = {
                    showDeleteDialog.value = true
                },
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_bin),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            // A deletion is sent only after confirmation. The dialog closes first, then the
            // unchanged option goes out with doDelete true.
            if (showDeleteDialog.value) {
                ConfirmationDialog(
                    title = "Delete Payment Method?",
                    message = "This action cannot be undone.",
                    confirmButtonText = "Delete",
                    dismissButtonText = "Cancel",
                    onDismiss = {
                        showDeleteDialog.value = false
                    },
                    onConfirm = {
                        showDeleteDialog.value = false
                        onOptionChange(paymentOptionContent, true)
                    },
                )
            }
        }
    }

    // Switching the type sends a copy with only paymentOption replaced, so the amount and credit
    // card type are kept.
    SegmentedControl(paymentOptionContent.paymentOption, { newSelection: PaymentOptionType ->
        onOptionChange(paymentOptionContent.copy(paymentOption = newSelection), false)
    })

    // Keeps the typed text so partial input such as a trailing point survives recomposition,
    // and resyncs it when the option's amount no longer matches the text.
    val amountText = remember { mutableStateOf("${paymentOptionContent.amount}") }
    // Commas are stripped and unparseable text counts as zero. compareTo ignores scale, so "10.50"
    // matches 10.5. For example, while the text is "12." it parses to 12, equals the amount and is
    // kept. If the amount later becomes 30, the text is reset to "30".
    if ((amountText.value.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO)
            .compareTo(paymentOptionContent.amount) != 0
    ) {
        amountText.value = "${paymentOptionContent.amount}"
    }

    // Each keystroke strips "$", stores the raw text and sends the parsed amount. "1,250.5" is
    // sent as 1250.5, while empty or invalid text is sent as zero.
    CurrencyTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        value = amountText.value,
        onValueChange = {
            val amount = it.replace("$", "")
            amountText.value = amount
            onOptionChange(
                paymentOptionContent.copy(
                    amount = amount.replace(",", "").toBigDecimalOrNull() ?: BigDecimal.ZERO
                ),
                false
            )
        },
        label = { Text(stringResource(id = R.string.enter_amount)) },
        currencySymbol = "$",
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
    )

    // The dropdown is shown only for credit types. Choosing a card sends a copy with just
    // creditCardType replaced.
    AnimatedVisibility(
        visible = paymentOptionContent.paymentOption.isCredit,
        enter = slideInHorizontally(),
        exit = slideOutHorizontally()
    ) {
        DropdownMenuWithDetails(
            activeCardTypes,
            paymentOptionContent.creditCardType
        ) { creditCardType ->
            onOptionChange(paymentOptionContent.copy(creditCardType = creditCardType), false)
        }
    }
}

//region PrePaid Card Section
@Composable
fun PrePaidSection(
    modifier: Modifier,
    paymentOptionContent: PaymentOptionContent
) {
    // Shows the prepaid amount without any way to change it: the field ignores input and is
    // disabled.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Prepaid",
                color = colorResource(id = R.color.charcoal100),
                style = AppTypography.styleOneDotBold
            )
        }

        // The amount is shown with BigDecimal.toString, so the option's scale is kept, for example
        // 5.00 stays 5.00.
        OutlinedTextField(
            value = paymentOptionContent.amount.toString(),
            onValueChange = { },
            label = { Text("Prepaid Amount", color = Color.Gray) },
            enabled = false,
            readOnly = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            prefix = {
                Text(
                    text = "$",
                    color = colorResource(id = R.color.charcoal100),
                    style = AppTypography.styleOneDotRegular.copy(fontWeight = FontWeight.W700)
                )
            },
            textStyle = AppTypography.styleOneDotRegular.copy(fontWeight = FontWeight.W700),
        )
    }
}
//endregion
