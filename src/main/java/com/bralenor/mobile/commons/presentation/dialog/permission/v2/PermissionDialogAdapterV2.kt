package com.bralenor.mobile.commons.presentation.dialog.permission.v2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import com.bralenor.mobile.commons.presentation.dialog.permission.v1.PermissionDialogLayout
import app.permission.Permission as Permission2

class PermissionDialogAdapterV2(private val permissionList: List<Permission2>, private val listener: PermissionDialogLayout.PermissionRequestListener) : RecyclerView.Adapter<CommonViewHolder>() {

    override fun getItemCount(): Int {
        return permissionList.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates PermissionDialogLayoutV2.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        (holder.itemView as PermissionDialogLayoutV2).bind(permissionList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // The listener is passed on to each row, so card clicks reach the hosting fragment.
        return CommonViewHolder(PermissionDialogLayoutV2(parent.context, listener))
    }
}
