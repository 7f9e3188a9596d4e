/*
 * Binds the views of one layout whose root is a LinearLayout, exposing a FrameLayout container and
 * seven TextViews. Callers inflate it through an inflate overload, optionally into a parent, and
 * receive an instance from bind, which locates each child by id in field order and throws if any
 * is absent. The three-argument inflate suits a container that supplies layout params.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageDataContainer;

  @NonNull
  public final TextView messageDeliverStatusView;

  @NonNull
  public final TextView messageFromView;

  @NonNull
  public final TextView messageOrderNumberView;

  @NonNull
  public final TextView messageReadStatusView;

  @NonNull
  public final TextView messageSentDateView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView messageUnreadView;

  private MessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageDataContainer, @NonNull TextView messageDeliverStatusView,
      @NonNull TextView messageFromView, @NonNull TextView messageOrderNumberView,
      @NonNull TextView messageReadStatusView, @NonNull TextView messageSentDateView,
      @NonNull TextView messageTextView, @NonNull TextView messageUnreadView) {
    this.rootView = rootView;
    this.messageDataContainer = messageDataContainer;
    this.messageDeliverStatusView = messageDeliverStatusView;
    this.messageFromView = messageFromView;
    this.messageOrderNumberView = messageOrderNumberView;
    this.messageReadStatusView = messageReadStatusView;
    this.messageSentDateView = messageSentDateView;
    this.messageTextView = messageTextView;
    this.messageUnreadView = messageUnreadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachToRoot false keeps the returned view the
    // layout root that bind requires.
    View root = inflater.inflate(2131558646, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362456;
      // The first null breaks out, so only the first missing view is reported and later ones are
      // never searched.
      FrameLayout messageDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageDataContainer == null) {
        break missingId;
      }

      id = 2131362457;
      TextView messageDeliverStatusView = ViewBindings.findChildViewById(rootView, id);
      if (messageDeliverStatusView == null) {
        break missingId;
      }

      id = 2131362459;
      TextView messageFromView = ViewBindings.findChildViewById(rootView, id);
      if (messageFromView == null) {
        break missingId;
      }

      id = 2131362462;
      TextView messageOrderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (messageOrderNumberView == null) {
        break missingId;
      }

      id = 2131362463;
      TextView messageReadStatusView = ViewBindings.findChildViewById(rootView, id);
      if (messageReadStatusView == null) {
        break missingId;
      }

      id = 2131362465;
      TextView messageSentDateView = ViewBindings.findChildViewById(rootView, id);
      if (messageSentDateView == null) {
        break missingId;
      }

      id = 2131362466;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = 2131362467;
      TextView messageUnreadView = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of another
      // type.
      return new MessageItemBinding((LinearLayout) rootView, messageDataContainer,
          messageDeliverStatusView, messageFromView, messageOrderNumberView, messageReadStatusView,
          messageSentDateView, messageTextView, messageUnreadView);
    }
    // Reached only via break, with id holding the failed lookup's id, e.g. a missing
    // messageReadStatusView leaves id at the value assigned just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
