/*
 * Wraps the licenses_list layout, whose root is itself a RecyclerView, so getRoot and
 * licensesRecyclerView return the same object. bind only null-checks and casts the root, with no
 * id lookups, and inflate creates the tree and delegates to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralenor.driver.R;

public final class LicensesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView licensesRecyclerView;

  private LicensesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView licensesRecyclerView) {
    this.rootView = rootView;
    this.licensesRecyclerView = licensesRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicensesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only gives the root matching layout params; it is added to
    // parent below only on request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.licenses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensesListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here; this layout has no
    // missing-id message.
    RecyclerView requireViewById = (RecyclerView) rootView;

    return new LicensesListBinding((RecyclerView) rootView, requireViewById);
  }
}
