/*
 * Binds the null_address layout, a ConstraintLayout with a title and a detail text view, both
 * required. inflate creates the view tree and passes it to bind, which looks up the detail view
 * first, then the title, and throws naming the first one missing. The root is cast and returned
 * from getRoot.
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
import com.google.android.material.textview.MaterialTextView;

public final class NullAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView nullAddressDetailTextView;

  @NonNull
  public final MaterialTextView nullAddressTitleTextView;

  private NullAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView nullAddressDetailTextView,
      @NonNull MaterialTextView nullAddressTitleTextView) {
    this.rootView = rootView;
    this.nullAddressDetailTextView = nullAddressDetailTextView;
    this.nullAddressTitleTextView = nullAddressTitleTextView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NullAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NullAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with parent's layout params, then added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.null_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NullAddressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which the failure branch turns into a name.
    int id;
    missingId: {
      id = R.id.null_address_detail_text_view;
      MaterialTextView nullAddressDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (nullAddressDetailTextView == null) {
        break missingId;
      }

      // Example: a root holding only the title view fails at the first lookup, so the message
      // names null_address_detail_text_view even though the title exists.
      id = R.id.null_address_title_text_view;
      MaterialTextView nullAddressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nullAddressTitleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new NullAddressBinding((ConstraintLayout) rootView, nullAddressDetailTextView,
          nullAddressTitleTextView);
    }
    // Reached only via break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
