/*
 * Wraps a layout rooted at a ConstraintLayout that holds one TextView, giving callers a typed
 * reference to it after inflating or binding an existing root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newMessageTextView;

  private NewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newMessageTextView) {
    this.rootView = rootView;
    this.newMessageTextView = newMessageTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558647, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces the labeled block, and id serves both the
    // lookup and the error message.
    int id = 2131362617;
    TextView newMessageTextView = ViewBindings.findChildViewById(rootView, id);
    if (newMessageTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Throws rather than returning a binding with a null TextView.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the root is not a ConstraintLayout.
    return new NewMessageBinding((ConstraintLayout) rootView, newMessageTextView);
  }
}
