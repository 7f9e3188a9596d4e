/*
 * Binds the order customer info layout, rooted in a ConstraintLayout, to thirteen typed child
 * views: text views, three floating action buttons, image views, a guideline and an
 * AppCompatImageView. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an existing root to bind. bind resolves each id in a fixed sequence and builds the object
 * only after all thirteen lookups succeed, so every public field is non-null for the life of the
 * binding. The binding itself holds only these view references, with no data or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class OrderCustomerInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as ConstraintLayout so callers can use
   * constraint APIs on it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressIconImageView;

  @NonNull
  public final MaterialTextView addressSuiteTextView;

  @NonNull
  public final MaterialTextView addressTextView;

  @NonNull
  public final FloatingActionButton callButton;

  @NonNull
  public final MaterialTextView customerNameTextView;

  /**
   * A Guideline is a layout helper that is not drawn, but it is still bound and required, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView loyaltyCustomerImageView;

  @NonNull
  public final FloatingActionButton navigationButton;

  @NonNull
  public final MaterialTextView orderNumberTextView;

  @NonNull
  public final FloatingActionButton shareButton;

  @NonNull
  public final ImageView surpriseFreeImageView;

  /**
   * A plain TextView, unlike the MaterialTextView fields, so any TextView subclass with this id
   * still binds; a non-TextView element fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView thirdPartyNameFallbackText;

  @NonNull
  public final AppCompatImageView thirdPartyOrderLogo;

  /**
   * Private so that the only way to obtain an instance is through bind, which has already checked
   * that every argument was found.
   */
  private OrderCustomerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressIconImageView, @NonNull MaterialTextView addressSuiteTextView,
      @NonNull MaterialTextView addressTextView, @NonNull FloatingActionButton callButton,
      @NonNull MaterialTextView customerNameTextView, @NonNull Guideline guideline,
      @NonNull ImageView loyaltyCustomerImageView, @NonNull FloatingActionButton navigationButton,
      @NonNull MaterialTextView orderNumberTextView, @NonNull FloatingActionButton shareButton,
      @NonNull ImageView surpriseFreeImageView,
      @NonNull TextView thirdPartyNameFallbackText,
      @NonNull AppCompatImageView thirdPartyOrderLogo) {
    this.rootView = rootView;
    this.addressIconImageView = addressIconImageView;
    this.addressSuiteTextView = addressSuiteTextView;
    this.addressTextView = addressTextView;
    this.callButton = callButton;
    this.customerNameTextView = customerNameTextView;
    this.guideline = guideline;
    this.loyaltyCustomerImageView = loyaltyCustomerImageView;
    this.navigationButton = navigationButton;
    this.orderNumberTextView = orderNumberTextView;
    this.shareButton = shareButton;
    this.surpriseFreeImageView = surpriseFreeImageView;
    this.thirdPartyNameFallbackText = thirdPartyNameFallbackText;
    this.thirdPartyOrderLogo = thirdPartyOrderLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached to anything.
   */
  @NonNull
  public static OrderCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params matching the parent's type. Attaching
    // is done separately below, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.order_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCustomerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. The id variable is
      // reassigned before each one so that, on a break, it holds the id that was not found.
      id = R.id.addressIconImageView;
      ImageView addressIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (addressIconImageView == null) {
        break missingId;
      }

      id = R.id.addressSuiteTextView;
      MaterialTextView addressSuiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSuiteTextView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      MaterialTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.call_button;
      FloatingActionButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.customerNameTextView;
      MaterialTextView customerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loyalty_customer_image_view;
      ImageView loyaltyCustomerImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCustomerImageView == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      FloatingActionButton navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.orderNumberTextView;
      MaterialTextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.share_button;
      FloatingActionButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.surprise_free_image_view;
      ImageView surpriseFreeImageView = ViewBindings.findChildViewById(rootView, id);
      if (surpriseFreeImageView == null) {
        break missingId;
      }

      id = R.id.third_party_name_fallback_text;
      TextView thirdPartyNameFallbackText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyNameFallbackText == null) {
        break missingId;
      }

      id = R.id.third_party_order_logo;
      AppCompatImageView thirdPartyOrderLogo = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyOrderLogo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast requires the layout
      // root to be a ConstraintLayout.
      return new OrderCustomerInfoBinding((ConstraintLayout) rootView, addressIconImageView,
          addressSuiteTextView, addressTextView, callButton, customerNameTextView, guideline,
          loyaltyCustomerImageView, navigationButton, orderNumberTextView, shareButton,
          surpriseFreeImageView, thirdPartyNameFallbackText, thirdPartyOrderLogo);
    }
    // Runs only after a break. For instance, if share_button is absent, the first nine lookups
    // succeeded, the last three were never tried, id equals R.id.share_button, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
