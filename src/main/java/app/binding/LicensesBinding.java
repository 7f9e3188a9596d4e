/*
 * Binds the licenses card layout: an inner ConstraintLayout, a divider view and two text views,
 * all required. inflate creates the tree from the layout resource and delegates to bind. bind
 * searches the root's descendants for each id in turn and throws a NullPointerException naming the
 * first id it cannot find. On success it returns an immutable holder whose getRoot is the card
 * itself.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LicensesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Unlike the root card, this inner ConstraintLayout is found by id among the root's descendants,
   * so it must carry licenses_constraint_layout in the layout.
   */
  @NonNull
  public final ConstraintLayout licensesConstraintLayout;

  @NonNull
  public final View licensesLibraryDividerView;

  @NonNull
  public final MaterialTextView licensesLibraryTextView;

  @NonNull
  public final MaterialTextView licensesTextView;

  private LicensesBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout licensesConstraintLayout,
      @NonNull View licensesLibraryDividerView,
      @NonNull MaterialTextView licensesLibraryTextView,
      @NonNull MaterialTextView licensesTextView) {
    this.rootView = rootView;
    this.licensesConstraintLayout = licensesConstraintLayout;
    this.licensesLibraryDividerView = licensesLibraryDividerView;
    this.licensesLibraryTextView = licensesLibraryTextView;
    this.licensesTextView = licensesTextView;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the flag false during inflation and adding afterwards makes attachment explicit. A
    // true flag with a null parent has no view to add to.
    View root = inflater.inflate(R.layout.licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensesBinding bind(@NonNull View rootView) {
    // id is assigned before each search, so a break leaves it pointing at the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.licenses_constraint_layout;
      ConstraintLayout licensesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (licensesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.licenses_library_divider_view;
      // A plain View type means any widget with this id passes the lookup.
      View licensesLibraryDividerView = ViewBindings.findChildViewById(rootView, id);
      if (licensesLibraryDividerView == null) {
        break missingId;
      }

      id = R.id.licenses_library_text_view;
      MaterialTextView licensesLibraryTextView = ViewBindings.findChildViewById(rootView, id);
      if (licensesLibraryTextView == null) {
        break missingId;
      }

      id = R.id.licenses_text_view;
      MaterialTextView licensesTextView = ViewBindings.findChildViewById(rootView, id);
      if (licensesTextView == null) {
        break missingId;
      }

      // Only the root is cast. If it is not a MaterialCardView, ClassCastException is thrown even
      // though every child was found.
      return new LicensesBinding((MaterialCardView) rootView, licensesConstraintLayout,
          licensesLibraryDividerView, licensesLibraryTextView, licensesTextView);
    }
    // The resource name gives a readable id such as one ending in id/licenses_text_view for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
