/*
 * Shows the driver's message inbox as a list, with an empty view when there are no messages.
 * onStart asks MessageListViewModel to listen and onStop stops it, so updates arrive only while
 * the screen is started. Each list the view model posts reaches onMessagesUpdated through the
 * observer registered in onActivityCreated, and that method rebuilds the adapter. Safe mode
 * disables the new-message button and dismisses the dialog tagged "TAG".
 */
package com.bralenor.driver.presentation.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.dto.Message
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.extensions.DriverViewHolder
import com.bralenor.driver.util.extensions.dismissDialog
import com.bralenor.driver.util.extensions.showNewMessageDialog
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import app.binding.MessageListBinding

class MessageListFragment : BaseToolbarFragment() {

    private lateinit var binding: MessageListBinding
    private val viewModel by viewModels<MessageListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before anything else runs, because onSafeModeStateChanged and
        // onMessagesUpdated read this lateinit field and would throw if it were unset.
        binding = MessageListBinding.inflate(inflater, container, false)
        childFragmentView = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. When a
        // new view is created, LiveData delivers the last posted list again.
        viewModel.messagesLiveData.observe(viewLifecycleOwner, ::onMessagesUpdated)
    }

    override fun onSafeModeStateChanged(safeModeOn: Boolean) {
        if (safeModeOn) {
            dismissDialog("TAG")
        }
        // The button is enabled exactly when safe mode is off.
        binding.newMessageButton.isEnabled = !safeModeOn
    }

    override fun onStart() {
        super.onStart()
        // Progress stays up until the first list arrives and onMessagesUpdated hides it; with
        // messaging disabled nothing is listened for, so none is shown.
        viewModel.listenForMessages()?.let { baseListener?.showProgress("") }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with onStart. The last list stays in the LiveData, so it is shown again on
        // return before fresh data arrives.
        viewModel.stopListeningForMessages()
    }

    override val contentLayoutId: Int
        get() = R.layout.message_list

    override val toolBarTitle: String
        get() = getString(R.string.message_inbox_title)

    private fun onMessagesUpdated(messages: List<Message>) = binding.apply {
        if (messages.isEmpty()) {
            messageEmptyView.visible()
            messageRecyclerView.gone()
        } else {
            // Each update installs a new adapter over the whole list, so every visible row is
            // rebound from scratch.
            messageRecyclerView.adapter = MessageAdapter(messages)
            messageEmptyView.gone()
            messageRecyclerView.visible()
        }
        baseListener?.hideProgress()

        // The click listener is attached only once a list has arrived, and it is reattached on
        // every update.
        newMessageButton.setOnSingleClickListener(::onNewMessageClicked)
    }

    private fun onNewMessageClicked() {
        showNewMessageDialog()
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.NEW_MESSAGE_BUTTON_CLICK)
    }

    /**
     * The class is inner so that binding a row can reach the fragment's viewModel.
     */
    private inner class MessageAdapter(
        private val messages: List<Message>
    ) : RecyclerView.Adapter<DriverViewHolder>() {

        override fun getItemCount(): Int {
            return messages.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
            return DriverViewHolder(MessageView(parent.context))
        }

        override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
            val message = messages[position]
            // Binding happens each time a row scrolls into view, so this can run repeatedly for
            // one message. onMessageViewed filters out messages that are not new.
            viewModel.onMessageViewed(messages[position])
            (holder.itemView as MessageView).bind(message)
        }

    }

}
