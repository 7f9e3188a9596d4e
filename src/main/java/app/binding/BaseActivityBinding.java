/*
 * Binds the base_activity layout, a LinearLayout root holding a content FrameLayout, a safe-mode
 * text view and a Toolbar, to typed public fields. inflate creates the tree and calls bind, which
 * finds each child by id in a fixed order and either returns a binding with all three or throws.
 * The binding keeps no state beyond these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.textview.MaterialTextView;

public final class BaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContentLayout;

  @NonNull
  public final MaterialTextView baseSafeModeView;

  @NonNull
  public final Toolbar baseToolbar;

  private BaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContentLayout, @NonNull MaterialTextView baseSafeModeView,
      @NonNull Toolbar baseToolbar) {
    this.rootView = rootView;
    this.baseContentLayout = baseContentLayout;
    this.baseSafeModeView = baseSafeModeView;
    this.baseToolbar = baseToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done separately
    // below and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so only the first absent id is reported; with the content layout
    // present but the safe-mode view missing, id holds base_safe_mode_view when the block is left.
    missingId: {
      id = R.id.base_content_layout;
      FrameLayout baseContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseContentLayout == null) {
        break missingId;
      }

      id = R.id.base_safe_mode_view;
      MaterialTextView baseSafeModeView = ViewBindings.findChildViewById(rootView, id);
      if (baseSafeModeView == null) {
        break missingId;
      }

      id = R.id.base_toolbar;
      Toolbar baseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbar == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout raises
      // ClassCastException rather than the missing-view error.
      return new BaseActivityBinding((LinearLayout) rootView, baseContentLayout, baseSafeModeView,
          baseToolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
