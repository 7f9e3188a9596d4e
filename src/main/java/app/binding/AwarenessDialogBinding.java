/*
 * Holds references to the views of a dialog layout rooted at a ConstraintLayout: a divider, two
 * MaterialButtons and three LinearLayoutCompat containers. inflate builds the view tree and hands
 * its root to bind, which fills every field by id lookup in order and throws at the first view it
 * cannot find, so a returned instance never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class AwarenessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider awarenessDivider;

  @NonNull
  public final LinearLayoutCompat baseButton;

  @NonNull
  public final ConstraintLayout dialogAwarenessConstraintLayout;

  @NonNull
  public final LinearLayoutCompat footerAwarenessLabel;

  @NonNull
  public final MaterialButton laterButton;

  @NonNull
  public final LinearLayoutCompat linearLayoutAwarenessDialog;

  @NonNull
  public final MaterialButton tryItOut;

  /**
   * Private so instances come only from bind, which has checked every argument for null.
   */
  private AwarenessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider awarenessDivider, @NonNull LinearLayoutCompat baseButton,
      @NonNull ConstraintLayout dialogAwarenessConstraintLayout,
      @NonNull LinearLayoutCompat footerAwarenessLabel, @NonNull MaterialButton laterButton,
      @NonNull LinearLayoutCompat linearLayoutAwarenessDialog, @NonNull MaterialButton tryItOut) {
    this.rootView = rootView;
    this.awarenessDivider = awarenessDivider;
    this.baseButton = baseButton;
    this.dialogAwarenessConstraintLayout = dialogAwarenessConstraintLayout;
    this.footerAwarenessLabel = footerAwarenessLabel;
    this.laterButton = laterButton;
    this.linearLayoutAwarenessDialog = linearLayoutAwarenessDialog;
    this.tryItOut = tryItOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwarenessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwarenessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwarenessDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361945;
      MaterialDivider awarenessDivider = ViewBindings.findChildViewById(rootView, id);
      if (awarenessDivider == null) {
        break missingId;
      }

      id = 2131361958;
      LinearLayoutCompat baseButton = ViewBindings.findChildViewById(rootView, id);
      if (baseButton == null) {
        break missingId;
      }

      // Unlike the other fields, this one is the root itself, taken by cast between lookups; the
      // cast cannot break, so id keeps the previous lookup's value.
      ConstraintLayout dialogAwarenessConstraintLayout = (ConstraintLayout) rootView;

      id = 2131362239;
      LinearLayoutCompat footerAwarenessLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerAwarenessLabel == null) {
        break missingId;
      }

      id = 2131362327;
      MaterialButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = 2131362347;
      LinearLayoutCompat linearLayoutAwarenessDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAwarenessDialog == null) {
        break missingId;
      }

      id = 2131363130;
      MaterialButton tryItOut = ViewBindings.findChildViewById(rootView, id);
      if (tryItOut == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and dialogAwarenessConstraintLayout reference one
      // object.
      return new AwarenessDialogBinding((ConstraintLayout) rootView, awarenessDivider, baseButton,
          dialogAwarenessConstraintLayout, footerAwarenessLabel, laterButton,
          linearLayoutAwarenessDialog, tryItOut);
    }
    // id is whichever lookup broke out, e.g. if baseButton is missing after awarenessDivider was
    // found, id holds baseButton's id and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
