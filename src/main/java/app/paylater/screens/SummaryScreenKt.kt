/*
 * Renders a payment summary inside a Column. A white, full-width surface lists each summary item
 * as a label and value row, then a dotted line and a bold total row. A flexible spacer follows and
 * pushes two buttons to the bottom. The rows come from PaymentSummary.createPaymentSummaryList,
 * and the total comes from totalValue through formatCurrency. Neither button changes state itself;
 * each sends one event to PayLaterViewModel.onEvent.
 */
package app.paylater.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LabelButton
import app.ui.PrimaryButton
import app.paylater.control.DottedLine
import composables.TwoSidedRow
import designsystem.theme.AppTypography.styleOneDotRegular
import app.util.CurrencyUtils.formatCurrency
import com.bralenor.driver.R
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel
import payment.PaymentSummary
import payment.SummaryItem

/**
 * The ColumnScope receiver supplies the weight and align modifiers used below, so this must be
 * called from inside a Column.
 */
@Composable
fun ColumnScope.SummaryScreen(
    viewModel: PayLaterViewModel,
    currentScreen: PaymentSummary
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        color = colorResource(R.color.white)
    ) {
        paymentSummaryContent(currentScreen)
    }
    // Weight 1f takes the leftover vertical space of the parent Column, so the button column sits
    // below it at the bottom.
    Spacer(modifier = Modifier.weight(1f))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.End)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryButton(
            text = stringResource(R.string.back),
            onClick = {
                onPrimaryAction(viewModel)
            }
        )
        LabelButton(
            text = stringResource(R.string.request_change),
            onClick = {
                onSecondaryAction(viewModel)
            }
        )
    }
}

/**
 * Sends SummaryBack for the primary button. Whatever follows is decided by the view model's
 * onEvent.
 */
private fun onPrimaryAction(model: PayLaterViewModel) {
    model.onEvent(PayLaterViewModel.PayLaterEvent.SummaryBack)
}

/**
 * Sends SummaryContinue from the label button that shows the request_change string.
 */
private fun onSecondaryAction(model: PayLaterViewModel) {
    model.onEvent(PayLaterViewModel.PayLaterEvent.SummaryContinue)
}

@Composable
private fun totalValueText(currentScreen: PaymentSummary) {
    // The raw totalValue goes through formatCurrency, so symbols and separators come from that
    // utility. The 20sp size sets the total apart from item values.
    Text(
        text = formatCurrency(currentScreen.totalValue),
        color = colorResource(R.color.dark_charcoal),
        style = styleOneDotRegular.copy(
            fontWeight = FontWeight.W400,
            fontSize = 20.sp,
        )
    )
}

@Composable
private fun paymentValueText(item: SummaryItem) {
    // Item values are shown as given, unlike the total, so any currency formatting must already be
    // in SummaryItem.value.
    Text(
        text = item.value,
        color = colorResource(R.color.dark_charcoal),
        fontWeight = FontWeight.W400,
        style = styleOneDotRegular
    )
}

@Composable
private fun paymentSummaryContent(currentScreen: PaymentSummary) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Draws one row per item, in list order. An empty list leaves only the dotted line and the
        // total row.
        currentScreen.createPaymentSummaryList().forEach { item ->
            TwoSidedRow(
                leftContent = { paymentLabelText(item) },
                rightContent = { paymentValueText(item) })
        }
        DottedLine()
        TwoSidedRow(
            leftContent = {
                Text(
                    text = stringResource(R.string.total),
                    color = colorResource(R.color.dark_charcoal),
                    fontWeight = FontWeight.W700,
                    style = styleOneDotRegular
                )
            },
            rightContent = { totalValueText(currentScreen) })
    }
}

@Composable
private fun paymentLabelText(item: SummaryItem) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = item.label,
            color = colorResource(R.color.dark_charcoal),
            fontWeight = FontWeight.W700,
            style = styleOneDotRegular
        )
        // Prepaid items get an 8dp gap and an icon after the label. The icon has an empty content
        // description, so the label text alone names the item.
        if (item.isPrePaid) {
            Spacer(modifier = Modifier.size(8.dp))
            Image(painter = painterResource(R.drawable.c_pre_paid), contentDescription = "")
        }
    }
}
