/*
 * Wraps the root of the new_message layout together with five required descendants, and hands out
 * typed references to them. inflate creates the layout and calls bind. bind resolves the five
 * views one after another, casts the root to ConstraintLayout and passes everything to the private
 * constructor. All fields are final and assigned once, so a binding always points at the views of
 * the single root it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralenor.driver.R;

public final class NewMessageSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root whose subtree bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newMessageCloseButton;

  @NonNull
  public final View newMessageHeaderDividerView;

  @NonNull
  public final TextView newMessageHeaderView;

  @NonNull
  public final RecyclerView newMessageRecyclerView;

  @NonNull
  public final TextView newMessageSubtitleView;

  /**
   * Private, so bind is the only path to an instance, and it supplies only non-null views.
   */
  private NewMessageSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView newMessageCloseButton, @NonNull View newMessageHeaderDividerView,
      @NonNull TextView newMessageHeaderView, @NonNull RecyclerView newMessageRecyclerView,
      @NonNull TextView newMessageSubtitleView) {
    this.rootView = rootView;
    this.newMessageCloseButton = newMessageCloseButton;
    this.newMessageHeaderDividerView = newMessageHeaderDividerView;
    this.newMessageHeaderView = newMessageHeaderView;
    this.newMessageRecyclerView = newMessageRecyclerView;
    this.newMessageSubtitleView = newMessageSubtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false; the caller attaches getRoot
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters suited to parent without
    // being added to it. When attachToParent is true, parent.addView runs, so parent must not be
    // null then.
    View root = inflater.inflate(R.layout.new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The checks run in the order the fields are declared, and stop at the first absence.
    missingId: {
      id = R.id.newMessageCloseButton;
      // The generic lookup result is checked against TextView on assignment, so a view with this
      // id but another class throws ClassCastException rather than reaching the null check.
      TextView newMessageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (newMessageCloseButton == null) {
        break missingId;
      }

      id = R.id.newMessageHeaderDividerView;
      View newMessageHeaderDividerView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageHeaderDividerView == null) {
        break missingId;
      }

      id = R.id.newMessageHeaderView;
      TextView newMessageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageHeaderView == null) {
        break missingId;
      }

      id = R.id.newMessageRecyclerView;
      RecyclerView newMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.newMessageSubtitleView;
      TextView newMessageSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageSubtitleView == null) {
        break missingId;
      }

      // The root cast comes last, after all five lookups succeed.
      return new NewMessageSheetBinding((ConstraintLayout) rootView, newMessageCloseButton,
          newMessageHeaderDividerView, newMessageHeaderView, newMessageRecyclerView,
          newMessageSubtitleView);
    }
    // For example, if newMessageHeaderView is absent, id still equals R.id.newMessageHeaderView.
    // The two lookups after it never run, and the exception text ends with
    // package:id/newMessageHeaderView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
