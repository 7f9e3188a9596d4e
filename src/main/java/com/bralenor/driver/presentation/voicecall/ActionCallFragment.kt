/*
 * Shows the driver's action bar with call-store, emergency-call, messaging and tips controls, and
 * sends user actions up to the host activity through Listener. Views are bound in onCreateView,
 * then onActivityCreated wires the store button and calls setUp, which configures the emergency
 * button, tips and, on a later posted pass, messaging from the app config and session. The
 * emergency button works as a hold-to-call: a press starts a 4-second coroutine countdown that
 * fakes a release, and the release handler decides between the emergency dialog and a tooltip.
 * Message changes drive an unread badge and pop-up dialogs, limited by the session's safe-mode and
 * cool-down flags.
 */
package com.bralenor.driver.presentation.voicecall

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActionCallBinding
import app.util.CurrencyUtils
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.analytics.AdobeEventNames
import com.bralenor.driver.analytics.AnalyticsEventName
import com.bralenor.driver.domain.run.RunState
import com.bralenor.driver.dto.Message
import com.bralenor.driver.dto.MessageDeliveryStatus
import com.bralenor.driver.dto.MessageFrom
import com.bralenor.driver.location.SpeedState
import com.bralenor.driver.presentation.messaging.MessageListViewModel
import com.bralenor.driver.protocol.config.dto.isEmergencyNumberLonger
import com.bralenor.driver.util.RunUtils
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.dismissDialog
import com.bralenor.driver.util.extensions.isNew
import com.bralenor.driver.util.extensions.observeRunState
import com.bralenor.driver.util.extensions.observeSpeedState
import com.bralenor.driver.util.extensions.observeTotalTipSum
import com.bralenor.driver.util.extensions.scaleDownAnimation
import com.bralenor.driver.util.extensions.setStatusBarColor
import com.bralenor.driver.util.extensions.showCustomMessageDialog
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.viewmodels.DeliveryRunViewModel
import com.bralenor.mobile.commons.presentation.CommonsBaseFragment
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.invisible
import com.bralenor.mobile.commons.util.extensions.isNull
import com.bralenor.mobile.commons.util.extensions.isNullOrFalse
import com.bralenor.mobile.commons.util.extensions.isTrue
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ActionCallFragment : CommonsBaseFragment(),
    BaseDialogFragment.BaseDialogListener {

    companion object {
        /**
         * Vibration pattern built from the constants below: no start delay, then the vibration and
         * sleep lengths; the const vals are compile-time constants, so using them before their
         * declaration is fine.
         */
        private val EMERGENCY_VIBRATION_PATTERN = longArrayOf(0, VIBRATION_TIME, VIBRATION_SLEEP_TIME)
        private const val START_WITHOUT_DELAY = 0L
        private const val VIBRATION_TIME = 500L
        private const val VIBRATION_SLEEP_TIME = 300L
    }

    override val layoutId: Int
        get() = R.layout.action_call

    override fun onAfterView() {

    }

    private val viewModel: MessageListViewModel by viewModels()

    private val orderViewModel: DeliveryRunViewModel by viewModels()

    /**
     * This value is to signify at what time did the user start pressing down on
     * the 911 button
     */
    private var touchStartTime: Long = 0

    /**
     * This value is to signify at what time did the user released the 911 button
     */
    private var touchEndTime: Long = 0

    private lateinit var binding: ActionCallBinding
    private var listener: Listener? = null

    /**
     * Created on first use only, which must happen after onCreateView has set binding.
     */
    private val messageAnimation: ObjectAnimator by lazy {
        binding.actionUnreadMessageCountView.scaleDownAnimation()
    }

    /**
     * Holds the single unread message shown in the NEW_MESSAGE_NO_UNREAD dialog, so the dialog's
     * negative button can mark that same message as viewed.
     */
    private var unReadSingleMessage: Message? = null

    private fun onMessageCenterClicked() {
        listener?.onMessageActionButtonClicked()
        AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.MESSAGE_CENTER_CLICK)
    }

    private fun onTipContainerClick() {
        listener?.onTipContainerClicked()
    }

    /**
     * The current countdown job; kept so a new press can cancel the previous countdown before
     * starting another.
     */
    private var job: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Listener; the cast throws if it does not.
        this.listener = context as Listener
    }

    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val callStoreButton = binding.actionCallStoreButton
        // Sets the initial state only; the run-state observer below recomputes it on every change.
        callStoreButton.isEnabled = AppContainer.runManager.isCallingFeatureEnabled()
        callStoreButton.setOnSingleClickListener {
            AppContainer.analyticsExecutor.triggerEvent(
                eventName = AdobeEventNames.CALL_STORE_BUTTON,
                orderId = AppContainer.etaRepository.activeOrderGUID
            )
            AppContainer.callInteractor.callStore(requireActivity())
        }

        // Example: with calling enabled, the button is disabled while the run is NO_ORDER or
        // BACK_TO_STORE and enabled in any other state.
        observeRunState { runState ->
            callStoreButton.isEnabled = AppContainer.runManager.isCallingFeatureEnabled() &&
                runState != RunState.NO_ORDER && runState != RunState.BACK_TO_STORE
        }
        setUp()
    }

    private fun setEmergencyCallButtonListener() {
        binding.actionCallEmergencyLayout.apply {
            // Only attach the hold handler to a shown button; setUp makes the layout visible
            // before calling this.
            if (visibility != View.VISIBLE) {
                return
            }
            setOnTouchListener { _, event ->
                if (event == null) {
                    return@setOnTouchListener false
                }
                when (event.action) {
                    // A new press records the start time and starts the countdown, which can end
                    // the hold on its own after 4 seconds.
                    MotionEvent.ACTION_DOWN -> {
                        AppContainer.deviceDataSource.startVibration(EMERGENCY_VIBRATION_PATTERN)
                        touchStartTime = System.currentTimeMillis()
                        listener?.showEmergencyProgressBar()
                        startCountDownTimer()
                    }

                    // Handles both a real release and the synthetic ACTION_UP from
                    // startCountDownTimer.
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL
                    -> {
                        AppContainer.deviceDataSource.cancelVibration()
                        touchEndTime = System.currentTimeMillis()
                        listener?.hideEmergencyProgressBar()
                        // Example: press at 1000 ms and release at 3500 ms gives 2500, so only the
                        // tooltip shows; holding until the countdown fires gives at least 4000, so
                        // the analytics event and the emergency dialog follow.
                        if (touchEndTime - touchStartTime >= 4000) {
                            triggerEmergencyEvent()
                            showDialog(DialogType.CALL_EMERGENCY)
                        } else {
                            showToolTipText()
                        }
                        // Both times go back to 0 so the countdown's check sees no press in
                        // progress.
                        touchStartTime = 0L
                        touchEndTime = 0L
                    }
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                false
            }
        }
    }

    private fun setUp() {
        val emergencyLayout = binding.actionCallEmergencyLayout
        val config = AppContainer.configRepository.config
        // A null config counts as false and keeps the button hidden, but its space stays reserved.
        if (config?.showEmergencyButton.isTrue()) {
            emergencyLayout.visible()
            setEmergencyCallButtonListener()
        } else {
            emergencyLayout.invisible()
        }
        setUpTips(config?.showTips)
        // Messaging setup is posted to run after the current layout pass; the view check skips it
        // if the view was destroyed before the post ran.
        emergencyLayout.post {
            if (!view.isNull()) {
                setUpMessaging(AppContainer.sessionManager.isMessagingEnabled)
            }
        }
        binding.actionCallEmergencyNumberView.text = config?.emergencyNumber
        // When the number counts as long, an icon replaces the number text.
        if (config.isEmergencyNumberLonger()) {
            binding.actionCallEmergencyIconView.visible()
            binding.actionCallEmergencyNumberView.gone()
        } else {
            binding.actionCallEmergencyIconView.gone()
            binding.actionCallEmergencyNumberView.visible()
        }
    }

    private fun setUpMessaging(canShowMessaging: Boolean) {
        if (canShowMessaging) {
            // Guards the click listener against a binding that has not been set.
            if (this::binding.isInitialized) {
                binding.actionMessageButton.setOnSingleClickListener {
                    onMessageCenterClicked()
                }
                setUpMessagingButtonSafeModeReactivity()
            }
            // Observed with the view's lifecycle, so updates stop when the view is destroyed.
            viewModel.messagesLiveData.observe(viewLifecycleOwner) { messages ->
                onMessagesChanged(messages)
            }
            binding.actionMessageButton.visible()
        } else {
            binding.actionMessageButton.invisible()
        }

        if (!canShowMessaging.isNullOrFalse()) {
            // This observer and the safe-mode speed observer both write isEnabled, so the most
            // recent emission decides the button state.
            viewModel.enableMessagingLiveData.observe(viewLifecycleOwner) { messageIsEnabled ->
                binding.actionMessageButton.isEnabled = messageIsEnabled
            }
        }

        // While moving, any open new-message dialog is closed; once not moving, listening for
        // messages starts again.
        observeSpeedState { speedState ->
            if (speedState == SpeedState.IN_MOTION) {
                dismissDialog(DialogType.NEW_MESSAGE_NO_UNREAD)
                dismissDialog(DialogType.NEW_MESSAGE_MULTIPLE_UNREAD)
            } else {
                viewModel.listenForMessages()
            }
        }
    }

    private fun onMessagesChanged(messages: List<Message>) {
        // Resets the badge and its animation each time, then rebuilds them from the new list; an
        // empty list leaves both reset.
        binding.actionUnreadMessageCountView.gone()
        messageAnimation.cancel()
        if (messages.isNotEmpty()) {
            // Counts only new dashboard messages that are not still sending. Example: three
            // messages, two new from the dashboard, one of them SENDING, gives one unread message
            // and the single-message dialog.
            val unreadMessage = messages
                .filter {
                    it.isNew &&
                        it.data.from == MessageFrom.DASHBOARD &&
                        it.deliverStatus != MessageDeliveryStatus.SENDING
                }
            if (!messageAnimation.isRunning) {
                messageAnimation.start()
            }
            if (unreadMessage.isNotEmpty()) {
                binding.actionUnreadMessageCountView.text = unreadMessage.size.toString()
                binding.actionUnreadMessageCountView.visible()
                // Pop-ups are skipped in safe mode or during the cool-down; the badge still shows.
                if (!AppContainer.sessionManager.isSafeModeOn &&
                    !AppContainer.sessionManager.isInCoolDownPeriod
                ) {
                    if (unreadMessage.size == 1) {
                        unReadSingleMessage = unreadMessage[0]
                        showCustomMessageDialog(
                            DialogType.NEW_MESSAGE_NO_UNREAD,
                            unReadSingleMessage?.data?.msgKey?.let {
                                AppContainer.messagingRepository.getMessageByKey(it)
                            }
                        )
                    } else {
                        // Closes any single-message dialog so it is not left open beside the
                        // multiple-message one.
                        dismissDialog(DialogType.NEW_MESSAGE_NO_UNREAD)
                        showDialog(DialogType.NEW_MESSAGE_MULTIPLE_UNREAD)
                    }
                    // Starting the cool-down after a pop-up keeps later message updates from
                    // showing another dialog right away.
                    AppContainer.sessionManager.startCoolDownPeriod()
                }
            } else {
                // No unread messages left, so any open message dialog is closed.
                dismissDialog(DialogType.NEW_MESSAGE_NO_UNREAD)
                dismissDialog(DialogType.NEW_MESSAGE_MULTIPLE_UNREAD)
            }
        }
    }

    private fun setUpMessagingButtonSafeModeReactivity() {
        // Only for stores with safe mode: the message button is disabled while the vehicle is in
        // motion.
        if (RunUtils.isSafeModeEnabled(AppContainer.sessionManager.storeInfo)) {
            orderViewModel.speedStateLiveData.observe(viewLifecycleOwner) { speedState ->
                binding.actionMessageButton.isEnabled = speedState != SpeedState.IN_MOTION
            }
        }
    }

    override fun onStop() {
        // Pairs with listenForMessages in the speed observer, so messages are only fetched while
        // the fragment is started.
        viewModel.stopListeningForMessages()
        super.onStop()
    }

    fun setUpTips(shouldShowTips: Boolean?) {
        // A null flag hides the tips like false does.
        if (shouldShowTips == true) {
            binding.actionCallTipsLinearLayout.visibility = View.VISIBLE
            binding.actionCallTipsTextView.apply {
                visibility = View.VISIBLE
                // Shows zero until the first total-tip value arrives from the observer below.
                text = CurrencyUtils.ZERO_CURRENCY
                setOnSingleClickListener {
                    onTipContainerClick()
                }
                observeTotalTipSum { text = CurrencyUtils.getCurrencyWithSymbol(it.toString()) }
            }
        } else {
            binding.actionCallTipsTextView.visibility = View.INVISIBLE
            binding.actionCallTipsLinearLayout.visibility = View.INVISIBLE
        }
    }

    private fun showToolTipText() {
        val toolTipView = binding.emergencyButtonHelper

        // An already shown tooltip is left alone, so repeated short taps do not stack hide
        // callbacks.
        if (toolTipView.isVisible) {
            return
        }

        toolTipView.text = getString(R.string.action_call_tooltip_text, AppContainer.sessionManager.emergencyNumber)
        toolTipView.visible()

        // Post job to a Handler in order to hide the tooltip after 4 seconds
        val mainHandler = Handler(Looper.getMainLooper())

        // This task will run when the time will run out
        mainHandler.postDelayed(
            {
                // Hides the tooltip 4000 ms later, matching the hold time needed for an emergency
                // call.
                toolTipView.gone()
            },
            4000
        )
    }

    private fun startCountDownTimer() {
        job?.cancel()
        job = lifecycleScope.launch(Dispatchers.Main) {
            // This task will run when the time will run out
            delay(4000)
            // Safety check. Do not run the job if it has been canceled
            if (!this.isActive) {
                return@launch
            }
            // Start set and end still 0 means the button is still held and was not released during
            // the delay.
            if (touchStartTime > 0 && touchEndTime == 0L) {
                /**
                 * Trigger onTouch() by creating "fake" ACTION_UP motion event object in order to
                 * show the dialog when the user hold the button for at least 4 seconds
                 */
                binding.actionCallEmergencyLayout.apply {
                    // The synthetic release at (0, 0) runs the same ACTION_UP path as a real
                    // release, so the dialog appears at 4 seconds without waiting for the finger
                    // to lift.
                    dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP,
                            0.0f,
                            0.0f,
                            0
                        )
                    )
                }
            }
        }
    }

    private fun triggerEmergencyEvent() {
        // Records the emergency-button analytics event with the active order id.
        AppContainer.analyticsExecutor.triggerEvent(
            eventName = AdobeEventNames.CALL_911_BUTTON,
            orderId = AppContainer.etaRepository.activeOrderGUID
        )
    }

    override fun onPositiveButtonClicked(dialogType: DialogConfig) {
        // Confirming the emergency dialog places the call; confirming either message dialog stops
        // listening and opens the message center, as a click on the message button does.
        if (dialogType == DialogType.CALL_EMERGENCY) {
            AppContainer.callInteractor.callEmergency(requireContext())
        } else if (dialogType == DialogType.NEW_MESSAGE_NO_UNREAD ||
            dialogType == DialogType.NEW_MESSAGE_MULTIPLE_UNREAD
        ) {
            viewModel.stopListeningForMessages()
            listener?.onMessageActionButtonClicked()
            AppContainer.analyticsExecutor.trackEvent(AnalyticsEventName.MESSAGE_CENTER_CLICK)
        }
    }

    override fun onNegativeButtonClicked(dialogType: DialogConfig) {
        // Dismissing the single-message dialog marks the stored message as viewed; this type is
        // shown only after unReadSingleMessage is set.
        if (dialogType == DialogType.NEW_MESSAGE_NO_UNREAD) {
            viewModel.onMessageViewed(unReadSingleMessage!!)
        }
    }

    /**
     * Callbacks the host activity must provide for navigation and the emergency progress bar.
     */
    interface Listener {
        fun onMessageActionButtonClicked()
        fun onTipContainerClicked()
        fun showEmergencyProgressBar()
        fun hideEmergencyProgressBar()
    }

    override fun onStart() {
        super.onStart()
        // Sets the status bar color each time the fragment becomes visible.
        activity?.setStatusBarColor(R.color.semiMidnightColor)
    }
}
