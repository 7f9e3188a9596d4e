/*
 * Binds a tutorial entry layout: an image inside a card, a divider and two text views under a
 * ConstraintLayout root. inflate delegates to bind, which checks the five children in order and
 * throws at the first absent ID. The card and the image inside it are found separately, both
 * searched from the root. Nesting does not matter, because each direct child's subtree is
 * searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class TutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView tutorialDetailImageCardView;

  @NonNull
  public final ImageView tutorialDetailImageView;

  @NonNull
  public final View tutorialDivider;

  @NonNull
  public final MaterialTextView tutorialSummaryTextView;

  @NonNull
  public final MaterialTextView tutorialTitleTextView;

  private TutorialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView tutorialDetailImageCardView,
      @NonNull ImageView tutorialDetailImageView, @NonNull View tutorialDivider,
      @NonNull MaterialTextView tutorialSummaryTextView,
      @NonNull MaterialTextView tutorialTitleTextView) {
    this.rootView = rootView;
    this.tutorialDetailImageCardView = tutorialDetailImageCardView;
    this.tutorialDetailImageView = tutorialDetailImageView;
    this.tutorialDivider = tutorialDivider;
    this.tutorialSummaryTextView = tutorialSummaryTextView;
    this.tutorialTitleTextView = tutorialTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the entry is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the entry's own root. Attaching happens only afterwards, and only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below can name whichever view was missing.
    missingId: {
      id = 2131363131;
      MaterialCardView tutorialDetailImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDetailImageCardView == null) {
        break missingId;
      }

      id = 2131363132;
      // The image sits inside the card looked up above, but is found from the root through the
      // children's subtree search rather than from the card.
      ImageView tutorialDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDetailImageView == null) {
        break missingId;
      }

      id = 2131363133;
      // The divider is typed as a plain View, so any view class under this ID is accepted.
      View tutorialDivider = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDivider == null) {
        break missingId;
      }

      id = 2131363141;
      MaterialTextView tutorialSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSummaryTextView == null) {
        break missingId;
      }

      id = 2131363142;
      MaterialTextView tutorialTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitleTextView == null) {
        break missingId;
      }

      // Every child was found, so only the cast of the root to ConstraintLayout remains able to
      // fail.
      return new TutorialItemBinding((ConstraintLayout) rootView, tutorialDetailImageCardView,
          tutorialDetailImageView, tutorialDivider, tutorialSummaryTextView, tutorialTitleTextView);
    }
    // getResourceName gives the readable resource name of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
