/*
 * Holds typed references to the views of the login_screen layout, so callers reach each widget
 * through a field instead of repeated id lookups. A binding comes from inflate, which inflates the
 * layout and hands the new root to bind, or from calling bind directly on a view that was already
 * inflated. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has no null
 * field. The root is reused as loginConstraintLayout, so getRoot and that field give the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.mobile.commons.presentation.linkable.LinkableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind because the constructor is private, and every field is final, so
 * each reference is set once and stays fixed for the life of the binding.
 */
public final class LoginScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind also stores the same object in
   * loginConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout directSection;

  @NonNull
  public final MaterialCheckBox driverAcknowledgmentCheckbox;

  @NonNull
  public final ConstraintLayout driverSignInSection;

  @NonNull
  public final MaterialTextView driverSignInTextView;

  @NonNull
  public final TextInputEditText driverTextInput;

  @NonNull
  public final TextInputLayout driverTextInputLayout;

  @NonNull
  public final MaterialButton loginChangeSelectionButton;

  @NonNull
  public final ConstraintLayout loginChangeSelectionLayout;

  /**
   * Same instance as rootView, because bind casts the root to this type instead of searching for
   * it by id.
   */
  @NonNull
  public final ConstraintLayout loginConstraintLayout;

  @NonNull
  public final MaterialTextView loginDirectTextView;

  @NonNull
  public final ImageView loginDivider;

  @NonNull
  public final TextView loginMarketTitleView;

  @NonNull
  public final TextView loginMarketView;

  @NonNull
  public final ConstraintLayout loginNestedConstraintLayout;

  @NonNull
  public final NestedScrollView loginNestedScrollView;

  @NonNull
  public final MaterialButton loginPermissionsButton;

  @NonNull
  public final MaterialButton loginPrivacyPolicyButton;

  @NonNull
  public final MaterialButton loginSettingsButton;

  @NonNull
  public final TextView loginStoreTitleView;

  @NonNull
  public final TextView loginStoreView;

  @NonNull
  public final TextInputEditText passwordTextInput;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView privacyPolicyTextLink;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final ImageView storeLogoImageView;

  @NonNull
  public final TextView termsOfUseTextLink;

  @NonNull
  public final LinkableTextView termsOfUseTextView;

  @NonNull
  public final MaterialButton troubleSigningInButton;

  /**
   * Takes references that bind has already resolved and checked for null; it does no lookups or
   * checks of its own, which is why only bind calls it.
   */
  private LoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout directSection, @NonNull MaterialCheckBox driverAcknowledgmentCheckbox,
      @NonNull ConstraintLayout driverSignInSection, @NonNull MaterialTextView driverSignInTextView,
      @NonNull TextInputEditText driverTextInput, @NonNull TextInputLayout driverTextInputLayout,
      @NonNull MaterialButton loginChangeSelectionButton,
      @NonNull ConstraintLayout loginChangeSelectionLayout,
      @NonNull ConstraintLayout loginConstraintLayout,
      @NonNull MaterialTextView loginDirectTextView, @NonNull ImageView loginDivider,
      @NonNull TextView loginMarketTitleView, @NonNull TextView loginMarketView,
      @NonNull ConstraintLayout loginNestedConstraintLayout,
      @NonNull NestedScrollView loginNestedScrollView,
      @NonNull MaterialButton loginPermissionsButton,
      @NonNull MaterialButton loginPrivacyPolicyButton,
      @NonNull MaterialButton loginSettingsButton, @NonNull TextView loginStoreTitleView,
      @NonNull TextView loginStoreView, @NonNull TextInputEditText passwordTextInput,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView privacyPolicyTextLink,
      @NonNull MaterialButton signInButton, @NonNull ImageView storeLogoImageView,
      @NonNull TextView termsOfUseTextLink, @NonNull LinkableTextView termsOfUseTextView,
      @NonNull MaterialButton troubleSigningInButton) {
    this.rootView = rootView;
    this.directSection = directSection;
    this.driverAcknowledgmentCheckbox = driverAcknowledgmentCheckbox;
    this.driverSignInSection = driverSignInSection;
    this.driverSignInTextView = driverSignInTextView;
    this.driverTextInput = driverTextInput;
    this.driverTextInputLayout = driverTextInputLayout;
    this.loginChangeSelectionButton = loginChangeSelectionButton;
    this.loginChangeSelectionLayout = loginChangeSelectionLayout;
    this.loginConstraintLayout = loginConstraintLayout;
    this.loginDirectTextView = loginDirectTextView;
    this.loginDivider = loginDivider;
    this.loginMarketTitleView = loginMarketTitleView;
    this.loginMarketView = loginMarketView;
    this.loginNestedConstraintLayout = loginNestedConstraintLayout;
    this.loginNestedScrollView = loginNestedScrollView;
    this.loginPermissionsButton = loginPermissionsButton;
    this.loginPrivacyPolicyButton = loginPrivacyPolicyButton;
    this.loginSettingsButton = loginSettingsButton;
    this.loginStoreTitleView = loginStoreTitleView;
    this.loginStoreView = loginStoreView;
    this.passwordTextInput = passwordTextInput;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.privacyPolicyTextLink = privacyPolicyTextLink;
    this.signInButton = signInButton;
    this.storeLogoImageView = storeLogoImageView;
    this.termsOfUseTextLink = termsOfUseTextLink;
    this.termsOfUseTextView = termsOfUseTextView;
    this.troubleSigningInButton = troubleSigningInButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers that need layout-specific
   * methods on the root need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with no parent the inflater has no parent layout
   * params to apply to the root.
   */
  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that parent, while
   * inflating with attach set to false makes it return the layout root itself rather than the
   * parent. When attachToParent is true, parent must be non-null because addView is then called on
   * it.
   */
  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_screen, parent, false);
    // Attaching happens before bind, so if bind throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the children for both inflate overloads and for callers holding a view
    // inflated elsewhere.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains every listed id; otherwise the root cast
   * throws ClassCastException. If an id is found on a view of another type, the assignment throws
   * ClassCastException rather than the NullPointerException at the end.
   */
  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error.
    int id;
    // Lookups run in the order written, so only the first missing id is reported. For example, if
    // direct_section and sign_in_button were both absent, the message names direct_section and the
    // later check is never reached.
    missingId: {
      // id is set before each lookup, so at any break it still holds the id whose lookup just
      // returned null, which is what the error message uses.
      id = R.id.direct_section;
      ConstraintLayout directSection = ViewBindings.findChildViewById(rootView, id);
      if (directSection == null) {
        break missingId;
      }

      id = R.id.driver_acknowledgment_checkbox;
      MaterialCheckBox driverAcknowledgmentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (driverAcknowledgmentCheckbox == null) {
        break missingId;
      }

      id = R.id.driver_sign_in_section;
      ConstraintLayout driverSignInSection = ViewBindings.findChildViewById(rootView, id);
      if (driverSignInSection == null) {
        break missingId;
      }

      id = R.id.driver_sign_in_text_view;
      MaterialTextView driverSignInTextView = ViewBindings.findChildViewById(rootView, id);
      if (driverSignInTextView == null) {
        break missingId;
      }

      id = R.id.driver_text_input;
      TextInputEditText driverTextInput = ViewBindings.findChildViewById(rootView, id);
      if (driverTextInput == null) {
        break missingId;
      }

      id = R.id.driver_text_input_layout;
      TextInputLayout driverTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverTextInputLayout == null) {
        break missingId;
      }

      id = R.id.login_change_selection_button;
      MaterialButton loginChangeSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (loginChangeSelectionButton == null) {
        break missingId;
      }

      id = R.id.login_change_selection_layout;
      ConstraintLayout loginChangeSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginChangeSelectionLayout == null) {
        break missingId;
      }

      // The root view itself is this layout.
      ConstraintLayout loginConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.login_direct_text_view;
      MaterialTextView loginDirectTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginDirectTextView == null) {
        break missingId;
      }

      id = R.id.login_divider;
      ImageView loginDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.login_market_title_view;
      TextView loginMarketTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginMarketTitleView == null) {
        break missingId;
      }

      id = R.id.login_market_view;
      TextView loginMarketView = ViewBindings.findChildViewById(rootView, id);
      if (loginMarketView == null) {
        break missingId;
      }

      // Nested containers are searched from rootView like every other id, because the lookup walks
      // the whole subtree below the root and not just its direct children.
      id = R.id.login_nested_constraint_layout;
      ConstraintLayout loginNestedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginNestedConstraintLayout == null) {
        break missingId;
      }

      id = R.id.login_nested_scroll_view;
      NestedScrollView loginNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loginNestedScrollView == null) {
        break missingId;
      }

      id = R.id.login_permissions_button;
      MaterialButton loginPermissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPermissionsButton == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy_button;
      MaterialButton loginPrivacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.login_settings_button;
      MaterialButton loginSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSettingsButton == null) {
        break missingId;
      }

      id = R.id.login_store_title_view;
      TextView loginStoreTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginStoreTitleView == null) {
        break missingId;
      }

      id = R.id.login_store_view;
      TextView loginStoreView = ViewBindings.findChildViewById(rootView, id);
      if (loginStoreView == null) {
        break missingId;
      }

      id = R.id.password_text_input;
      TextInputEditText passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text_link;
      TextView privacyPolicyTextLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextLink == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.store_logo_image_view;
      ImageView storeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoImageView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_text_link;
      TextView termsOfUseTextLink = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextLink == null) {
        break missingId;
      }

      id = R.id.terms_of_use_text_view;
      LinkableTextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      id = R.id.trouble_signing_in_button;
      MaterialButton troubleSigningInButton = ViewBindings.findChildViewById(rootView, id);
      if (troubleSigningInButton == null) {
        break missingId;
      }

      // Every local is non-null here, since each null check above breaks out before this point.
      // The root is cast again to fill the private rootView field alongside loginConstraintLayout.
      return new LoginScreenBinding((ConstraintLayout) rootView, directSection,
          driverAcknowledgmentCheckbox, driverSignInSection, driverSignInTextView, driverTextInput,
          driverTextInputLayout, loginChangeSelectionButton, loginChangeSelectionLayout,
          loginConstraintLayout, loginDirectTextView, loginDivider, loginMarketTitleView,
          loginMarketView, loginNestedConstraintLayout, loginNestedScrollView,
          loginPermissionsButton, loginPrivacyPolicyButton, loginSettingsButton,
          loginStoreTitleView, loginStoreView, passwordTextInput, passwordTextInputLayout,
          privacyPolicyTextLink, signInButton, storeLogoImageView, termsOfUseTextLink,
          termsOfUseTextView, troubleSigningInButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:id/entry, for example package:id/sign_in_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract; the exception text is the
    // fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
