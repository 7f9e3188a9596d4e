/*
 * Binds driver_layout, a ConstraintLayout root with a border view and a bottom navigation bar.
 * bind looks up the border and navigation children by id, failing with the resource name of the
 * first one missing, and reuses the root itself as driverConstraintLayout. inflate only builds the
 * tree and delegates to bind.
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

import com.bralenor.driver.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DriverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View driverBorder;

  @NonNull
  public final BottomNavigationView driverBottomNavigation;

  /**
   * Refers to the root view, not a separate child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout driverConstraintLayout;

  private DriverLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View driverBorder,
      @NonNull BottomNavigationView driverBottomNavigation,
      @NonNull ConstraintLayout driverConstraintLayout) {
    this.rootView = rootView;
    this.driverBorder = driverBorder;
    this.driverBottomNavigation = driverBottomNavigation;
    this.driverConstraintLayout = driverConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while not attaching yields layout params matching parent; the
    // explicit addView below runs only when attaching is requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.driver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The border is checked before the navigation bar, so if both are missing the message names
    // driverBorder only.
    missingId: {
      id = R.id.driverBorder;
      View driverBorder = ViewBindings.findChildViewById(rootView, id);
      if (driverBorder == null) {
        break missingId;
      }

      id = R.id.driverBottomNavigation;
      BottomNavigationView driverBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (driverBottomNavigation == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged; the cast throws ClassCastException if the
      // layout root is another type.
      ConstraintLayout driverConstraintLayout = (ConstraintLayout) rootView;

      return new DriverLayoutBinding((ConstraintLayout) rootView, driverBorder,
          driverBottomNavigation, driverConstraintLayout);
    }
    // The resource name of the failed id is appended to the message, naming the exact view to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
