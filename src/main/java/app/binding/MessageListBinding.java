/*
 * Gives typed access to the views of the message_list layout. Either inflate overload inflates
 * that layout and passes the root to bind; a caller that already has the root can call bind
 * directly. bind looks up four required children by id and casts the root to ConstraintLayout. It
 * then builds the instance through the private constructor, or throws naming the first child it
 * could not find.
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
import com.google.android.material.button.MaterialButton;

public final class MessageListBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns this exact object for placing on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageEmptyView;

  @NonNull
  public final View messageListBottomDivider;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final MaterialButton newMessageButton;

  private MessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageEmptyView, @NonNull View messageListBottomDivider,
      @NonNull RecyclerView messageRecyclerView, @NonNull MaterialButton newMessageButton) {
    this.rootView = rootView;
    this.messageEmptyView = messageEmptyView;
    this.messageListBottomDivider = messageListBottomDivider;
    this.messageRecyclerView = messageRecyclerView;
    this.newMessageButton = newMessageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it instead, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break leaves id holding the id that was just tried, so the message below names the first
    // absent view.
    missingId: {
      id = R.id.message_empty_view;
      TextView messageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (messageEmptyView == null) {
        break missingId;
      }

      id = R.id.messageListBottomDivider;
      View messageListBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (messageListBottomDivider == null) {
        break missingId;
      }

      id = R.id.message_recyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.newMessageButton;
      MaterialButton newMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (newMessageButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view message.
      return new MessageListBinding((ConstraintLayout) rootView, messageEmptyView,
          messageListBottomDivider, messageRecyclerView, newMessageButton);
    }
    // getResourceName gives a name of the form package:id/entry, which ends the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
