/*
 * Callbacks the permission presenter drives on its screen, for checks, the done button and request
 * outcomes.
 */
package app.permission

import com.bralenor.mobile.commons.presentation.LegacyView

interface PermissionView : LegacyView {

  fun checkPermission()
  fun onPermissionResultReceived(grantedPermissions: Array<String>): Unit?

  fun setDoneButton()
  fun onPermissionDenied(deniedPermission: String, grantedPermission: Array<String>)
}
