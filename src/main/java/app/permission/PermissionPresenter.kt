/*
 * Refreshes the permission screen when a view attaches and turns a permission request result into
 * calls on the view.
 */
package app.permission

import android.content.pm.PackageManager
import com.bralenor.mobile.commons.presentation.BasePresenter

class PermissionPresenter : BasePresenter<PermissionView>() {

  override fun onAttach(view: PermissionView) {
    super.onAttach(view)
    updatePermissionUI()
  }

  fun onPermissionReceived(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    when (requestCode) {
      // Request code used when asking for all permissions
      1000 -> {
        view!!.run {
          // Reports the permission at the first denied index; with none denied, indexOfFirst gives
          // -1 and getOrNull yields null, so only the result callback runs. For example, results
          // [granted, denied] report permissions[1].
          permissions.getOrNull(grantResults.indexOfFirst { it == PackageManager.PERMISSION_DENIED })?.let { deniedPermission ->
            onPermissionDenied(deniedPermission, permissions)
          }
          onPermissionResultReceived(permissions)
        }
      }
    }
  }

  fun updatePermissionUI() {
    view!!.run {
      setDoneButton()
      checkPermission()
    }
  }
}
