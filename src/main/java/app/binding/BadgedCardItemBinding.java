/*
 * Holds typed references to a card layout's image, badge view and title so callers skip repeated
 * view lookups. Either inflate overload produces the root and hands it to bind, which resolves
 * each child by ID and stops at the first one that is absent. bind can also be called directly on
 * a view inflated elsewhere. The fields are final and set once, pointing into the same hierarchy
 * the root belongs to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BadgedCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View newBadge;

  @NonNull
  public final MaterialTextView title;

  private BadgedCardItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull View newBadge, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.newBadge = newBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgedCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(2131558522, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgedCardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed,
    // and the message below names that view.
    missingId: {
      id = 2131362297;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362608;
      View newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      id = 2131363067;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // MaterialCardView throws ClassCastException here.
      return new BadgedCardItemBinding((MaterialCardView) rootView, image, newBadge, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
