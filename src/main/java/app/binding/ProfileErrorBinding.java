/*
 * Wraps an error panel layout with a button, a divider, an icon and two text views, exposing each
 * as a final field. The two inflate overloads differ only in whether a parent supplies layout
 * params and receives the view, and both end in bind. bind resolves the children in declaration
 * order and stops at the first one that is missing, reporting its resource name. A layout that
 * only partly matches therefore never yields an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ProfileErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton profileErrorButton;

  @NonNull
  public final View profileErrorDividerView;

  @NonNull
  public final ImageView profileErrorIconView;

  @NonNull
  public final TextView profileErrorMessageView;

  @NonNull
  public final TextView profileErrorTitleView;

  private ProfileErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton profileErrorButton, @NonNull View profileErrorDividerView,
      @NonNull ImageView profileErrorIconView, @NonNull TextView profileErrorMessageView,
      @NonNull TextView profileErrorTitleView) {
    this.rootView = rootView;
    this.profileErrorButton = profileErrorButton;
    this.profileErrorDividerView = profileErrorDividerView;
    this.profileErrorIconView = profileErrorIconView;
    this.profileErrorMessageView = profileErrorMessageView;
    this.profileErrorTitleView = profileErrorTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558520, parent, false);
    // parent is dereferenced here, so callers passing true must also pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so whichever break fires, id names the view that was not found.
    missingId: {
      id = 2131362737;
      // A MaterialButton is expected at this ID. Another view type here fails at the assignment
      // cast, not with the missing-view message.
      MaterialButton profileErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (profileErrorButton == null) {
        break missingId;
      }

      id = 2131362738;
      View profileErrorDividerView = ViewBindings.findChildViewById(rootView, id);
      if (profileErrorDividerView == null) {
        break missingId;
      }

      id = 2131362739;
      ImageView profileErrorIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileErrorIconView == null) {
        break missingId;
      }

      id = 2131362740;
      TextView profileErrorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (profileErrorMessageView == null) {
        break missingId;
      }

      id = 2131362741;
      TextView profileErrorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profileErrorTitleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is confirmed present.
      return new ProfileErrorBinding((ConstraintLayout) rootView, profileErrorButton,
          profileErrorDividerView, profileErrorIconView, profileErrorMessageView,
          profileErrorTitleView);
    }
    // Resolving the resource name can itself throw if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
