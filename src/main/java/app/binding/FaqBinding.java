/*
 * Binds the faq layout: a ConstraintLayout root containing an ErrorView and a RecyclerView, both
 * required. bind resolves them by id in that order and throws a NullPointerException naming the
 * first one absent, while inflate creates the tree and defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.error.ErrorView;

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView faqErrorView;

  @NonNull
  public final RecyclerView faqRecyclerView;

  private FaqBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorView faqErrorView,
      @NonNull RecyclerView faqRecyclerView) {
    this.rootView = rootView;
    this.faqErrorView = faqErrorView;
    this.faqRecyclerView = faqRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the root is added to parent below only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The error view is looked up before the list; if only the RecyclerView is missing, id holds
    // faqRecyclerView when the block is left and that name appears in the message.
    missingId: {
      id = R.id.faqErrorView;
      ErrorView faqErrorView = ViewBindings.findChildViewById(rootView, id);
      if (faqErrorView == null) {
        break missingId;
      }

      id = R.id.faqRecyclerView;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type gives
      // ClassCastException.
      return new FaqBinding((ConstraintLayout) rootView, faqErrorView, faqRecyclerView);
    }
    // The id still set at the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
