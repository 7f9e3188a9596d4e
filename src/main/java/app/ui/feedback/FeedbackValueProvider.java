/*
 * Zero-argument function bound to a FeedbackFragment. Code 0 returns the result of
 * refreshSubmitState, and any other code returns the result of submitFeedback.
 */
package app.ui.feedback;

import app.functions.ZeroArgFunction;

import com.bralenor.driver.presentation.feedback.FeedbackFragment;

public final class FeedbackValueProvider implements ZeroArgFunction {
  public final FeedbackFragment fragment;

  public final int action;

  public FeedbackValueProvider(FeedbackFragment paramFeedbackFragment, int paramInt) {
    this.action = paramInt;
    this.fragment = paramFeedbackFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.action) {
      case 0:
        return FeedbackFragment.refreshSubmitState(this.fragment);
      default:
        break;
    }
    return FeedbackFragment.submitFeedback(this.fragment);
  }
}
