/*
 * Wraps the tutorial_item_list layout, whose root is itself a RecyclerView, so no child lookup
 * happens. bind checks the root for null, casts it, and stores it as both rootView and
 * tutorialItemListView.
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

public final class TutorialItemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final RecyclerView tutorialItemListView;

  private TutorialItemListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tutorialItemListView) {
    this.rootView = rootView;
    this.tutorialItemListView = tutorialItemListView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialItemListBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, and a null root gets a
    // NullPointerException carrying just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    RecyclerView tutorialItemListView = (RecyclerView) rootView;

    return new TutorialItemListBinding((RecyclerView) rootView, tutorialItemListView);
  }
}
