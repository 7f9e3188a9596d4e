/*
 * Wraps the inflated category layout, whose root is a ConstraintLayout, and holds typed references
 * to three of its child views so callers need no findViewById calls. Both inflate overloads lead
 * into bind. bind looks up every child by id and constructs the binding only when all three are
 * found; otherwise it throws before any object exists. The fields are final and set once in the
 * private constructor, so a binding always matches one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.order.IconTextOrderLayout;

public final class CategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final View categoryDividerView;

  @NonNull
  public final IconTextOrderLayout categoryIconTextOrderLayout;

  private CategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull View categoryDividerView,
      @NonNull IconTextOrderLayout categoryIconTextOrderLayout) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryDividerView = categoryDividerView;
    this.categoryIconTextOrderLayout = categoryIconTextOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // handled on the next lines rather than by the inflater, so bind gets the same layout root
    // either way.
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.category_divider_view;
      View categoryDividerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryDividerView == null) {
        break missingId;
      }

      id = R.id.category_icon_text_order_layout;
      IconTextOrderLayout categoryIconTextOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconTextOrderLayout == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CategoryBinding((ConstraintLayout) rootView, categoryContainer,
          categoryDividerView, categoryIconTextOrderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
