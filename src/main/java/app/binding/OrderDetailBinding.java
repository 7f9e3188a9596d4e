/*
 * Binds the order detail layout, a ConstraintLayout root, to twenty-three typed child views. Among
 * them are app layouts such as EtaLayout, NewCustomerLayout, OrderSummaryLayout and three
 * IconTextOrderLayout instances, plus a RecyclerView, an ExpandableLayout and a nested
 * ConstraintLayout. Data moves one way: inflate creates the view tree, bind searches it by id, and
 * the private constructor stores the results in final public fields. bind checks each id before
 * moving on, so the first absent view stops construction with a NullPointerException that names
 * it. A returned binding therefore holds no null field and keeps no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.order.EtaLayout;
import com.bralenor.driver.presentation.order.IconTextOrderLayout;
import com.bralenor.driver.presentation.order.NewCustomerLayout;
import com.bralenor.driver.presentation.order.OrderSummaryLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class OrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant of this view, as bind searches only
   * inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with id grab_image must be a FloatingActionButton or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton grabImage;

  /**
   * Bound as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View orderDetailDividerView;

  @NonNull
  public final EtaLayout orderDetailEtaLayout;

  @NonNull
  public final ProgressBar orderDetailMapProgressBar;

  @NonNull
  public final LinearLayout orderDetailMapProgressLayout;

  @NonNull
  public final ImageView orderDetailMapSnapshotView;

  @NonNull
  public final RecyclerView orderDetailRecyclerView;

  /**
   * ExpandableLayout comes from the net.cachapa expandablelayout library; this class only holds
   * the reference and never changes its expanded state.
   */
  @NonNull
  public final ExpandableLayout orderDetailsContainer;

  /**
   * One of three IconTextOrderLayout fields, along with orderDrinkLayout and orderSaladLayout;
   * each is found by its own id, so they stay distinct even though they share a type.
   */
  @NonNull
  public final IconTextOrderLayout orderDippingCupLayout;

  @NonNull
  public final IconTextOrderLayout orderDrinkLayout;

  @NonNull
  public final ImageView orderExpandView;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final MaterialTextView orderInstructionsView;

  @NonNull
  public final View orderMapSnapshotView;

  @NonNull
  public final NewCustomerLayout orderNewCustomerLayout;

  @NonNull
  public final View orderNumberDividerView;

  /**
   * A second ConstraintLayout inside the root. It is searched for by id like any other child, so
   * it is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout orderParentConstraintLayout;

  @NonNull
  public final ImageView orderPaymentIconView;

  @NonNull
  public final IconTextOrderLayout orderSaladLayout;

  @NonNull
  public final MaterialTextView orderStatusTextView;

  /**
   * OrderSummaryLayout and the other app classes are bound as whole views; their own children are
   * not fields here and are reached through those classes.
   */
  @NonNull
  public final OrderSummaryLayout orderSummaryContainer;

  @NonNull
  public final MaterialTextView orderTotalTextView;

  @NonNull
  public final RelativeLayout rearrangeOrderLayout;

  /**
   * Argument order must match the call in bind exactly. Several parameters share a type, such as
   * the three View and three IconTextOrderLayout ones, so a swapped pair would still compile but
   * bind the wrong views.
   */
  private OrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton grabImage,
      @NonNull View orderDetailDividerView, @NonNull EtaLayout orderDetailEtaLayout,
      @NonNull ProgressBar orderDetailMapProgressBar,
      @NonNull LinearLayout orderDetailMapProgressLayout,
      @NonNull ImageView orderDetailMapSnapshotView,
      @NonNull RecyclerView orderDetailRecyclerView,
      @NonNull ExpandableLayout orderDetailsContainer,
      @NonNull IconTextOrderLayout orderDippingCupLayout,
      @NonNull IconTextOrderLayout orderDrinkLayout, @NonNull ImageView orderExpandView,
      @NonNull LinearLayout orderInfoLayout, @NonNull MaterialTextView orderInstructionsView,
      @NonNull View orderMapSnapshotView, @NonNull NewCustomerLayout orderNewCustomerLayout,
      @NonNull View orderNumberDividerView,
      @NonNull ConstraintLayout orderParentConstraintLayout,
      @NonNull ImageView orderPaymentIconView, @NonNull IconTextOrderLayout orderSaladLayout,
      @NonNull MaterialTextView orderStatusTextView,
      @NonNull OrderSummaryLayout orderSummaryContainer,
      @NonNull MaterialTextView orderTotalTextView,
      @NonNull RelativeLayout rearrangeOrderLayout) {
    this.rootView = rootView;
    this.grabImage = grabImage;
    this.orderDetailDividerView = orderDetailDividerView;
    this.orderDetailEtaLayout = orderDetailEtaLayout;
    this.orderDetailMapProgressBar = orderDetailMapProgressBar;
    this.orderDetailMapProgressLayout = orderDetailMapProgressLayout;
    this.orderDetailMapSnapshotView = orderDetailMapSnapshotView;
    this.orderDetailRecyclerView = orderDetailRecyclerView;
    this.orderDetailsContainer = orderDetailsContainer;
    this.orderDippingCupLayout = orderDippingCupLayout;
    this.orderDrinkLayout = orderDrinkLayout;
    this.orderExpandView = orderExpandView;
    this.orderInfoLayout = orderInfoLayout;
    this.orderInstructionsView = orderInstructionsView;
    this.orderMapSnapshotView = orderMapSnapshotView;
    this.orderNewCustomerLayout = orderNewCustomerLayout;
    this.orderNumberDividerView = orderNumberDividerView;
    this.orderParentConstraintLayout = orderParentConstraintLayout;
    this.orderPaymentIconView = orderPaymentIconView;
    this.orderSaladLayout = orderSaladLayout;
    this.orderStatusTextView = orderStatusTextView;
    this.orderSummaryContainer = orderSummaryContainer;
    this.orderTotalTextView = orderTotalTextView;
    this.rearrangeOrderLayout = rearrangeOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, the inflater returns the layout root itself. addView below then
    // attaches it when asked, and bind gets the root either way.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so none of these ids may belong to the root element.
      id = R.id.grab_image;
      FloatingActionButton grabImage = ViewBindings.findChildViewById(rootView, id);
      if (grabImage == null) {
        break missingId;
      }

      id = R.id.orderDetailDividerView;
      View orderDetailDividerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDividerView == null) {
        break missingId;
      }

      id = R.id.order_detail_eta_layout;
      EtaLayout orderDetailEtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailEtaLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_map_progress_bar;
      ProgressBar orderDetailMapProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailMapProgressBar == null) {
        break missingId;
      }

      id = R.id.order_detail_map_progress_layout;
      LinearLayout orderDetailMapProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailMapProgressLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_map_snapshot_view;
      ImageView orderDetailMapSnapshotView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailMapSnapshotView == null) {
        break missingId;
      }

      // A missing RecyclerView here ends the chain, and the six views already found are discarded,
      // since nothing is stored until the constructor call.
      id = R.id.order_detail_recycler_view;
      RecyclerView orderDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_details_container;
      ExpandableLayout orderDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsContainer == null) {
        break missingId;
      }

      id = R.id.order_dipping_cup_layout;
      IconTextOrderLayout orderDippingCupLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDippingCupLayout == null) {
        break missingId;
      }

      id = R.id.order_drink_layout;
      IconTextOrderLayout orderDrinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDrinkLayout == null) {
        break missingId;
      }

      id = R.id.order_expand_view;
      ImageView orderExpandView = ViewBindings.findChildViewById(rootView, id);
      if (orderExpandView == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.order_instructions_view;
      MaterialTextView orderInstructionsView = ViewBindings.findChildViewById(rootView, id);
      if (orderInstructionsView == null) {
        break missingId;
      }

      // order_map_snapshot_view and order_detail_map_snapshot_view are separate ids bound to
      // different types, View and ImageView, and each must exist on its own.
      id = R.id.order_map_snapshot_view;
      View orderMapSnapshotView = ViewBindings.findChildViewById(rootView, id);
      if (orderMapSnapshotView == null) {
        break missingId;
      }

      id = R.id.order_new_customer_layout;
      NewCustomerLayout orderNewCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNewCustomerLayout == null) {
        break missingId;
      }

      id = R.id.orderNumberDividerView;
      View orderNumberDividerView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberDividerView == null) {
        break missingId;
      }

      id = R.id.order_parent_constraint_layout;
      ConstraintLayout orderParentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderParentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.order_payment_icon_view;
      ImageView orderPaymentIconView = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentIconView == null) {
        break missingId;
      }

      id = R.id.order_salad_layout;
      IconTextOrderLayout orderSaladLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSaladLayout == null) {
        break missingId;
      }

      id = R.id.order_status_text_view;
      MaterialTextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTextView == null) {
        break missingId;
      }

      id = R.id.order_summary_container;
      OrderSummaryLayout orderSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryContainer == null) {
        break missingId;
      }

      id = R.id.order_total_text_view;
      MaterialTextView orderTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalTextView == null) {
        break missingId;
      }

      id = R.id.rearrange_order_layout;
      RelativeLayout rearrangeOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeOrderLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast needs the inflated root to
      // be a ConstraintLayout.
      return new OrderDetailBinding((ConstraintLayout) rootView, grabImage, orderDetailDividerView,
          orderDetailEtaLayout, orderDetailMapProgressBar, orderDetailMapProgressLayout,
          orderDetailMapSnapshotView, orderDetailRecyclerView, orderDetailsContainer,
          orderDippingCupLayout, orderDrinkLayout, orderExpandView, orderInfoLayout,
          orderInstructionsView, orderMapSnapshotView, orderNewCustomerLayout,
          orderNumberDividerView, orderParentConstraintLayout, orderPaymentIconView,
          orderSaladLayout, orderStatusTextView, orderSummaryContainer, orderTotalTextView,
          rearrangeOrderLayout);
    }
    // Only reached through a break. Example: if the layout lacks order_total_text_view, the first
    // twenty-one lookups pass and id is R.id.order_total_text_view. getResourceName gives its
    // package:id/order_total_text_view name, which ends the exception message, and
    // rearrange_order_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
