package com.bralenor.mobile.commons.presentation.dialog.permission.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.mobile.commons.presentation.dialog.permission.v1.PermissionDialogFragment
import resources.LayoutIds

class PermissionDialogFragmentV2 : PermissionDialogFragment() {

    /**
     * Passes this fragment as the row listener, which requires PermissionDialogFragment to
     * implement PermissionRequestListener.
     */
    override val adapter: RecyclerView.Adapter<*>
        get() = PermissionDialogAdapterV2(permissionList, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params from the container are not applied.
        return View.inflate(context, LayoutIds.dialog_permissions_v2, null)
    }
}
