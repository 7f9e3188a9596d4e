/*
 * Binds the tip_not_found layout, a LinearLayout root holding one ErrorView. bind casts the root,
 * looks up tip_not_found_error_view beneath it and returns a binding. If that id is absent, it
 * throws a NullPointerException naming it instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.error.ErrorView;

public final class TipNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout tipInputNotFoundRootLayout;

  @NonNull
  public final ErrorView tipNotFoundErrorView;

  private TipNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tipInputNotFoundRootLayout,
      @NonNull ErrorView tipNotFoundErrorView) {
    this.rootView = rootView;
    this.tipInputNotFoundRootLayout = tipInputNotFoundRootLayout;
    this.tipNotFoundErrorView = tipNotFoundErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches manually only on request, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.tip_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipNotFoundBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // the child lookup runs.
      LinearLayout tipInputNotFoundRootLayout = (LinearLayout) rootView;

      id = R.id.tip_not_found_error_view;
      // A view found under this id but not an ErrorView fails with ClassCastException at this
      // assignment.
      ErrorView tipNotFoundErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tipNotFoundErrorView == null) {
        break missingId;
      }

      return new TipNotFoundBinding((LinearLayout) rootView, tipInputNotFoundRootLayout,
          tipNotFoundErrorView);
    }
    // Reached only when the error view was not found, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
