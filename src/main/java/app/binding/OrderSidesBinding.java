/*
 * Binds the order sides layout, rooted in a ConstraintLayout, to a LinearLayout container and a
 * MaterialTextView title. inflate creates the view tree and, if asked, adds it to parent before
 * calling bind. bind finds both children by id and returns a binding only when both exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import com.google.android.material.textview.MaterialTextView;

public final class OrderSidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held exactly as found in the layout; this class adds no child views to it.
   */
  @NonNull
  public final LinearLayout orderSidesContainer;

  @NonNull
  public final MaterialTextView orderTitleTextView;

  private OrderSidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout orderSidesContainer, @NonNull MaterialTextView orderTitleTextView) {
    this.rootView = rootView;
    this.orderSidesContainer = orderSidesContainer;
    this.orderTitleTextView = orderTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false in the inflate call, so the returned view is the layout root,
    // which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.order_sides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSidesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.order_sides_container;
      LinearLayout orderSidesContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderSidesContainer == null) {
        break missingId;
      }

      id = R.id.order_title_text_view;
      MaterialTextView orderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTextView == null) {
        break missingId;
      }

      return new OrderSidesBinding((ConstraintLayout) rootView, orderSidesContainer,
          orderTitleTextView);
    }
    // Example: with order_sides_container present but order_title_text_view absent, the second
    // lookup breaks out and the message names order_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
