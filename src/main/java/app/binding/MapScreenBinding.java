/*
 * Holds typed references to the views of the map_screen layout, whose root is a CoordinatorLayout.
 * inflate builds the view tree and passes its root to bind. bind resolves each required child by
 * id in a fixed order and throws a NullPointerException naming the first one that is absent. One
 * child, the back-to-store container, is not stored as a view but wrapped in its own
 * BackToStoreBinding, so this binding nests another one. Every field of a returned instance is
 * non-null, and the root is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.manualCheckIn.ManualCheckInResultView;
import com.bralenor.driver.presentation.map.ExpandableMapLayerButton;
import com.bralenor.driver.presentation.order.EtaLayout;
import com.bralenor.driver.presentation.order.NewCustomerLayout;
import com.bralenor.driver.presentation.order.OrderSummaryLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so instances come only from bind, and all fields are final, set
 * once, and never reassigned.
 */
public final class MapScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree; unlike the other views it has no public field and is reached only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Holds a nested binding that bind builds from the map_back_to_store_container view, so the
   * container's widgets are reached through this object's own members rather than through fields
   * of this class.
   */
  @NonNull
  public final BackToStoreBinding mapBackToStoreContainer;

  @NonNull
  public final MaterialCardView mapCompleteDeliveryCardView;

  @NonNull
  public final LinearLayout mapCompleteDeliveryContainer;

  @NonNull
  public final MaterialTextView mapCustomerInstructionsView;

  @NonNull
  public final MaterialButton mapDeliveryCompleteButton;

  @NonNull
  public final MaterialButton mapDeliveryFixLocationButton;

  @NonNull
  public final EtaLayout mapEtaContainer;

  @NonNull
  public final ExpandableMapLayerButton mapExpandableButton;

  @NonNull
  public final MaterialButton mapManualCheckInButton;

  @NonNull
  public final MaterialCardView mapManualCheckInCardView;

  @NonNull
  public final LinearLayout mapManualCheckInContainer;

  @NonNull
  public final MaterialCardView mapManualCheckInResultCardView;

  @NonNull
  public final ManualCheckInResultView mapManualCheckInResultView;

  @NonNull
  public final FloatingActionButton mapMyLocationButton;

  @NonNull
  public final MaterialCardView mapNavigationCardView;

  @NonNull
  public final NewCustomerLayout mapNewCustomerLayout;

  @NonNull
  public final MaterialTextView mapNoOrderCardView;

  @NonNull
  public final LinearLayout mapOrderSummaryCardView;

  @NonNull
  public final OrderSummaryLayout mapOrderSummaryContainer;

  @NonNull
  public final MaterialTextView mapSafeMode;

  @NonNull
  public final MaterialTextView mapSafeModeView;

  /**
   * Receives references that bind has already resolved and null-checked, including the nested
   * binding instead of the raw container view, and only stores them.
   */
  private MapScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView composeView,
      @NonNull BackToStoreBinding mapBackToStoreContainer,
      @NonNull MaterialCardView mapCompleteDeliveryCardView,
      @NonNull LinearLayout mapCompleteDeliveryContainer,
      @NonNull MaterialTextView mapCustomerInstructionsView,
      @NonNull MaterialButton mapDeliveryCompleteButton,
      @NonNull MaterialButton mapDeliveryFixLocationButton, @NonNull EtaLayout mapEtaContainer,
      @NonNull ExpandableMapLayerButton mapExpandableButton,
      @NonNull MaterialButton mapManualCheckInButton,
      @NonNull MaterialCardView mapManualCheckInCardView,
      @NonNull LinearLayout mapManualCheckInContainer,
      @NonNull MaterialCardView mapManualCheckInResultCardView,
      @NonNull ManualCheckInResultView mapManualCheckInResultView,
      @NonNull FloatingActionButton mapMyLocationButton,
      @NonNull MaterialCardView mapNavigationCardView,
      @NonNull NewCustomerLayout mapNewCustomerLayout, @NonNull MaterialTextView mapNoOrderCardView,
      @NonNull LinearLayout mapOrderSummaryCardView,
      @NonNull OrderSummaryLayout mapOrderSummaryContainer, @NonNull MaterialTextView mapSafeMode,
      @NonNull MaterialTextView mapSafeModeView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.mapBackToStoreContainer = mapBackToStoreContainer;
    this.mapCompleteDeliveryCardView = mapCompleteDeliveryCardView;
    this.mapCompleteDeliveryContainer = mapCompleteDeliveryContainer;
    this.mapCustomerInstructionsView = mapCustomerInstructionsView;
    this.mapDeliveryCompleteButton = mapDeliveryCompleteButton;
    this.mapDeliveryFixLocationButton = mapDeliveryFixLocationButton;
    this.mapEtaContainer = mapEtaContainer;
    this.mapExpandableButton = mapExpandableButton;
    this.mapManualCheckInButton = mapManualCheckInButton;
    this.mapManualCheckInCardView = mapManualCheckInCardView;
    this.mapManualCheckInContainer = mapManualCheckInContainer;
    this.mapManualCheckInResultCardView = mapManualCheckInResultCardView;
    this.mapManualCheckInResultView = mapManualCheckInResultView;
    this.mapMyLocationButton = mapMyLocationButton;
    this.mapNavigationCardView = mapNavigationCardView;
    this.mapNewCustomerLayout = mapNewCustomerLayout;
    this.mapNoOrderCardView = mapNoOrderCardView;
    this.mapOrderSummaryCardView = mapOrderSummaryCardView;
    this.mapOrderSummaryContainer = mapOrderSummaryContainer;
    this.mapSafeMode = mapSafeMode;
    this.mapSafeModeView = mapSafeModeView;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use it as that layout
   * type without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no parent layout params to apply
   * to the root.
   */
  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to build the root's layout params during inflation;
   * attaching is done separately by addView. A true attachToParent therefore requires a non-null
   * parent.
   */
  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_screen, parent, false);
    // The view is added to parent before bind runs, so a failed lookup in bind leaves the root
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout containing every listed id; otherwise the final cast
   * throws ClassCastException. A view found under an id but of the wrong type also throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // The first absent id in the written order is the one reported. If compose_view is missing,
    // the message names compose_view and none of the later lookups run.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.map_back_to_store_container;
      // This view is kept as a plain View because it is only handed on to be wrapped and is never
      // stored itself.
      View mapBackToStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapBackToStoreContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, before the remaining lookups, so
      // any exception it throws propagates from this bind ahead of any later missing id.
      BackToStoreBinding binding_mapBackToStoreContainer = BackToStoreBinding.bind(mapBackToStoreContainer);

      id = R.id.map_complete_delivery_card_view;
      MaterialCardView mapCompleteDeliveryCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapCompleteDeliveryCardView == null) {
        break missingId;
      }

      id = R.id.map_complete_delivery_container;
      LinearLayout mapCompleteDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapCompleteDeliveryContainer == null) {
        break missingId;
      }

      id = R.id.map_customer_instructions_view;
      MaterialTextView mapCustomerInstructionsView = ViewBindings.findChildViewById(rootView, id);
      if (mapCustomerInstructionsView == null) {
        break missingId;
      }

      id = R.id.map_delivery_complete_button;
      MaterialButton mapDeliveryCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mapDeliveryCompleteButton == null) {
        break missingId;
      }

      id = R.id.map_delivery_fix_location_button;
      MaterialButton mapDeliveryFixLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mapDeliveryFixLocationButton == null) {
        break missingId;
      }

      id = R.id.map_eta_container;
      EtaLayout mapEtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapEtaContainer == null) {
        break missingId;
      }

      id = R.id.map_expandable_button;
      ExpandableMapLayerButton mapExpandableButton = ViewBindings.findChildViewById(rootView, id);
      if (mapExpandableButton == null) {
        break missingId;
      }

      id = R.id.map_manual_check_in_button;
      MaterialButton mapManualCheckInButton = ViewBindings.findChildViewById(rootView, id);
      if (mapManualCheckInButton == null) {
        break missingId;
      }

      id = R.id.map_manual_check_in_card_view;
      MaterialCardView mapManualCheckInCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapManualCheckInCardView == null) {
        break missingId;
      }

      id = R.id.map_manual_check_in_container;
      LinearLayout mapManualCheckInContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapManualCheckInContainer == null) {
        break missingId;
      }

      id = R.id.map_manual_check_in_result_card_view;
      MaterialCardView mapManualCheckInResultCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapManualCheckInResultCardView == null) {
        break missingId;
      }

      id = R.id.map_manual_check_in_result_view;
      ManualCheckInResultView mapManualCheckInResultView = ViewBindings.findChildViewById(rootView, id);
      if (mapManualCheckInResultView == null) {
        break missingId;
      }

      id = R.id.map_my_location_button;
      FloatingActionButton mapMyLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (mapMyLocationButton == null) {
        break missingId;
      }

      id = R.id.map_navigation_card_view;
      MaterialCardView mapNavigationCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationCardView == null) {
        break missingId;
      }

      id = R.id.map_new_customer_layout;
      NewCustomerLayout mapNewCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapNewCustomerLayout == null) {
        break missingId;
      }

      id = R.id.map_no_order_card_view;
      MaterialTextView mapNoOrderCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapNoOrderCardView == null) {
        break missingId;
      }

      id = R.id.map_order_summary_card_view;
      LinearLayout mapOrderSummaryCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapOrderSummaryCardView == null) {
        break missingId;
      }

      id = R.id.map_order_summary_container;
      OrderSummaryLayout mapOrderSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapOrderSummaryContainer == null) {
        break missingId;
      }

      id = R.id.map_safe_mode;
      MaterialTextView mapSafeMode = ViewBindings.findChildViewById(rootView, id);
      if (mapSafeMode == null) {
        break missingId;
      }

      id = R.id.map_safe_mode_view;
      MaterialTextView mapSafeModeView = ViewBindings.findChildViewById(rootView, id);
      if (mapSafeModeView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the nested binding, not the container view, is
      // what fills mapBackToStoreContainer.
      return new MapScreenBinding((CoordinatorLayout) rootView, composeView,
          binding_mapBackToStoreContainer, mapCompleteDeliveryCardView, mapCompleteDeliveryContainer,
          mapCustomerInstructionsView, mapDeliveryCompleteButton, mapDeliveryFixLocationButton,
          mapEtaContainer, mapExpandableButton, mapManualCheckInButton, mapManualCheckInCardView,
          mapManualCheckInContainer, mapManualCheckInResultCardView, mapManualCheckInResultView,
          mapMyLocationButton, mapNavigationCardView, mapNewCustomerLayout, mapNoOrderCardView,
          mapOrderSummaryCardView, mapOrderSummaryContainer, mapSafeMode, mapSafeModeView);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // id into a name of the form package:id/entry, for example package:id/map_safe_mode.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
