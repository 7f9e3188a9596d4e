package com.bralenor.mobile.commons.presentation.dialog.list

import android.content.Context
import android.widget.ImageView
import com.bralenor.mobile.commons.presentation.InflatingLinearLayout
import com.bralenor.mobile.commons.util.extensions.setStringText
import com.google.android.material.textview.MaterialTextView
import resources.LayoutIds
import app.resources.ViewIds

@Suppress("unused")
class ListItemView(context: Context) : InflatingLinearLayout(context) {

    /**
     * Layout this view supplies through layoutId.
     */
    override fun getLayoutId(): Int = LayoutIds.layout_list

    /**
     * Sets both text and icon on every bind, so a recycled row never keeps the previous item's
     * content. iconID must be a valid drawable resource.
     */
    fun bind(listItem: ListItem) {
        // Set the text we need to display
        findViewById<MaterialTextView>(ViewIds.listTextView)
            .setStringText(listItem.description)

        // Set the icon
        findViewById<ImageView>(ViewIds.listImageView)
            .setImageResource(listItem.iconID)
    }
}
