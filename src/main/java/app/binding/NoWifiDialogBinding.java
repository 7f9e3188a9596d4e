/*
 * Provides typed references to a dialog layout rooted at a LinearLayoutCompat with a cancel Button
 * and a reload MaterialButton. inflate creates the tree and passes its root to bind, which finds
 * both buttons by id and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class NoWifiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayoutCompat dialogFixLocationViewBaseNoNetwork;

  @NonNull
  public final Button noWifiCancelButton;

  @NonNull
  public final MaterialButton noWifiReloadButton;

  private NoWifiDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat dialogFixLocationViewBaseNoNetwork,
      @NonNull Button noWifiCancelButton, @NonNull MaterialButton noWifiReloadButton) {
    this.rootView = rootView;
    this.dialogFixLocationViewBaseNoNetwork = dialogFixLocationViewBaseNoNetwork;
    this.noWifiCancelButton = noWifiCancelButton;
    this.noWifiReloadButton = noWifiReloadButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NoWifiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWifiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; adding to the parent is a
    // separate step below that needs a non-null parent.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWifiDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs first and throws ClassCastException for a root of another type; it cannot
      // break, so the throw below never sees an unassigned id.
      LinearLayoutCompat dialogFixLocationViewBaseNoNetwork = (LinearLayoutCompat) rootView;

      id = 2131362623;
      Button noWifiCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (noWifiCancelButton == null) {
        break missingId;
      }

      id = 2131362624;
      // Checked only after the cancel button was found; if both are missing the message names the
      // cancel button's id.
      MaterialButton noWifiReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (noWifiReloadButton == null) {
        break missingId;
      }

      return new NoWifiDialogBinding((LinearLayoutCompat) rootView,
          dialogFixLocationViewBaseNoNetwork, noWifiCancelButton, noWifiReloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
