package com.bralenor.driver.util

import androidx.annotation.DrawableRes
import com.bralenor.driver.R

/** The icon of a tip's card: one card icon for every card brand and payment type. */
object CardIcons {

    @DrawableRes
    fun getCardIcon(cardName: String?, paymentType: String?): Int? =
        if (cardName == null && paymentType == null) null else R.drawable.ic_credit_card
}
