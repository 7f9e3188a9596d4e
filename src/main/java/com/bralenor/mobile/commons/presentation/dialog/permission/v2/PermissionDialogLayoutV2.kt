/*
 * Shows a permission row as a tappable card. The whole card starts the request, and its look
 * switches between a plain state and a selected, checked state depending on whether the permission
 * is granted. It reuses the parent's bind, so the call order is bind, then this setup, then this
 * checkPermission. The class keeps its own listener as well as passing it to the parent, because
 * the parent's copy is private and unreachable here.
 */
package com.bralenor.mobile.commons.presentation.dialog.permission.v2

import android.content.Context
import android.widget.ImageView
import com.bralenor.mobile.commons.presentation.dialog.permission.v1.PermissionDialogLayout
import com.bralenor.mobile.commons.util.extensions.color
import com.bralenor.mobile.commons.util.extensions.colorStateList
import com.bralenor.mobile.commons.util.extensions.drawable
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.google.android.material.card.MaterialCardView
import app.resources.DialogColors
import res.DimenIds
import app.resources.DrawableIds
import res.LayoutIds
import app.resources.ViewIds
import app.support.isPermissionGranted

class PermissionDialogLayoutV2(context: Context, private val listener: PermissionDialogLayout.PermissionRequestListener) : PermissionDialogLayout(context, listener) {

    override fun getLayoutId(): Int {
        return LayoutIds.layout_permission_v2
    }

    /**
     * Does not call super. The granted state is shown on the card instead of a chip. The card
     * stops taking clicks and focus, so no further request can be started from it. A permission
     * not granted yet gets the plain card back, as a recycled row may have shown a granted one.
     */
    override fun checkPermission() {
        permission?.let { permission ->
            permission.permissionRequest?.let { array ->
                val permissionCardView = findViewById<MaterialCardView>(ViewIds.permissionCardView)
                if (isPermissionGranted(array, context)) {
                    permissionCardView.isClickable = false
                    permissionCardView.isFocusable = false

                    // Tint, stroke colour and stroke width together make the selected look. The
                    // not-granted branch resets tint and width but leaves the stroke colour, which
                    // draws nothing while the width is 0.
                    permissionCardView.backgroundTintList = permissionCardView.resources.colorStateList(DialogColors.commons_popup_tile_selected_color)
                    permissionCardView.strokeColor = permissionCardView.resources.color(DialogColors.commons_selected_border_color)
                    permissionCardView.strokeWidth = permissionCardView.resources.getDimensionPixelSize(DimenIds.permission_dialog_v2_accepted_stroke_width)

                    findViewById<ImageView>(ViewIds.permissionCheckImageView).setImageDrawable(resources.drawable(DrawableIds.ic_check_circle_active))
                    // Tinting the permission icon marks it as active. Setting the tint to null in
                    // the other branch restores the drawable's own colours.
                    findViewById<ImageView>(ViewIds.permissionImageView).imageTintList = resources.colorStateList(DialogColors.commons_primary_icon_tint_color)
                } else {
                    permissionCardView.isClickable = true
                    permissionCardView.isFocusable = true
                    permissionCardView.backgroundTintList = null
                    permissionCardView.strokeWidth = 0
                    findViewById<ImageView>(ViewIds.permissionCheckImageView).setImageDrawable(resources.drawable(DrawableIds.ic_check_circle_inactive))
                    findViewById<ImageView>(ViewIds.permissionImageView).imageTintList = null
                }
            }
        }
    }

    override fun setup() {
        val permissionCardView = findViewById<MaterialCardView>(ViewIds.permissionCardView)
        // Here the whole card, not a chip, is the click target, and it uses the same request code
        // of 1000 as the parent. checkPermission runs after the listener is attached, so its
        // clickable and focusable settings are the ones that stay in place.
        permissionCardView.setOnSingleClickListener {
            permission?.let { permission ->
                permission.permissionRequest?.let { array ->
                    listener.requestSpecificPermissions(array, 1000)
                }
            }
        }

        checkPermission()
    }
}
