/*
 * Fills one permission row from a Permission and keeps its request chip in step with whether that
 * permission is already granted. bind stores the item in the permission field and writes the name,
 * description, image and optional extras text. It then calls setup, which wires the chip click and
 * ends by calling checkPermission. Clicks read the permission field at click time, so a recycled
 * row requests whatever it was last bound to, with request code 1000. The nested interface is how
 * rows hand request arrays to the host.
 */
package com.bralenor.mobile.commons.presentation.dialog.permission.v1

import android.content.Context
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.bralenor.mobile.commons.presentation.InflatingLinearLayout
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setTextAndShow
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import app.permission.Permission
import res.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.support.isPermissionGranted

/**
 * Row view for one Permission with a chip that asks the listener to request it. Subclasses swap
 * the layout and the click target.
 */
open class PermissionDialogLayout(context: Context, private val listener: PermissionRequestListener) : InflatingLinearLayout(context) {

    /**
     * Null until the first bind. setup and checkPermission do nothing while it, or its
     * permissionRequest, is null.
     */
    protected var permission: Permission? = null

    fun bind(permission: Permission) {
        this.permission = permission

        findViewById<MaterialTextView>(ViewIds.permissionTitleTextView).setText(permission.name)
        findViewById<MaterialTextView>(ViewIds.permissionDescriptionTextView).setText(permission.description)
        findViewById<ImageView>(ViewIds.permissionImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, permission.imageId, null))

        val extras = permission.extras
        // The extras line is only set and shown when extras is neither null nor blank. The
        // separate null check lets extras be passed on as a non-null value.
        if (!extras.isNullOrBlank() && extras != null) {
            findViewById<MaterialTextView>(ViewIds.permissionExtraTextView)
                .setTextAndShow(extras)
        }

        setup()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_permission_dialog
    }

    open fun checkPermission() {
        val permissionChip = findViewById<Chip>(ViewIds.permissionChip)
        permission?.let { permission ->
            permission.permissionRequest?.let { array ->
                if (isPermissionGranted(array, permissionChip.context)) {
                    // Once granted, the chip shows the allowed text and is disabled, so it cannot
                    // send another request.
                    permissionChip.text = getString(StringIds.allowed)
                    permissionChip.isEnabled = false
                }
            }
        }
    }

    open fun setup() {
        val permissionChip = findViewById<Chip>(ViewIds.permissionChip)
        permissionChip.setOnSingleClickListener {
            permission?.let { permission ->
                permission.permissionRequest?.let { array ->
                    listener.requestSpecificPermissions(array, 1000)
                }
            }
        }

        checkPermission()
    }

    interface PermissionRequestListener {
        fun requestSpecificPermissions(permissions: Array<String>, requestCode: Int)
    }
}
