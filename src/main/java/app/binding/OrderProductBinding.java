/*
 * Binds the order_product layout, a LinearLayout with an icon image and a quantity text view.
 * inflate builds the tree and delegates to bind, which requires both children and throws a
 * NullPointerException naming the first id it cannot find. The root LinearLayout is cast and
 * returned from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.textview.MaterialTextView;

public final class OrderProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is held as a plain ImageView, so any ImageView subclass carrying order_product_icon_view
   * satisfies bind.
   */
  @NonNull
  public final ImageView orderProductIconView;

  @NonNull
  public final MaterialTextView orderProductQuantityView;

  private OrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderProductIconView, @NonNull MaterialTextView orderProductQuantityView) {
    this.rootView = rootView;
    this.orderProductIconView = orderProductIconView;
    this.orderProductQuantityView = orderProductQuantityView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the flag false and then calling addView only on request keeps parent's layout
    // params without forcing attachment.
    View root = inflater.inflate(R.layout.order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProductBinding bind(@NonNull View rootView) {
    // The icon id is checked before the quantity id, so when both are missing the icon is the one
    // reported.
    int id;
    missingId: {
      id = R.id.order_product_icon_view;
      ImageView orderProductIconView = ViewBindings.findChildViewById(rootView, id);
      if (orderProductIconView == null) {
        break missingId;
      }

      id = R.id.order_product_quantity_view;
      MaterialTextView orderProductQuantityView = ViewBindings.findChildViewById(rootView, id);
      if (orderProductQuantityView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new OrderProductBinding((LinearLayout) rootView, orderProductIconView,
          orderProductQuantityView);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
