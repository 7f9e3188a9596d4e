package com.bralenor.mobile.commons.presentation.dialog.picker

import android.content.Context
import com.bralenor.mobile.commons.presentation.InflatingLinearLayout
import com.bralenor.mobile.commons.util.extensions.getIcon
import com.bralenor.mobile.commons.util.extensions.getName
import com.bralenor.mobile.commons.util.extensions.setDrawableStart
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.google.android.material.textview.MaterialTextView
import resources.LayoutIds
import app.resources.ViewIds

/**
 * One row of the app picker. Tapping the whole row reports the app's package name.
 */
class AppPickerLayout(private val listener: AppPickerListener, context: Context) : InflatingLinearLayout(context) {

    fun bind(app: AppData) {
        findViewById<MaterialTextView>(ViewIds.appPickerTextView).text = app.getName(context.packageManager)
        findViewById<MaterialTextView>(ViewIds.appPickerTextView).setDrawableStart(app.getIcon(resources, context.packageManager))
        // Set again on every bind, so a recycled row reports the app it currently shows.
        setOnSingleClickListener { listener.onPackageClicked(app.packageName) }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_app_picker
    }

    interface AppPickerListener {
        fun onPackageClicked(packageName: String)
    }
}
