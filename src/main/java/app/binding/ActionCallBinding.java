/*
 * Holds direct references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach its icon, buttons, text views and containers without repeated lookups. An instance
 * comes from either inflate overload, which inflates the layout and passes the root to bind, or
 * from calling bind on a root the caller already inflated. bind resolves each child by id in field
 * order, stops at the first one absent and throws, so an instance exists only when every field is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActionCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root rather than
   * by a lookup, so changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout actionCallConstraintLayout;

  @NonNull
  public final ImageView actionCallEmergencyIconView;

  @NonNull
  public final FrameLayout actionCallEmergencyLayout;

  @NonNull
  public final TextView actionCallEmergencyNumberView;

  @NonNull
  public final FloatingActionButton actionCallStoreButton;

  @NonNull
  public final LinearLayout actionCallTipsLinearLayout;

  @NonNull
  public final MaterialTextView actionCallTipsTextView;

  @NonNull
  public final FloatingActionButton actionMessageButton;

  @NonNull
  public final TextView actionUnreadMessageCountView;

  @NonNull
  public final TextView emergencyButtonHelper;

  private ActionCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionCallConstraintLayout,
      @NonNull ImageView actionCallEmergencyIconView,
      @NonNull FrameLayout actionCallEmergencyLayout,
      @NonNull TextView actionCallEmergencyNumberView,
      @NonNull FloatingActionButton actionCallStoreButton,
      @NonNull LinearLayout actionCallTipsLinearLayout,
      @NonNull MaterialTextView actionCallTipsTextView,
      @NonNull FloatingActionButton actionMessageButton,
      @NonNull TextView actionUnreadMessageCountView, @NonNull TextView emergencyButtonHelper) {
    this.rootView = rootView;
    this.actionCallConstraintLayout = actionCallConstraintLayout;
    this.actionCallEmergencyIconView = actionCallEmergencyIconView;
    this.actionCallEmergencyLayout = actionCallEmergencyLayout;
    this.actionCallEmergencyNumberView = actionCallEmergencyNumberView;
    this.actionCallStoreButton = actionCallStoreButton;
    this.actionCallTipsLinearLayout = actionCallTipsLinearLayout;
    this.actionCallTipsTextView = actionCallTipsTextView;
    this.actionMessageButton = actionMessageButton;
    this.actionUnreadMessageCountView = actionUnreadMessageCountView;
    this.emergencyButtonHelper = emergencyButtonHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams and
    // the returned view is the layout's own root, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionCallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout, before any
      // lookup runs; it cannot break, so id is first set on the next step.
      ConstraintLayout actionCallConstraintLayout = (ConstraintLayout) rootView;

      id = 2131361846;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id, and the check below turns that into a jump to the error path.
      ImageView actionCallEmergencyIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionCallEmergencyIconView == null) {
        break missingId;
      }

      id = 2131361847;
      // Lookups run in field order, so when several views are missing only the first one is
      // reported and the rest are never searched.
      FrameLayout actionCallEmergencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionCallEmergencyLayout == null) {
        break missingId;
      }

      id = 2131361848;
      TextView actionCallEmergencyNumberView = ViewBindings.findChildViewById(rootView, id);
      if (actionCallEmergencyNumberView == null) {
        break missingId;
      }

      id = 2131361849;
      FloatingActionButton actionCallStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (actionCallStoreButton == null) {
        break missingId;
      }

      id = 2131361850;
      LinearLayout actionCallTipsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionCallTipsLinearLayout == null) {
        break missingId;
      }

      id = 2131361851;
      MaterialTextView actionCallTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionCallTipsTextView == null) {
        break missingId;
      }

      id = 2131361854;
      FloatingActionButton actionMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (actionMessageButton == null) {
        break missingId;
      }

      id = 2131361855;
      TextView actionUnreadMessageCountView = ViewBindings.findChildViewById(rootView, id);
      if (actionUnreadMessageCountView == null) {
        break missingId;
      }

      id = 2131362177;
      TextView emergencyButtonHelper = ViewBindings.findChildViewById(rootView, id);
      if (emergencyButtonHelper == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is passed twice, once as the
      // private root and once as the public layout field.
      return new ActionCallBinding((ConstraintLayout) rootView, actionCallConstraintLayout,
          actionCallEmergencyIconView, actionCallEmergencyLayout, actionCallEmergencyNumberView,
          actionCallStoreButton, actionCallTipsLinearLayout, actionCallTipsTextView,
          actionMessageButton, actionUnreadMessageCountView, emergencyButtonHelper);
    }
    // Control arrives here only through a break, with id still holding the id of the lookup that
    // failed; every break follows an id assignment, which keeps id definitely assigned for this
    // use.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, with the resource name from getResourceName
    // in the message so the missing element can be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
