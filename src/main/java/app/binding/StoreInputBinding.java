/*
 * Wraps the store_input layout in an object with typed references to its market and store input
 * fields, their TextInputLayout containers, a logo, a selection text view and two buttons. inflate
 * builds the tree from R.layout.store_input and hands its root to bind; bind can also be called on
 * a tree built elsewhere. Every public field here comes from a child lookup. The root is held only
 * privately, for getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class StoreInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView marketAutoCompleteTextView;

  /**
   * Each input appears twice: the editable view and the TextInputLayout around it are separate
   * fields, each found by its own id.
   */
  @NonNull
  public final TextInputLayout marketTextInputLayout;

  @NonNull
  public final ImageView storeInputLogoView;

  @NonNull
  public final MaterialButton storeInputSaveButton;

  @NonNull
  public final MaterialTextView storeInputSelectionView;

  @NonNull
  public final MaterialButton storeInputSettingsButton;

  @NonNull
  public final TextInputEditText storeTextInput;

  @NonNull
  public final TextInputLayout storeTextInputLayout;

  private StoreInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView marketAutoCompleteTextView,
      @NonNull TextInputLayout marketTextInputLayout, @NonNull ImageView storeInputLogoView,
      @NonNull MaterialButton storeInputSaveButton,
      @NonNull MaterialTextView storeInputSelectionView,
      @NonNull MaterialButton storeInputSettingsButton, @NonNull TextInputEditText storeTextInput,
      @NonNull TextInputLayout storeTextInputLayout) {
    this.rootView = rootView;
    this.marketAutoCompleteTextView = marketAutoCompleteTextView;
    this.marketTextInputLayout = marketTextInputLayout;
    this.storeInputLogoView = storeInputLogoView;
    this.storeInputSaveButton = storeInputSaveButton;
    this.storeInputSelectionView = storeInputSelectionView;
    this.storeInputSettingsButton = storeInputSettingsButton;
    this.storeTextInput = storeTextInput;
    this.storeTextInputLayout = storeTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): without a parent, no parent layout params are
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind expects;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.store_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, and any null result breaks to the throw below, so the
    // first missing id in this order is the one reported.
    missingId: {
      id = R.id.marketAutoCompleteTextView;
      // The generic lookup casts to the variable's type; a view of another class under this id
      // throws ClassCastException rather than the missing-view exception.
      AutoCompleteTextView marketAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.marketTextInputLayout;
      TextInputLayout marketTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketTextInputLayout == null) {
        break missingId;
      }

      id = R.id.storeInputLogoView;
      ImageView storeInputLogoView = ViewBindings.findChildViewById(rootView, id);
      if (storeInputLogoView == null) {
        break missingId;
      }

      id = R.id.storeInputSaveButton;
      MaterialButton storeInputSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (storeInputSaveButton == null) {
        break missingId;
      }

      id = R.id.storeInputSelectionView;
      MaterialTextView storeInputSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (storeInputSelectionView == null) {
        break missingId;
      }

      id = R.id.storeInputSettingsButton;
      MaterialButton storeInputSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (storeInputSettingsButton == null) {
        break missingId;
      }

      id = R.id.storeTextInput;
      TextInputEditText storeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (storeTextInput == null) {
        break missingId;
      }

      id = R.id.storeTextInputLayout;
      TextInputLayout storeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeTextInputLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException.
      return new StoreInputBinding((ConstraintLayout) rootView, marketAutoCompleteTextView,
          marketTextInputLayout, storeInputLogoView, storeInputSaveButton, storeInputSelectionView,
          storeInputSettingsButton, storeTextInput, storeTextInputLayout);
    }
    // For example, if all ids before storeTextInput are found but it is not, id holds
    // R.id.storeTextInput, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
