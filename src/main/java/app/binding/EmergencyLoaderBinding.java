/*
 * Wraps the emergency_loader layout so callers reach its progress indicator and text view through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which finds each required child by id and fails fast with the missing id's
 * resource name. bind can also wrap a view tree inflated elsewhere.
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

import com.bralenor.driver.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class EmergencyLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CircularProgressIndicator emergencyLoader;

  @NonNull
  public final TextView emergencyText;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the same ConstraintLayout for rootView_ and rootView, so getRoot and the public
   * rootView field refer to one view.
   */
  private EmergencyLoaderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CircularProgressIndicator emergencyLoader, @NonNull TextView emergencyText,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.emergencyLoader = emergencyLoader;
    this.emergencyText = emergencyText;
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EmergencyLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is fixed to false here so that parent only supplies layout params. The view is
    // added below only when requested, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.emergency_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyLoaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the first id
    // that was not found.
    missingId: {
      id = R.id.emergency_loader;
      CircularProgressIndicator emergencyLoader = ViewBindings.findChildViewById(rootView, id);
      if (emergencyLoader == null) {
        break missingId;
      }

      id = R.id.emergency_text;
      TextView emergencyText = ViewBindings.findChildViewById(rootView, id);
      if (emergencyText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new EmergencyLoaderBinding(layout, emergencyLoader, emergencyText, layout);
    }
    // getResourceName turns the int id into a readable name ending in, for example,
    // id/emergency_text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
