/*
 * Shows a bottom sheet listing the message options built by the shared messaging repository and
 * sends the one the driver taps. The view binding is created in onCreateView, filled in
 * onActivityCreated and released in onDestroyView, so it may only be read between those calls.
 * Tapping a row passes its NewMessage to the messaging API and closes the sheet, while the close
 * button only dismisses.
 */
package com.bralenor.driver.presentation.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.AppContainer
import com.bralenor.driver.dto.NewMessage
import com.bralenor.driver.util.extensions.DriverViewHolder
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.NewMessageSheetBinding

class NewMessageBottomSheet : BottomSheetDialogFragment() {

    private var _binding: NewMessageSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding: NewMessageSheetBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = NewMessageSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list is built once here, so orders assigned while the sheet is open only appear
        // after it is reopened.
        binding.newMessageRecyclerView.adapter = MessageAdapter(AppContainer.messagingRepository.getNewMessages(requireContext()))
        binding.newMessageCloseButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }

    private inner class MessageAdapter(private val messages: List<NewMessage>) : RecyclerView.Adapter<DriverViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
            return DriverViewHolder(NewMessageView(parent.context))
        }

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
            val view = holder.itemView as NewMessageView
            val message = messages[position]
            // The listener is set again on every bind, so a recycled row sends the message now at
            // its position.
            view.setOnSingleClickListener {
                AppContainer.messagingAPI.sentMessage(message)
                dismiss()
            }
            view.bind(message)
        }
    }
}
