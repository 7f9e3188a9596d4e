package com.bralenor.mobile.commons.presentation.dialog.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import resources.LayoutIds
import app.resources.ViewIds
import app.support.ArgumentChecks.assertArgumentType
import app.support.ArgumentChecks.assertListenerNotNull

class AppPickerDialogFragment : BottomSheetDialogFragment(), AppPickerLayout.AppPickerListener {

    private var listener: PackagePickerListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment takes priority over the host context. If neither implements the
        // interface, listener stays null and the check in onViewCreated fails.
        listener = when {
            parentFragment is PackagePickerListener -> parentFragment as PackagePickerListener
            context is PackagePickerListener -> context
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, LayoutIds.dialog_app_picker, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so that clicks after detach are dropped.
        listener = null

        super.onDetach()
    }

    override fun onPackageClicked(packageName: String) {
        listener?.onPackageClicked(packageName)
        // Allows state loss so the dismiss can still happen after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = arguments
        // Both checks run before the adapter is built. The !! below throws if the arguments or the
        // list under "KEY_DIALOG_APP_LIST" is missing.
        assertArgumentType(ArrayList::class, arguments, "KEY_DIALOG_APP_LIST")
        assertListenerNotNull(listener)

        this.view!!.findViewById<RecyclerView>(ViewIds.appPickerRecyclerView).adapter = AppPickerAdapter(this, arguments.run {
            this!!.getParcelableArrayList<AppData>("KEY_DIALOG_APP_LIST")!!
        })
    }

    interface PackagePickerListener {
        fun onPackageClicked(packageName: String)
    }
}
