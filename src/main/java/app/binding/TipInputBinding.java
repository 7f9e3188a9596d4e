/*
 * Holds the views of an input row: a text view, an edit text, an image view and the
 * TextInputLayout. inflate hands the inflated root to bind, which finds the four children by ID in
 * order and throws on the first absent one. Callers can therefore use every field without null
 * checks. The edit text and its layout are looked up separately by their own IDs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class TipInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tipInputCardNumberView;

  /**
   * Found by its own ID rather than obtained from the TextInputLayout below, so the layout must
   * give the inner edit text an ID.
   */
  @NonNull
  public final TextInputEditText tipInputEditText;

  @NonNull
  public final ImageView tipInputPaymentIconView;

  @NonNull
  public final TextInputLayout tipInputTextLayout;

  private TipInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tipInputCardNumberView,
      @NonNull TextInputEditText tipInputEditText, @NonNull ImageView tipInputPaymentIconView,
      @NonNull TextInputLayout tipInputTextLayout) {
    this.rootView = rootView;
    this.tipInputCardNumberView = tipInputCardNumberView;
    this.tipInputEditText = tipInputEditText;
    this.tipInputPaymentIconView = tipInputPaymentIconView;
    this.tipInputTextLayout = tipInputTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the inflater layout params to build from, while attachment
    // waits for the check below.
    View root = inflater.inflate(2131558523, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipInputBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block lands on the exception code, and id identifies which lookup
    // failed.
    missingId: {
      id = 2131363026;
      MaterialTextView tipInputCardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputCardNumberView == null) {
        break missingId;
      }

      id = 2131363028;
      // A view under this ID that is not a TextInputEditText causes a ClassCastException at this
      // assignment.
      TextInputEditText tipInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (tipInputEditText == null) {
        break missingId;
      }

      id = 2131363037;
      ImageView tipInputPaymentIconView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputPaymentIconView == null) {
        break missingId;
      }

      id = 2131363046;
      TextInputLayout tipInputTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTextLayout == null) {
        break missingId;
      }

      // The constructor runs only when all four children were found. The root cast to
      // ConstraintLayout is the last check that can fail.
      return new TipInputBinding((ConstraintLayout) rootView, tipInputCardNumberView,
          tipInputEditText, tipInputPaymentIconView, tipInputTextLayout);
    }
    // Converts the numeric ID to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
