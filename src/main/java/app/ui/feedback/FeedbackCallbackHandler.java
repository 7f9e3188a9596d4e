/*
 * One-argument function that casts its argument and passes it, with the held FeedbackFragment, to
 * a handler chosen by the construction-time code. Code 0 treats the argument as an
 * OnBackPressedCallback for handleBackPressed, and any other code treats it as a FeedbackState for
 * handleFeedbackState. An argument of the wrong type throws ClassCastException.
 */
package app.ui.feedback;

import androidx.activity.OnBackPressedCallback;

import app.functions.OneArgFunction;

import com.bralenor.driver.presentation.feedback.FeedbackFragment;
import com.bralenor.driver.viewmodels.FeedbackState;

public final class FeedbackCallbackHandler implements OneArgFunction {
  public final int action;

  public final FeedbackFragment fragment;

  public FeedbackCallbackHandler(FeedbackFragment paramFeedbackFragment, int paramInt) {
    action = paramInt;
    fragment = paramFeedbackFragment;
  }

  @Override
  public final Object invoke(Object paramObject) {
    switch (action) {
      case 0:
        return FeedbackFragment.handleBackPressed(fragment, (OnBackPressedCallback) paramObject);
      default:
        break;
    }
    return FeedbackFragment.handleFeedbackState(fragment, (FeedbackState) paramObject);
  }
}
