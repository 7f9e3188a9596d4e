/*
 * Binds the home layout, a ConstraintLayout root holding two order lists, two swipe-refresh
 * containers, a no-order message, a map container, an included back-to-store section and the
 * rearrange controls. bind resolves thirteen children by id in a fixed order, and the
 * back-to-store view is wrapped in its own BackToStoreBinding before the remaining lookups
 * continue. Any null lookup exits the labeled block and throws with that id's resource name, so
 * the constructor only receives complete sets. inflate creates the tree and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView completedOrderRecyclerView;

  /**
   * Holds a nested binding rather than a plain view, so the included section's children are
   * reached through this field's own members.
   */
  @NonNull
  public final BackToStoreBinding homeBackToStoreContainer;

  @NonNull
  public final LinearLayout homeMapLiteContainer;

  @NonNull
  public final MaterialTextView homeNoOrderMessageView;

  /**
   * Distinct from homeSwipeRefreshLayout; each is resolved by its own id and both are required.
   */
  @NonNull
  public final SwipeRefreshLayout homeNoOrderSwipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefreshLayout;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final RelativeLayout rearrangeButtonLayout;

  @NonNull
  public final RelativeLayout rearrangeDisabledLayout;

  @NonNull
  public final MaterialTextView rearrangeDisabledText;

  @NonNull
  public final MaterialButton rearrangeDoneButton;

  @NonNull
  public final MaterialTextView rearrangeHelpText;

  @NonNull
  public final MaterialButton rearrangeStartButton;

  private HomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView completedOrderRecyclerView,
      @NonNull BackToStoreBinding homeBackToStoreContainer,
      @NonNull LinearLayout homeMapLiteContainer, @NonNull MaterialTextView homeNoOrderMessageView,
      @NonNull SwipeRefreshLayout homeNoOrderSwipeRefreshLayout,
      @NonNull SwipeRefreshLayout homeSwipeRefreshLayout,
      @NonNull RecyclerView orderRecyclerView, @NonNull RelativeLayout rearrangeButtonLayout,
      @NonNull RelativeLayout rearrangeDisabledLayout,
      @NonNull MaterialTextView rearrangeDisabledText,
      @NonNull MaterialButton rearrangeDoneButton, @NonNull MaterialTextView rearrangeHelpText,
      @NonNull MaterialButton rearrangeStartButton) {
    this.rootView = rootView;
    this.completedOrderRecyclerView = completedOrderRecyclerView;
    this.homeBackToStoreContainer = homeBackToStoreContainer;
    this.homeMapLiteContainer = homeMapLiteContainer;
    this.homeNoOrderMessageView = homeNoOrderMessageView;
    this.homeNoOrderSwipeRefreshLayout = homeNoOrderSwipeRefreshLayout;
    this.homeSwipeRefreshLayout = homeSwipeRefreshLayout;
    this.orderRecyclerView = orderRecyclerView;
    this.rearrangeButtonLayout = rearrangeButtonLayout;
    this.rearrangeDisabledLayout = rearrangeDisabledLayout;
    this.rearrangeDisabledText = rearrangeDisabledText;
    this.rearrangeDoneButton = rearrangeDoneButton;
    this.rearrangeHelpText = rearrangeHelpText;
    this.rearrangeStartButton = rearrangeStartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater produce layout params suited to it without attaching; the
    // root joins parent below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookup order matches the field order; if the map container and the start button are both
    // missing, id is home_map_lite_container when the block is left and only that name appears in
    // the message.
    missingId: {
      id = R.id.completed_order_recycler_view;
      RecyclerView completedOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (completedOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_back_to_store_container;
      // Typed as a plain View here since it is only handed to BackToStoreBinding.bind, not stored
      // directly.
      View homeBackToStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeBackToStoreContainer == null) {
        break missingId;
      }
      // Runs before the later ids are checked; if it throws, that exception leaves this method
      // directly rather than through the missing-id message below.
      BackToStoreBinding binding_homeBackToStoreContainer = BackToStoreBinding.bind(homeBackToStoreContainer);

      id = R.id.home_map_lite_container;
      LinearLayout homeMapLiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeMapLiteContainer == null) {
        break missingId;
      }

      id = R.id.home_no_order_message_view;
      MaterialTextView homeNoOrderMessageView = ViewBindings.findChildViewById(rootView, id);
      if (homeNoOrderMessageView == null) {
        break missingId;
      }

      id = R.id.home_no_order_swipe_refresh_layout;
      SwipeRefreshLayout homeNoOrderSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeNoOrderSwipeRefreshLayout == null) {
        break missingId;
      }

      // Checked after the no-order refresh layout, so a layout missing both reports
      // home_no_order_swipe_refresh_layout.
      id = R.id.home_swipe_refresh_layout;
      SwipeRefreshLayout homeSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.order_recycler_view;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      // The six rearrange lookups that follow are each required like the views above; removing any
      // one from the layout makes bind throw naming it.
      id = R.id.rearrange_button_layout;
      RelativeLayout rearrangeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeButtonLayout == null) {
        break missingId;
      }

      id = R.id.rearrange_disabled_layout;
      RelativeLayout rearrangeDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeDisabledLayout == null) {
        break missingId;
      }

      id = R.id.rearrange_disabled_text;
      MaterialTextView rearrangeDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeDisabledText == null) {
        break missingId;
      }

      id = R.id.rearrange_done_button;
      MaterialButton rearrangeDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeDoneButton == null) {
        break missingId;
      }

      id = R.id.rearrange_help_text;
      MaterialTextView rearrangeHelpText = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeHelpText == null) {
        break missingId;
      }

      id = R.id.rearrange_start_button;
      MaterialButton rearrangeStartButton = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeStartButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a wrong root type
      // raises ClassCastException instead of the missing-view error.
      return new HomeBinding((ConstraintLayout) rootView, completedOrderRecyclerView,
          binding_homeBackToStoreContainer, homeMapLiteContainer, homeNoOrderMessageView,
          homeNoOrderSwipeRefreshLayout, homeSwipeRefreshLayout, orderRecyclerView,
          rearrangeButtonLayout, rearrangeDisabledLayout, rearrangeDisabledText,
          rearrangeDoneButton, rearrangeHelpText, rearrangeStartButton);
    }
    // The id left set at the break is resolved to its resource name so the message points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
