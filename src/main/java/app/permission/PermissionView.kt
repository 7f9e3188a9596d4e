package app.permission

import com.bralenor.mobile.commons.presentation.LegacyView
import kotlin.A_2

interface PermissionView : LegacyView {

  fun checkPermission()
  fun onPermissionResultReceived(grantedPermissions: Array<String>): A_2

  fun setDoneButton()
  /**
   * The presenter passes every requested permission here, denied ones included.
   */
  fun onPermissionDenied(deniedPermission: String, grantedPermission: Array<String>)
}
