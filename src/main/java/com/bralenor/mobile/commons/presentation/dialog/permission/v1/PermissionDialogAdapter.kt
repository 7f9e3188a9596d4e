package com.bralenor.mobile.commons.presentation.dialog.permission.v1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import app.permission.Permission as Permission2

class PermissionDialogAdapter(private val permissionList: List<Permission2>, private val listener: PermissionDialogLayout.PermissionRequestListener) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun getItemCount(): Int {
        return permissionList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PermissionDialogLayout. The
     * adapter has a single view type.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        (holder.itemView as PermissionDialogLayout).bind(permissionList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // Each row gets the same listener, so every chip click goes to one receiver.
        return CommonViewHolder(PermissionDialogLayout(parent.context, listener))
    }
}
