/*
 * Gives typed access to the eta_info layout: three value text views, an AddressErrorView, and the
 * ConstraintLayout that serves as both root and etaContainer. inflate builds the tree from the
 * layout resource and hands it to bind. bind resolves the children in a fixed order and stops at
 * the first absent one, naming it in a NullPointerException. The resulting object only holds view
 * references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.order.AddressErrorView;
import com.google.android.material.textview.MaterialTextView;

public final class EtaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView arrivalValueTextView;

  @NonNull
  public final MaterialTextView distanceValueTextView;

  @NonNull
  public final AddressErrorView etaAddressErrorView;

  /**
   * This is the same view as rootView. bind fills it by casting the root rather than by a child
   * lookup, so it needs no id check of its own.
   */
  @NonNull
  public final ConstraintLayout etaContainer;

  @NonNull
  public final MaterialTextView etaValueTextView;

  private EtaInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView arrivalValueTextView,
      @NonNull MaterialTextView distanceValueTextView,
      @NonNull AddressErrorView etaAddressErrorView, @NonNull ConstraintLayout etaContainer,
      @NonNull MaterialTextView etaValueTextView) {
    this.rootView = rootView;
    this.arrivalValueTextView = arrivalValueTextView;
    this.distanceValueTextView = distanceValueTextView;
    this.etaAddressErrorView = etaAddressErrorView;
    this.etaContainer = etaContainer;
    this.etaValueTextView = etaValueTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EtaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the flag false lets the root get layout params from parent, and
    // it is attached only through the explicit addView below.
    View root = inflater.inflate(R.layout.eta_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtaInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path reports exactly the id that failed.
    int id;
    missingId: {
      id = R.id.arrival_value_text_view;
      MaterialTextView arrivalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalValueTextView == null) {
        break missingId;
      }

      id = R.id.distance_value_text_view;
      MaterialTextView distanceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceValueTextView == null) {
        break missingId;
      }

      id = R.id.eta_address_error_view;
      AddressErrorView etaAddressErrorView = ViewBindings.findChildViewById(rootView, id);
      if (etaAddressErrorView == null) {
        break missingId;
      }

      // The container comes from the root itself, between two lookups. A root of another type
      // fails here with ClassCastException before eta_value_text_view is searched.
      ConstraintLayout etaContainer = (ConstraintLayout) rootView;

      id = R.id.eta_value_text_view;
      MaterialTextView etaValueTextView = ViewBindings.findChildViewById(rootView, id);
      // Example: if eta_address_error_view exists but eta_value_text_view does not, control leaves
      // the block with id still set to R.id.eta_value_text_view, and that name is reported.
      if (etaValueTextView == null) {
        break missingId;
      }

      return new EtaInfoBinding((ConstraintLayout) rootView, arrivalValueTextView,
          distanceValueTextView, etaAddressErrorView, etaContainer, etaValueTextView);
    }
    // The message is built from the resource name, so it identifies the missing child rather than
    // an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
