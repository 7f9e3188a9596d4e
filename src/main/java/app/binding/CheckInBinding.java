/*
 * Gives typed access to a layout rooted at a ConstraintLayout holding one MaterialButton and four
 * MaterialTextViews. Either inflate overload creates the views and calls bind; bind looks each
 * child up by id in field order and either returns a fully populated instance or throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class CheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView autoCheckInSuccessTextView;

  @NonNull
  public final MaterialButton checkInButton;

  @NonNull
  public final MaterialTextView manualCheckInFailTextView;

  @NonNull
  public final MaterialTextView manualCheckInSubTitle;

  @NonNull
  public final MaterialTextView manualCheckInTitle;

  /**
   * Stores what bind found; the root is kept privately and exposed only through getRoot.
   */
  private CheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView autoCheckInSuccessTextView, @NonNull MaterialButton checkInButton,
      @NonNull MaterialTextView manualCheckInFailTextView,
      @NonNull MaterialTextView manualCheckInSubTitle, @NonNull MaterialTextView manualCheckInTitle
      ) {
    this.rootView = rootView;
    this.autoCheckInSuccessTextView = autoCheckInSuccessTextView;
    this.checkInButton = checkInButton;
    this.manualCheckInFailTextView = manualCheckInFailTextView;
    this.manualCheckInSubTitle = manualCheckInSubTitle;
    this.manualCheckInTitle = manualCheckInTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams without
    // adding the view yet.
    View root = inflater.inflate(2131558645, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation so bind still receives the layout's own root; parent
      // must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361941;
      // A null result means no descendant has this id, and the break skips all later lookups.
      MaterialTextView autoCheckInSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckInSuccessTextView == null) {
        break missingId;
      }

      id = 2131362034;
      MaterialButton checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = 2131362395;
      MaterialTextView manualCheckInFailTextView = ViewBindings.findChildViewById(rootView, id);
      if (manualCheckInFailTextView == null) {
        break missingId;
      }

      id = 2131362396;
      MaterialTextView manualCheckInSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualCheckInSubTitle == null) {
        break missingId;
      }

      id = 2131362397;
      MaterialTextView manualCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (manualCheckInTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout; it runs
      // only after all five children were found.
      return new CheckInBinding((ConstraintLayout) rootView, autoCheckInSuccessTextView,
          checkInButton, manualCheckInFailTextView, manualCheckInSubTitle, manualCheckInTitle
          );
    }
    // id equals the failing lookup's id here, e.g. if manualCheckInSubTitle is absent, id is the
    // value set just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
