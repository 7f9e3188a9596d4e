/*
 * Binds the feedback form layout, whose ScrollView root holds a title, experience text, icon,
 * rating bar, a comment field with its TextInputLayout, a divider and a submit button. bind looks
 * up eight children by id in a fixed order and returns a binding only when every one is present,
 * while the root itself fills feedbackScrollView. A failed lookup leaves the labeled block to
 * throw with the resource name of that id. inflate just creates the tree and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View feedbackCommentsDivider;

  /**
   * Looked up separately from its TextInputLayout wrapper held in feedbackCommentsView; both must
   * be present for bind to succeed.
   */
  @NonNull
  public final TextInputEditText feedbackCommentsEditText;

  @NonNull
  public final TextInputLayout feedbackCommentsView;

  @NonNull
  public final MaterialTextView feedbackExperience;

  @NonNull
  public final ImageView feedbackIconView;

  @NonNull
  public final RatingBar feedbackRatingView;

  /**
   * Same object as rootView, assigned by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ScrollView feedbackScrollView;

  @NonNull
  public final MaterialTextView feedbackTitle;

  @NonNull
  public final MaterialButton submitFeedbackButton;

  private FeedbackBinding(@NonNull ScrollView rootView, @NonNull View feedbackCommentsDivider,
      @NonNull TextInputEditText feedbackCommentsEditText,
      @NonNull TextInputLayout feedbackCommentsView, @NonNull MaterialTextView feedbackExperience,
      @NonNull ImageView feedbackIconView, @NonNull RatingBar feedbackRatingView,
      @NonNull ScrollView feedbackScrollView, @NonNull MaterialTextView feedbackTitle,
      @NonNull MaterialButton submitFeedbackButton) {
    this.rootView = rootView;
    this.feedbackCommentsDivider = feedbackCommentsDivider;
    this.feedbackCommentsEditText = feedbackCommentsEditText;
    this.feedbackCommentsView = feedbackCommentsView;
    this.feedbackExperience = feedbackExperience;
    this.feedbackIconView = feedbackIconView;
    this.feedbackRatingView = feedbackRatingView;
    this.feedbackScrollView = feedbackScrollView;
    this.feedbackTitle = feedbackTitle;
    this.submitFeedbackButton = submitFeedbackButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater sees parent only to build fitting layout params; attaching is a separate step
    // below that runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run divider, edit text, input layout, experience, icon, rating, title, button; with
    // both the icon and the button missing, id holds feedbackIconView when the block is left, so
    // that is the only name reported.
    missingId: {
      id = R.id.feedbackCommentsDivider;
      View feedbackCommentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommentsDivider == null) {
        break missingId;
      }

      id = R.id.feedbackCommentsEditText;
      TextInputEditText feedbackCommentsEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommentsEditText == null) {
        break missingId;
      }

      id = R.id.feedbackCommentsView;
      TextInputLayout feedbackCommentsView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommentsView == null) {
        break missingId;
      }

      id = R.id.feedbackExperience;
      MaterialTextView feedbackExperience = ViewBindings.findChildViewById(rootView, id);
      if (feedbackExperience == null) {
        break missingId;
      }

      id = R.id.feedbackIconView;
      ImageView feedbackIconView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIconView == null) {
        break missingId;
      }

      id = R.id.feedbackRatingView;
      RatingBar feedbackRatingView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRatingView == null) {
        break missingId;
      }

      // Sits between lookups without setting id; a root of another type throws ClassCastException
      // here, before the title and button are checked.
      ScrollView feedbackScrollView = (ScrollView) rootView;

      id = R.id.feedbackTitle;
      MaterialTextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.submitFeedbackButton;
      MaterialButton submitFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, so every field of the new binding
      // is set.
      return new FeedbackBinding((ScrollView) rootView, feedbackCommentsDivider,
          feedbackCommentsEditText, feedbackCommentsView, feedbackExperience, feedbackIconView,
          feedbackRatingView, feedbackScrollView, feedbackTitle, submitFeedbackButton);
    }
    // The resource name of the id that broke out of the block becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
