package com.bralenor.mobile.commons.presentation.dialog.permission.v1

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogType
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.permission.Permission
import app.permission.PermissionPresenter
import app.permission.PermissionView
import resources.LayoutIds
import resources.StyleIds
import app.resources.ViewIds
import app.support.ArgumentChecks.assertArgumentType
import app.support.ArgumentChecks.assertListenerNotNull
import app.support.isNeverShownAgainSelected
import app.support.isRequiredPermissionsGranted

open class PermissionDialogFragment : BaseDialogFragment(),
    PermissionView,
    BaseDialogFragment.BaseDialogListener,
    PermissionDialogLayout.PermissionRequestListener {

    /**
     * A getter, so each read builds a new adapter; it is read once when the view is created.
     * Subclasses can supply their own.
     */
    protected open val adapter: RecyclerView.Adapter<*>
        get() = PermissionDialogAdapter(permissionList, this)
    private var permissionListener: PermissionDialogFragment.PermissionDialogListener? = null
    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when there are no
     * arguments.
     */
    private val requestCode: Int? by lazy { arguments?.getInt("key-request-code") }
    private val presenter = PermissionPresenter()

    protected val permissionList = arrayListOf<Permission>()

    interface PermissionDialogListener : BaseDialogFragment.BaseDialogListener {

        fun onPermissionResultReceived(requestCode: Int?, permissions: Array<String>)

        fun onPermissionNeverShownAgain(requestCode: Int?, permissions: Array<String>)

        fun onRequestPermissions(permissionRequest: Array<String>, requestCode: Int)

        fun onPermissionDoneClicked(requestCode: Int?)
    }

    /**
     * Passes the result to the presenter before refreshing, so the UI reflects the new grant
     * state.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onPermissionReceived(requestCode, permissions, grantResults)

        presenter.updatePermissionUI()
    }

    override fun requestSpecificPermissions(permissionRequest: Array<String>, permissionRequestCode: Int) {
        permissionListener?.onRequestPermissions(permissionRequest, permissionRequestCode)
    }

    // Only enable the done button if required permissions have been granted
    override fun setDoneButton() {
        // Needs an attached fragment, because context is read with !!.
        requireView().findViewById<MaterialButton>(ViewIds.doneButton).isEnabled = isRequiredPermissionsGranted(permissionList, context!!)
    }

    /**
     * Only walks the rows currently attached to the RecyclerView, and assumes every row is a
     * PermissionDialogLayout.
     */
    override fun checkPermission() = requireView().findViewById<RecyclerView>(ViewIds.permissionRecyclerView)
        .run {
            for (i in 0 until childCount) {
                val componentView = getChildAt(i)
                (componentView as PermissionDialogLayout).checkPermission()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These checks run before the !! reads below; the listener must already have been found in
        // onAttach.
        assertArgumentType(String::class, arguments!!, "APP_NAME")
        assertArgumentType(ArrayList::class, arguments!!, "PERMISSIONS")
        assertListenerNotNull(permissionListener)
        dialog?.window?.attributes?.windowAnimations = StyleIds.DialogAnimation

        // Attaches the presenter before anything that can call updatePermissionUI, such as
        // onResume.
        presenter.onAttach(this)

        requireView().findViewById<MaterialTextView>(ViewIds.appTitleTextView)?.apply { text = arguments!!.getString("APP_NAME") }

        // The info text is optional, and the layout's text stays when it is absent.
        arguments!!.getString("key-permission-info")?.let {
            requireView().findViewById<MaterialTextView>(ViewIds.permissionsInfoTextView).text = it
        }

        val permissions = arguments!!.getParcelableArrayList<Permission>("PERMISSIONS")!!
        permissionList.addAll(permissions.toList())

        requireView().findViewById<RecyclerView>(ViewIds.permissionRecyclerView).adapter = adapter

        // Dismisses even if state was already saved, which avoids the exception a plain dismiss
        // would throw then.
        requireView().findViewById<MaterialButton>(ViewIds.doneButton).setOnSingleClickListener {
            permissionListener?.onPermissionDoneClicked(requestCode)
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, so permission changes made while the fragment was paused show
        // up.
        presenter.updatePermissionUI()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Check if we need to use the parent or activity
        permissionListener = parentFragment as? PermissionDialogListener ?: context as? PermissionDialogListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View.inflate(context, LayoutIds.dialog_permissions, null)

    }

    override fun onDetach() {
        // Dropped on detach, so the fragment does not keep its old host.
        permissionListener = null
        super.onDetach()
    }

    override fun onPermissionDenied(permission: String, permissions: Array<String>) {
        // An ordinary denial reports nothing here; only the never-ask-again case reaches the
        // listener.
        if (isNeverShownAgainSelected(context, permission)) {
            permissionListener?.onPermissionNeverShownAgain(requestCode, permissions)
        }
    }

    override fun onPermissionResultReceived(permissions: Array<String>) =
        permissionListener?.onPermissionResultReceived(requestCode, permissions)

    override fun onPositiveButtonClicked(dialogType: BaseDialogType) {
        listener?.onPositiveButtonClicked(dialogType)
    }
}
