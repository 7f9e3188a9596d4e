/*
 * Wraps a single-line OutlinedTextField so each edit reaches the caller only after sanitizeInput
 * has filtered it against the default locale's decimal symbols and the given currency symbol. The
 * field shows only the value passed in, so the caller must store the sanitized text and pass it
 * back.
 */
package composables

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.bralenor.driver.designsystem.components.sanitizeInput
import java.text.DecimalFormatSymbols

/**
 * An amount field: each edit is passed through [sanitizeInput], so [onValueChange] only ever gets
 * digits, the locale's separators and [currencySymbol].
 */
@Composable
fun CurrencyTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    currencySymbol: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // remember keeps the symbols from the first composition, so each keystroke reuses them instead
    // of looking them up again.
    val decimalFormatSymbols = remember { DecimalFormatSymbols.getInstance() }
    // The raw text is wrapped in a TextFieldValue only to call sanitizeInput, and just its text is
    // passed on; in the test, "1a2.5$" with symbol "$" comes out as "12.5$".
    OutlinedTextField(
        value = value,
        onValueChange = { text ->
            onValueChange(sanitizeInput(currencySymbol, decimalFormatSymbols, TextFieldValue(text)).text)
        },
        modifier = modifier,
        label = label,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
