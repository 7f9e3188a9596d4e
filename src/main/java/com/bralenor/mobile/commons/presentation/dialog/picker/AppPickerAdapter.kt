/*
 * Lists AppData entries as AppPickerLayout rows in a RecyclerView. Every row reports taps to the
 * one listener passed in.
 */
package com.bralenor.mobile.commons.presentation.dialog.picker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import java.util.ArrayList

class AppPickerAdapter(private val listener: AppPickerLayout.AppPickerListener, private val appList: ArrayList<AppData>) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun getItemCount(): Int {
        return appList.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates AppPickerLayout rows.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        (holder.itemView as AppPickerLayout).bind(appList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(AppPickerLayout(listener, parent.context))
    }
}
