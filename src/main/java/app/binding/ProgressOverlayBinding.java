/*
 * Binds an overlay layout holding two progress bars and a text view, and also exposes its root
 * ConstraintLayout as a named field. inflate delegates to bind. bind looks up the bars and the
 * text by ID, but takes the container straight from the root because the child search never
 * matches the root view. On any missing child it throws a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar innerProgressBar;

  @NonNull
  public final ProgressBar outerProgressBar;

  /**
   * Refers to the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final ConstraintLayout progressConstraintLayout;

  @NonNull
  public final MaterialTextView progressTextView;

  private ProgressOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar innerProgressBar, @NonNull ProgressBar outerProgressBar,
      @NonNull ConstraintLayout progressConstraintLayout,
      @NonNull MaterialTextView progressTextView) {
    this.rootView = rootView;
    this.innerProgressBar = innerProgressBar;
    this.outerProgressBar = outerProgressBar;
    this.progressConstraintLayout = progressConstraintLayout;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the overlay detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(2131558521, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362308;
      ProgressBar innerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (innerProgressBar == null) {
        break missingId;
      }

      id = 2131362689;
      ProgressBar outerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (outerProgressBar == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, because a search starting below the
      // root could not find the root's own ID. A non-ConstraintLayout root throws
      // ClassCastException at this line.
      ConstraintLayout progressConstraintLayout = (ConstraintLayout) rootView;

      id = 2131362790;
      MaterialTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as progressConstraintLayout.
      return new ProgressOverlayBinding((ConstraintLayout) rootView, innerProgressBar,
          outerProgressBar, progressConstraintLayout, progressTextView);
    }
    // id still holds the last ID tried, so the message names the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
