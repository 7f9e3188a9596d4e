/*
 * Holds typed references to the views of the view_back_to_store layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds five required children by id and builds the binding only when all of them are present.
 * Otherwise it throws a NullPointerException that names the first absent id. The root is stored
 * twice, as the private rootView returned by getRoot and as the public backToStoreContainer, so
 * both refer to the same object.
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
import com.bralenor.driver.presentation.order.EtaLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class BackToStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root cast to LinearLayout for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout backToStoreContainer;

  @NonNull
  public final EtaLayout backToStoreEtaContainer;

  @NonNull
  public final ImageView backToStoreIconView;

  @NonNull
  public final FloatingActionButton backToStoreNavigationButton;

  @NonNull
  public final MaterialTextView backToStoreNumberView;

  @NonNull
  public final MaterialTextView backToStoreTitleView;

  /**
   * Private, so every instance comes from bind after each child has been found non-null.
   */
  private BackToStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backToStoreContainer, @NonNull EtaLayout backToStoreEtaContainer,
      @NonNull ImageView backToStoreIconView,
      @NonNull FloatingActionButton backToStoreNavigationButton,
      @NonNull MaterialTextView backToStoreNumberView,
      @NonNull MaterialTextView backToStoreTitleView) {
    this.rootView = rootView;
    this.backToStoreContainer = backToStoreContainer;
    this.backToStoreEtaContainer = backToStoreEtaContainer;
    this.backToStoreIconView = backToStoreIconView;
    this.backToStoreNavigationButton = backToStoreNavigationButton;
    this.backToStoreNumberView = backToStoreNumberView;
    this.backToStoreTitleView = backToStoreTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackToStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackToStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens separately below, so the
    // parent is used only to create layout params for the root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_back_to_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackToStoreBinding bind(@NonNull View rootView) {
    // id is set to the view that was not found, so the error can name it.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout's root is not a LinearLayout, and it
      // runs before any child lookup.
      LinearLayout backToStoreContainer = (LinearLayout) rootView;

      // id1 is the working id for each lookup, and id is written only at the point of failure,
      // just before leaving the block.
      int id1 = R.id.back_to_store_eta_container;
      // Checks run in this order, so when several views are absent only the first is reported. For
      // example, with both the icon view and the title view missing, the error names the icon
      // view.
      EtaLayout backToStoreEtaContainer = ViewBindings.findChildViewById(rootView, id1);
      if (backToStoreEtaContainer == null) {
        id = id1;
        break missingId;
      }

      id1 = R.id.back_to_store_icon_view;
      ImageView backToStoreIconView = ViewBindings.findChildViewById(rootView, id1);
      if (backToStoreIconView == null) {
        id = id1;
        break missingId;
      }

      id1 = R.id.back_to_store_navigation_button;
      FloatingActionButton backToStoreNavigationButton = ViewBindings.findChildViewById(rootView, id1);
      if (backToStoreNavigationButton == null) {
        id = id1;
        break missingId;
      }

      id1 = R.id.back_to_store_number_view;
      MaterialTextView backToStoreNumberView = ViewBindings.findChildViewById(rootView, id1);
      if (backToStoreNumberView == null) {
        id = id1;
        break missingId;
      }

      id1 = R.id.back_to_store_title_view;
      MaterialTextView backToStoreTitleView = ViewBindings.findChildViewById(rootView, id1);
      if (backToStoreTitleView == null) {
        id = id1;
        break missingId;
      }

      return new BackToStoreBinding((LinearLayout) rootView, backToStoreContainer,
          backToStoreEtaContainer, backToStoreIconView, backToStoreNavigationButton,
          backToStoreNumberView, backToStoreTitleView);
    }
    // Reached only through a break, and getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
