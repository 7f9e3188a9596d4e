/*
 * Wraps the splash layout in an object holding typed references to its image, title and welcome
 * message views, plus the root ConstraintLayout. inflate builds the tree from R.layout.splash and
 * passes its root to bind. bind either returns a complete instance or throws, naming the first id
 * it could not find.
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
import com.google.android.material.textview.MaterialTextView;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashCarImageView;

  @NonNull
  public final ConstraintLayout splashConstraintLayout;

  @NonNull
  public final MaterialTextView splashTitle;

  @NonNull
  public final MaterialTextView splashWelcomeMessage;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splashCarImageView,
      @NonNull ConstraintLayout splashConstraintLayout, @NonNull MaterialTextView splashTitle,
      @NonNull MaterialTextView splashWelcomeMessage) {
    this.rootView = rootView;
    this.splashCarImageView = splashCarImageView;
    this.splashConstraintLayout = splashConstraintLayout;
    this.splashTitle = splashTitle;
    this.splashWelcomeMessage = splashWelcomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_car_image_view;
      ImageView splashCarImageView = ViewBindings.findChildViewById(rootView, id);
      if (splashCarImageView == null) {
        break missingId;
      }

      // rootView and splashConstraintLayout end up as the same object; the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout splashConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.splash_title;
      MaterialTextView splashTitle = ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      id = R.id.splash_welcome_message;
      MaterialTextView splashWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (splashWelcomeMessage == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, splashCarImageView,
          splashConstraintLayout, splashTitle, splashWelcomeMessage);
    }
    // Reached only through a break, with id still naming the failed lookup, e.g. R.id.splash_title
    // if the image was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
