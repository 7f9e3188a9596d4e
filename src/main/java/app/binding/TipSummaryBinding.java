/*
 * Binds a card that shows three text views, with a MaterialCardView as the root. inflate and bind
 * follow one path: inflate the layout, resolve each text view by ID, and wrap them together with
 * the root. A missing view aborts binding with its resource name in the message, so no instance
 * ever has an unset field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class TipSummaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView tipLocationView;

  @NonNull
  public final MaterialTextView tipOrderNumberView;

  @NonNull
  public final MaterialTextView tipTotalView;

  private TipSummaryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView tipLocationView, @NonNull MaterialTextView tipOrderNumberView,
      @NonNull MaterialTextView tipTotalView) {
    this.rootView = rootView;
    this.tipLocationView = tipLocationView;
    this.tipOrderNumberView = tipOrderNumberView;
    this.tipTotalView = tipTotalView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself, and bind always receives the
    // root it casts below.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order. If more than one view is missing, only the first one
    // is reported.
    missingId: {
      id = 2131363056;
      MaterialTextView tipLocationView = ViewBindings.findChildViewById(rootView, id);
      if (tipLocationView == null) {
        break missingId;
      }

      id = 2131363059;
      MaterialTextView tipOrderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (tipOrderNumberView == null) {
        break missingId;
      }

      id = 2131363066;
      MaterialTextView tipTotalView = ViewBindings.findChildViewById(rootView, id);
      if (tipTotalView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws after all the lookups have
      // passed.
      return new TipSummaryBinding((MaterialCardView) rootView, tipLocationView,
          tipOrderNumberView, tipTotalView);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
