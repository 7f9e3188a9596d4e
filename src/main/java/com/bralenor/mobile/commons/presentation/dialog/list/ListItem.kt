/*
 * Parcelable row data for the list dialog: display text plus a drawable resource id.
 */
package com.bralenor.mobile.commons.presentation.dialog.list

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListItem(val description: String, @DrawableRes val iconID: Int) : Parcelable
