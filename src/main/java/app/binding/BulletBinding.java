/*
 * Binds the bullet layout, a LinearLayout root holding one MaterialTextView. inflate builds the
 * tree and delegates to bind. bind returns a binding only when bullet_textView is found under the
 * root, and otherwise throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.textview.MaterialTextView;

public final class BulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView bulletTextView;

  private BulletBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView bulletTextView) {
    this.rootView = rootView;
    this.bulletTextView = bulletTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards only on request, so a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bullet_textView;
      MaterialTextView bulletTextView = ViewBindings.findChildViewById(rootView, id);
      if (bulletTextView == null) {
        break missingId;
      }

      // The root is cast only after the child lookup, so a root that is not a LinearLayout fails
      // with ClassCastException only once the text view has been found.
      return new BulletBinding((LinearLayout) rootView, bulletTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
