/*
 * Binds the welcome layout, a ConstraintLayout root with a required image view, message text view
 * and tutorial button. Either inflate overload builds the tree and passes the root to bind. bind
 * checks the three ids in order and returns the binding only when all are found. The first missing
 * one produces a NullPointerException that names it.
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

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView welcomeImageView;

  @NonNull
  public final MaterialTextView welcomeMessageView;

  @NonNull
  public final MaterialButton welcomeTutorialButton;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView welcomeImageView,
      @NonNull MaterialTextView welcomeMessageView,
      @NonNull MaterialButton welcomeTutorialButton) {
    this.rootView = rootView;
    this.welcomeImageView = welcomeImageView;
    this.welcomeMessageView = welcomeMessageView;
    this.welcomeTutorialButton = welcomeTutorialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and attaches afterwards only on request, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.welcome_image_view;
      // The order of lookups decides which id is reported. For example, with the image and the
      // button both missing, id still holds welcome_image_view at the break.
      ImageView welcomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImageView == null) {
        break missingId;
      }

      id = R.id.welcome_message_view;
      MaterialTextView welcomeMessageView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessageView == null) {
        break missingId;
      }

      id = R.id.welcome_tutorial_button;
      // A view with this id that is not a MaterialButton fails with ClassCastException here rather
      // than with the missing-view error.
      MaterialButton welcomeTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTutorialButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new WelcomeBinding((ConstraintLayout) rootView, welcomeImageView, welcomeMessageView,
          welcomeTutorialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
