/*
 * Shows a dialog with a title, a scrolling list of icon-and-text rows and a done button, all
 * filled from the fragment's arguments bundle. onViewCreated reads the dialog type, title
 * alignment and item list from the arguments. It sets the title and the done button text and click
 * handling, then hands the items to a private RecyclerView adapter. The adapter creates a
 * ListItemView for each row and binds it to the ListItem at that position. Clicking done reports
 * the same dialog type to the inherited listener.
 */
package com.bralenor.mobile.commons.presentation.dialog.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.mobile.commons.presentation.CommonViewHolder
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogType
import com.bralenor.mobile.commons.util.extensions.getPositiveButtonText
import com.bralenor.mobile.commons.util.extensions.setDialogTextAlignment
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setStringText
import com.bralenor.mobile.commons.util.extensions.setTextAndShow
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import res.LayoutIds
import app.resources.StringIds
import resources.StyleIds
import app.resources.ViewIds
import app.support.ArgumentChecks.assertArgumentType

class ListDialogFragment : BaseDialogFragment() {

    /**
     * Inflated without a parent view; container is not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, LayoutIds.dialog_list, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must be set, or the !! throws; the list entry is type-checked here before it
        // is read further down.
        assertArgumentType(ArrayList::class, arguments!!, "KEY_DIALOG_LIST_ITEM")
        dialog?.window?.attributes?.windowAnimations = StyleIds.DialogAnimation
        // The cast throws if KEY_DIALOG_TYPE is missing or of another type. From here on this
        // local shadows the fragment's dialog property, and it is the object passed back to the
        // listener.
        val dialog = arguments!!.get("KEY_DIALOG_TYPE") as BaseDialogType
        // Set the title
        requireView().findViewById<MaterialTextView>(ViewIds.listDialogTitleTextView)
            .apply {
                // A title resource id wins over the plain string; titleString is used only when
                // titleResourceId is null.
                val titleIdString = dialog.titleResourceId?.let { getString(it) }
                val title = titleIdString ?: dialog.titleString
                setTextAndShow(title)
                setDialogTextAlignment(arguments!!, "KEY_DIALOG_TITLE_ALIGNMENT")
            }
        // Set the done button
        requireView().findViewById<MaterialButton>(ViewIds.listDialogDoneButton)
            .apply {
                // The dialog type's own positive text is used when present; otherwise the shared
                // done string is used.
                val buttoName = dialog.getPositiveButtonText(context) ?: getString(StringIds.done)
                setStringText(buttoName)
                setOnSingleClickListener {
                    listener?.onPositiveButtonClicked(dialog)
                }
            }
        // Set the list
        requireView().findViewById<RecyclerView>(ViewIds.listDialogRecyclerView)
            .apply {
                // The !! throws if the list is missing; the adapter keeps this same list instance.
                val listDialogList = arguments!!.getParcelableArrayList<ListItem>("KEY_DIALOG_LIST_ITEM")!!
                adapter = ListDialogAdapter(listDialogList)
            }
        // This click handler reports the dialog type to the listener and then dismisses the
        // dialog.
        requireView().findViewById<MaterialButton>(ViewIds.listDialogDoneButton).setOnSingleClickListener {
            listener?.onPositiveButtonClicked(dialog)
            dismiss()
        }
    }

    /**
     * Item count is the size of the list passed in; row views are reused by rebinding them to new
     * positions.
     */
    private inner class ListDialogAdapter(private val listDialogs: ArrayList<ListItem>) : RecyclerView.Adapter<CommonViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder = CommonViewHolder(ListItemView(parent.context))

        override fun getItemCount(): Int = listDialogs.size

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ListItemView rows.
            val listItem = holder.itemView as ListItemView
            val listDialog = listDialogs[position]
            listItem.bind(listDialog)
        }
    }
}
