/*
 * Binds a status layout that groups three text views with two loader views, giving callers a typed
 * final field for each. inflate creates the view tree and delegates to bind. bind looks up the
 * five children in a fixed order and aborts with a NullPointerException naming the first ID it
 * cannot find. Two of the fields are app-specific layout classes, so the layout must place those
 * exact types at those IDs or the assignment fails.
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

import com.bralenor.driver.presentation.custom.EmergencyCallLoaderLayout;
import com.bralenor.driver.presentation.general.ProgressLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ConnectivityStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bluetoothUnavailableTextView;

  @NonNull
  public final EmergencyCallLoaderLayout emergencyProgressBar;

  @NonNull
  public final MaterialTextView heatwaveDeviceNotConnectedTextView;

  @NonNull
  public final MaterialTextView networkUnavailableTextView;

  @NonNull
  public final ProgressLayout progressBar;

  private ConnectivityStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bluetoothUnavailableTextView,
      @NonNull EmergencyCallLoaderLayout emergencyProgressBar,
      @NonNull MaterialTextView heatwaveDeviceNotConnectedTextView,
      @NonNull MaterialTextView networkUnavailableTextView, @NonNull ProgressLayout progressBar) {
    this.rootView = rootView;
    this.bluetoothUnavailableTextView = bluetoothUnavailableTextView;
    this.emergencyProgressBar = emergencyProgressBar;
    this.heatwaveDeviceNotConnectedTextView = heatwaveDeviceNotConnectedTextView;
    this.networkUnavailableTextView = networkUnavailableTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558428, parent, false);
    // Attaching here instead of through the inflater keeps the inflated root as the value handed
    // to bind. If the inflater attached the view itself, it would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectivityStatusBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // with id left at the lookup that failed.
    missingId: {
      id = 2131361971;
      // findChildViewById searches beneath the root's children, never the root itself. Its generic
      // result is cast at this assignment, so a view of another type under this ID throws
      // ClassCastException rather than returning null.
      MaterialTextView bluetoothUnavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothUnavailableTextView == null) {
        break missingId;
      }

      id = 2131362179;
      EmergencyCallLoaderLayout emergencyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (emergencyProgressBar == null) {
        break missingId;
      }

      id = 2131362269;
      MaterialTextView heatwaveDeviceNotConnectedTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (heatwaveDeviceNotConnectedTextView == null) {
        break missingId;
      }

      id = 2131362604;
      MaterialTextView networkUnavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkUnavailableTextView == null) {
        break missingId;
      }

      id = 2131362786;
      ProgressLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All five lookups succeeded, so only the root's own type can still fail here, through the
      // ConstraintLayout cast.
      return new ConnectivityStatusBinding((ConstraintLayout) rootView,
          bluetoothUnavailableTextView, emergencyProgressBar, heatwaveDeviceNotConnectedTextView,
          networkUnavailableTextView, progressBar);
    }
    // The failing ID is reported by name, which makes a layout and binding mismatch readable in
    // the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
