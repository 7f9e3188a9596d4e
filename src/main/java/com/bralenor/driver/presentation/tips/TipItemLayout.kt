/*
 * Shows one tip as a row by inflating a TipSummaryBinding into this LinearLayout. On bind it fills
 * the order number, the address and the amount chosen by filterType. It also sets a font on the
 * location and total views.
 */
package com.bralenor.driver.presentation.tips

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bralenor.driver.R
import com.bralenor.driver.protocol.gratuity.dto.TipDto
import com.bralenor.driver.util.extensions.filterTipAmount
import com.bralenor.driver.util.extensions.getAddress
import com.bralenor.driver.util.extensions.getLast3DigitOrderNumber
import com.bralenor.driver.util.extensions.toPascalCase
import com.bralenor.driver.viewmodels.TipFilterType
import app.binding.TipSummaryBinding
import app.util.CurrencyUtils

class TipItemLayout(context: Context, private val filterType: TipFilterType) : LinearLayout(context) {

    /**
     * Inflated with attachToParent true, so the summary layout becomes a child of this row view.
     */
    val binding: TipSummaryBinding =
        TipSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the value of the trailing if: Unit after setting the background for ALL, null for
     * any other filter.
     */
    fun bind(tip: TipDto): Unit? = binding.run {
        tipOrderNumberView.text = tip.getLast3DigitOrderNumber()
        tipLocationView.apply {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_light)
            text = tip.getAddress().toPascalCase()
        }
        tipTotalView.apply {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
            // The amount picked by filterTipAmount for this filter is turned into a string before
            // currency formatting.
            text = CurrencyUtils.getCurrencyWithSymbol(tip.filterTipAmount(filterType).toString())
        }
        if (filterType == TipFilterType.ALL) {
            setBackgroundResource(R.drawable.tips_bg)
        } else null
    }
}
