/*
 * Feedback screen where the user gives a star rating and a comment and submits them through the
 * feedback ViewModel. onCreateView inflates the binding and passes its root to the base class.
 * onActivityCreated then wires the submit button, the input listeners and the result observer.
 * Submit is enabled only while the rating is above zero and the comment is not blank. On success
 * the screen shows a toast, acknowledges the result and navigates back. On failure it shows a
 * dialog and acknowledges the result.
 */
package com.bralenor.driver.presentation.feedback

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import app.binding.FeedbackBinding
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.common.BaseToolbarFragment
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getFeedbackViewModel
import com.bralenor.driver.util.extensions.observeFeedbackSuccessful
import com.bralenor.driver.util.extensions.showDialog
import com.bralenor.driver.viewmodels.FeedbackState
import com.bralenor.mobile.commons.presentation.dialog.BaseDialogFragment
import com.bralenor.mobile.commons.util.extensions.hideKeyboard
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import com.bralenor.mobile.commons.util.extensions.setTextChangedListener

class FeedbackFragment : BaseToolbarFragment(), BaseDialogFragment.BaseDialogListener {

    interface OnLogoutListener {
        fun onLogoutClicked()
    }

    private lateinit var binding: FeedbackBinding
    private var feedbackWatcher: TextWatcher? = null
    private var listener: OnLogoutListener? = null

    override val toolBarTitle: String get() = getString(R.string.feedback)
    override val contentLayoutId: Int get() = R.layout.feedback

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        binding.submitFeedbackButton.text = requireArguments().getString("key_submit_button_text")
        binding.submitFeedbackButton.setOnSingleClickListener { submitFeedback() }

        // Changing the rating clears focus from the comment field and hides the keyboard before
        // re-checking the input.
        binding.feedbackRatingView.setOnRatingBarChangeListener { ratingBar, _, _ ->
            binding.feedbackCommentsEditText.clearFocus()
            ratingBar.hideKeyboard()
            onInputChanged()
        }
        // The returned watcher is kept so onDestroyView can detach it from the edit text.
        feedbackWatcher = binding.feedbackCommentsEditText.setTextChangedListener {
            onInputChanged()
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            navigateBack()
        }

        observeFeedbackSuccessful {
            onFeedbackStateReceived(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnLogoutListener, otherwise this cast throws a
        // ClassCastException at attach time.
        listener = context as OnLogoutListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; childFragmentView has to be set before
        // super.onCreateView, which builds the view that is returned.
        binding = FeedbackBinding.inflate(inflater, container, false)
        childFragmentView = binding.root
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The watcher is removed while the binding's views still exist, before the base class
        // tears down the view.
        binding.feedbackCommentsEditText.removeTextChangedListener(feedbackWatcher)
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    private fun submitFeedback() {
        view?.hideKeyboard()
        // The float rating is truncated, so 3.5 stars is sent as 3.
        getFeedbackViewModel().onSubmitFeedbackClicked(
            binding.feedbackRatingView.rating.toInt(),
            binding.feedbackCommentsEditText.text.toString()
        )
    }

    private fun onFeedbackStateReceived(feedbackState: FeedbackState) {
        when (feedbackState) {
            FeedbackState.SUCCESS -> onFeedbackSentSuccessfully()
            FeedbackState.FAILURE -> onFeedbackSentFailure()
            else -> {
            }
        }
    }

    private fun onFeedbackSentFailure() {
        showDialog(DialogType.SUBMIT_FEEDBACK_FAILED)
        // Acknowledgement happens after the dialog is shown and, in onFeedbackSentSuccessfully,
        // before navigating back.
        getFeedbackViewModel().onSubmitFeedbackAcknowledged()
    }

    private fun onFeedbackSentSuccessfully() {
        AppContainer.resourceHelper.showToast(getString(R.string.feedback_sent), resources, true)
        getFeedbackViewModel().onSubmitFeedbackAcknowledged()
        navigateBack()
    }

    private fun onInputChanged() {
        // Examples: rating 0 with text gives disabled, rating 2 with only spaces gives disabled,
        // and null text gives false through the elvis operator.
        binding.submitFeedbackButton.isEnabled = binding.feedbackRatingView.rating > 0f &&
                binding.feedbackCommentsEditText.text?.isNotBlank() ?: false
    }
}
