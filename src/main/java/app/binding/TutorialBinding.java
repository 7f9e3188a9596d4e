/*
 * Binds the tutorial layout, a ConstraintLayout root with a required ErrorView and RecyclerView.
 * inflate builds the tree and calls bind, which finds the error view and then the list view. It
 * returns a binding only when both exist, and otherwise throws a NullPointerException naming the
 * first missing id.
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

public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView tutorialErrorView;

  @NonNull
  public final RecyclerView tutorialListView;

  private TutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorView tutorialErrorView,
      @NonNull RecyclerView tutorialListView) {
    this.rootView = rootView;
    this.tutorialErrorView = tutorialErrorView;
    this.tutorialListView = tutorialListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root only when asked, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tutorial_error_view;
      // Looked up first, so when both children are absent the error names tutorial_error_view.
      ErrorView tutorialErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialErrorView == null) {
        break missingId;
      }

      id = R.id.tutorial_list_view;
      RecyclerView tutorialListView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialListView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after both lookups pass, so a wrong root class
      // surfaces here as ClassCastException.
      return new TutorialBinding((ConstraintLayout) rootView, tutorialErrorView, tutorialListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
