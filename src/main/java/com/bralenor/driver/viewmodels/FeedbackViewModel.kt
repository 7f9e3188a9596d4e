package com.bralenor.driver.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralenor.driver.AppContainer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view model class for driver feedback
 */
@StabilityInferred(parameters = 0)
class FeedbackViewModel : ViewModel() {

    internal val _feedbackSuccessfulLiveData = MutableLiveData<FeedbackState>()

    /**
     * A live data handler to indicate when the feedback has been successfully sent
     */
    val feedbackSuccessfulLiveData: LiveData<FeedbackState> get() = _feedbackSuccessfulLiveData

    /**
     * Resets the state for the submission of the feedback
     */
    fun onSubmitFeedbackAcknowledged() {
        // Returns to the default state once the UI has shown SUCCESS or FAILURE.
        _feedbackSuccessfulLiveData.postValue(FeedbackState.NO_FEEDBACK)
    }

    /**
     * When the submit feedback button has been clicked to attempt submit the feedback with the
     * configured details on the dialog
     *
     * @param rating [Int] the rating score
     * @param comments [String] the comments
     */
    fun onSubmitFeedbackClicked(rating: Int, comments: String) : Job = GlobalScope.launch {
        // GlobalScope keeps the request running after this view model is cleared; the returned Job
        // is the only way to cancel it.
        val result = AppContainer.serviceManager.sendDriverFeedback(rating, comments)

        // Posted from a background thread; a false result maps to FAILURE.
        _feedbackSuccessfulLiveData.postValue(if (result) FeedbackState.SUCCESS else FeedbackState.FAILURE)
    }

}
