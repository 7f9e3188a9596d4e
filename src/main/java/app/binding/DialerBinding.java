/*
 * Binds the dialer layout, whose root is a LinearLayout, to three typed child references: an
 * ImageButton, a MaterialTextView and a GridView. The inflate overloads create the root and hand
 * it to bind. bind resolves the ids in a fixed order and throws a NullPointerException naming the
 * first one absent, so a returned binding never holds a null field. The one-argument inflate is
 * the no-parent case and passes null with attachToParent false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dialerCoseButton;

  @NonNull
  public final MaterialTextView dialerInputView;

  @NonNull
  public final GridView dialerNumberGridView;

  private DialerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton dialerCoseButton,
      @NonNull MaterialTextView dialerInputView, @NonNull GridView dialerNumberGridView) {
    this.rootView = rootView;
    this.dialerCoseButton = dialerCoseButton;
    this.dialerInputView = dialerInputView;
    this.dialerNumberGridView = dialerNumberGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach fixed to false and then calling addView keeps the returned view as the
    // layout's own root rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dialerCoseButton;
      ImageButton dialerCoseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialerCoseButton == null) {
        break missingId;
      }

      id = R.id.dialerInputView;
      MaterialTextView dialerInputView = ViewBindings.findChildViewById(rootView, id);
      if (dialerInputView == null) {
        break missingId;
      }

      id = R.id.dialerNumberGridView;
      GridView dialerNumberGridView = ViewBindings.findChildViewById(rootView, id);
      if (dialerNumberGridView == null) {
        break missingId;
      }

      return new DialerBinding((LinearLayout) rootView, dialerCoseButton, dialerInputView,
          dialerNumberGridView);
    }
    // getResourceName turns the numeric id into its package:id/entry form for the message; for
    // example, a missing dialerInputView yields a message ending in id/dialerInputView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
