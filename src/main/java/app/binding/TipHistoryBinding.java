/*
 * Binds the tip_history layout, a LinearLayout root, and exposes fifteen required descendants:
 * five radio buttons, a radio group, two plain divider views, a recycler view, an empty-message
 * text view and five more text views. inflate produces the tree and passes its root to bind, which
 * looks up each id in a fixed order and stops at the first one not found. A complete lookup yields
 * a set of final references. A gap yields a NullPointerException that names the missing id, so a
 * layout edit that drops or renames a view fails here rather than when a field is first used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.textview.MaterialTextView;

public final class TipHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton tipAllButton;

  @NonNull
  public final RadioButton tipCardButton;

  @NonNull
  public final RadioButton tipCashButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tipDottedDividerView;

  @NonNull
  public final MaterialTextView tipEmptyMessageView;

  @NonNull
  public final RadioGroup tipFilterGroup;

  /**
   * Also a plain View, and it is distinct from tipDottedDividerView because each is looked up by
   * its own id.
   */
  @NonNull
  public final View tipItemDividerView;

  @NonNull
  public final TextView tipLocationHeaderView;

  @NonNull
  public final TextView tipOrderNumberHeaderView;

  @NonNull
  public final RadioButton tipPostOrderButton;

  @NonNull
  public final RadioButton tipPrePaidButton;

  @NonNull
  public final RecyclerView tipRecyclerView;

  @NonNull
  public final TextView tipSubTotalLabelView;

  @NonNull
  public final TextView tipSubTotalView;

  @NonNull
  public final TextView tipTotalHeaderView;

  /**
   * Private, and its parameter order must match the argument order in bind's return statement.
   * Five parameters are RadioButtons and five are TextViews, so a swap within either group would
   * still compile but would bind the wrong view to a field.
   */
  private TipHistoryBinding(@NonNull LinearLayout rootView, @NonNull RadioButton tipAllButton,
      @NonNull RadioButton tipCardButton, @NonNull RadioButton tipCashButton,
      @NonNull View tipDottedDividerView, @NonNull MaterialTextView tipEmptyMessageView,
      @NonNull RadioGroup tipFilterGroup, @NonNull View tipItemDividerView,
      @NonNull TextView tipLocationHeaderView, @NonNull TextView tipOrderNumberHeaderView,
      @NonNull RadioButton tipPostOrderButton, @NonNull RadioButton tipPrePaidButton,
      @NonNull RecyclerView tipRecyclerView, @NonNull TextView tipSubTotalLabelView,
      @NonNull TextView tipSubTotalView, @NonNull TextView tipTotalHeaderView) {
    this.rootView = rootView;
    this.tipAllButton = tipAllButton;
    this.tipCardButton = tipCardButton;
    this.tipCashButton = tipCashButton;
    this.tipDottedDividerView = tipDottedDividerView;
    this.tipEmptyMessageView = tipEmptyMessageView;
    this.tipFilterGroup = tipFilterGroup;
    this.tipItemDividerView = tipItemDividerView;
    this.tipLocationHeaderView = tipLocationHeaderView;
    this.tipOrderNumberHeaderView = tipOrderNumberHeaderView;
    this.tipPostOrderButton = tipPostOrderButton;
    this.tipPrePaidButton = tipPrePaidButton;
    this.tipRecyclerView = tipRecyclerView;
    this.tipSubTotalLabelView = tipSubTotalLabelView;
    this.tipSubTotalView = tipSubTotalView;
    this.tipTotalHeaderView = tipTotalHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root manually only when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups follow this order, which decides what is reported. For example, if tip_card_button
      // and tip_total_header_view are both absent, id still holds tip_card_button when the block
      // is left, so only that id is named.
      id = R.id.tip_all_button;
      RadioButton tipAllButton = ViewBindings.findChildViewById(rootView, id);
      if (tipAllButton == null) {
        break missingId;
      }

      id = R.id.tip_card_button;
      RadioButton tipCardButton = ViewBindings.findChildViewById(rootView, id);
      if (tipCardButton == null) {
        break missingId;
      }

      id = R.id.tip_cash_button;
      RadioButton tipCashButton = ViewBindings.findChildViewById(rootView, id);
      if (tipCashButton == null) {
        break missingId;
      }

      id = R.id.tip_dotted_divider_view;
      // Declared as View, so a widget of any class with this id satisfies the lookup.
      View tipDottedDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tipDottedDividerView == null) {
        break missingId;
      }

      id = R.id.tip_empty_message_view;
      MaterialTextView tipEmptyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (tipEmptyMessageView == null) {
        break missingId;
      }

      id = R.id.tip_filter_group;
      // The lookup is generic, so a view found under this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      RadioGroup tipFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipFilterGroup == null) {
        break missingId;
      }

      id = R.id.tip_item_divider_view;
      View tipItemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tipItemDividerView == null) {
        break missingId;
      }

      id = R.id.tip_location_header_view;
      TextView tipLocationHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tipLocationHeaderView == null) {
        break missingId;
      }

      id = R.id.tip_order_number_header_view;
      TextView tipOrderNumberHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tipOrderNumberHeaderView == null) {
        break missingId;
      }

      id = R.id.tip_post_order_button;
      RadioButton tipPostOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPostOrderButton == null) {
        break missingId;
      }

      id = R.id.tip_pre_paid_button;
      RadioButton tipPrePaidButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPrePaidButton == null) {
        break missingId;
      }

      id = R.id.tip_recyclerView;
      // A RecyclerView is needed here, and nothing else in bind configures it.
      RecyclerView tipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tipRecyclerView == null) {
        break missingId;
      }

      id = R.id.tip_sub_total_label_view;
      TextView tipSubTotalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tipSubTotalLabelView == null) {
        break missingId;
      }

      id = R.id.tip_sub_total_view;
      TextView tipSubTotalView = ViewBindings.findChildViewById(rootView, id);
      if (tipSubTotalView == null) {
        break missingId;
      }

      id = R.id.tip_total_header_view;
      TextView tipTotalHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (tipTotalHeaderView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only here, after all fifteen lookups have
      // succeeded.
      return new TipHistoryBinding((LinearLayout) rootView, tipAllButton, tipCardButton,
          tipCashButton, tipDottedDividerView, tipEmptyMessageView, tipFilterGroup,
          tipItemDividerView, tipLocationHeaderView, tipOrderNumberHeaderView, tipPostOrderButton,
          tipPrePaidButton, tipRecyclerView, tipSubTotalLabelView, tipSubTotalView, tipTotalHeaderView);
    }
    // Reached only through a break, and getResourceName gives the package:type/entry form of the
    // failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
