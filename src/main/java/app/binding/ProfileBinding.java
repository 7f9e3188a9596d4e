/*
 * Binds the profile layout, whose root is a ScrollView, to nineteen public view fields. The
 * inflate overloads inflate R.layout.profile and pass the root to bind. bind looks up eighteen of
 * the fields by id in a fixed order. The nineteenth, profileNestedScrollView, is the root itself
 * cast to ScrollView. If every lookup succeeds, bind builds the binding through the private
 * constructor. If one fails, it throws a NullPointerException carrying the resource name of that
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileBinding implements ViewBinding {
  /**
   * Same object as profileNestedScrollView; getRoot exposes it under its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View phoneNumberDivider;

  @NonNull
  public final View profileNameDivider;

  @NonNull
  public final MaterialTextView profileNameTextView;

  @NonNull
  public final ConstraintLayout profileNestedConstraintLayout;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final ScrollView profileNestedScrollView;

  @NonNull
  public final ConstraintLayout profileNickNameLayout;

  @NonNull
  public final View profileNicknameDivider;

  @NonNull
  public final ImageView profileNicknameEditIconView;

  @NonNull
  public final MaterialTextView profileNicknameTitleView;

  @NonNull
  public final MaterialTextView profileNicknameView;

  @NonNull
  public final ImageView profilePhoneNumberEditIconView;

  @NonNull
  public final ConstraintLayout profilePhoneNumberLayout;

  @NonNull
  public final MaterialTextView profilePhoneNumberTitleView;

  @NonNull
  public final MaterialTextView profilePhoneNumberView;

  @NonNull
  public final FloatingActionButton profilePictureButton;

  @NonNull
  public final MaterialTextView profilePictureInReviewTextView;

  @NonNull
  public final MaterialTextView profileStoreNumberView;

  @NonNull
  public final LinearLayout profileTransportationLayout;

  @NonNull
  public final MaterialTextView transportationModeValueTextView;

  /**
   * The nine MaterialTextView arguments share one type, as do the three View and three
   * ConstraintLayout arguments. Swapping two of them in the call at the end of bind would still
   * compile but would bind the wrong views, so argument order must follow this parameter list.
   */
  private ProfileBinding(@NonNull ScrollView rootView, @NonNull View phoneNumberDivider,
      @NonNull View profileNameDivider, @NonNull MaterialTextView profileNameTextView,
      @NonNull ConstraintLayout profileNestedConstraintLayout,
      @NonNull ScrollView profileNestedScrollView, @NonNull ConstraintLayout profileNickNameLayout,
      @NonNull View profileNicknameDivider, @NonNull ImageView profileNicknameEditIconView,
      @NonNull MaterialTextView profileNicknameTitleView,
      @NonNull MaterialTextView profileNicknameView,
      @NonNull ImageView profilePhoneNumberEditIconView,
      @NonNull ConstraintLayout profilePhoneNumberLayout,
      @NonNull MaterialTextView profilePhoneNumberTitleView,
      @NonNull MaterialTextView profilePhoneNumberView,
      @NonNull FloatingActionButton profilePictureButton,
      @NonNull MaterialTextView profilePictureInReviewTextView,
      @NonNull MaterialTextView profileStoreNumberView,
      @NonNull LinearLayout profileTransportationLayout,
      @NonNull MaterialTextView transportationModeValueTextView) {
    this.rootView = rootView;
    this.phoneNumberDivider = phoneNumberDivider;
    this.profileNameDivider = profileNameDivider;
    this.profileNameTextView = profileNameTextView;
    this.profileNestedConstraintLayout = profileNestedConstraintLayout;
    this.profileNestedScrollView = profileNestedScrollView;
    this.profileNickNameLayout = profileNickNameLayout;
    this.profileNicknameDivider = profileNicknameDivider;
    this.profileNicknameEditIconView = profileNicknameEditIconView;
    this.profileNicknameTitleView = profileNicknameTitleView;
    this.profileNicknameView = profileNicknameView;
    this.profilePhoneNumberEditIconView = profilePhoneNumberEditIconView;
    this.profilePhoneNumberLayout = profilePhoneNumberLayout;
    this.profilePhoneNumberTitleView = profilePhoneNumberTitleView;
    this.profilePhoneNumberView = profilePhoneNumberView;
    this.profilePictureButton = profilePictureButton;
    this.profilePictureInReviewTextView = profilePictureInReviewTextView;
    this.profileStoreNumberView = profileStoreNumberView;
    this.profileTransportationLayout = profileTransportationLayout;
    this.transportationModeValueTextView = transportationModeValueTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the root's layout parameters from the layout
    // file are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. parent only shapes the root's layout parameters, and
    // the attach, if wanted, happens through addView just below. That call requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on any break it names the view that came back null.
    // Order matters: only the first absent view in this sequence is reported, and later lookups
    // are skipped.
    missingId: {
      id = R.id.phoneNumberDivider;
      View phoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.profileNameDivider;
      View profileNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileNameDivider == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      // findChildViewById is generic; the cast to MaterialTextView happens on this assignment. A
      // view that has this id but a different class therefore throws ClassCastException, not the
      // missing-view NullPointerException.
      MaterialTextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.profileNestedConstraintLayout;
      ConstraintLayout profileNestedConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNestedConstraintLayout == null) {
        break missingId;
      }

      // No id is assigned here. A root that is not a ScrollView fails with ClassCastException
      // after the first four lookups have succeeded, and the remaining fourteen lookups never run.
      ScrollView profileNestedScrollView = (ScrollView) rootView;

      id = R.id.profileNickNameLayout;
      ConstraintLayout profileNickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNickNameLayout == null) {
        break missingId;
      }

      id = R.id.profileNicknameDivider;
      View profileNicknameDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileNicknameDivider == null) {
        break missingId;
      }

      id = R.id.profileNicknameEditIconView;
      ImageView profileNicknameEditIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileNicknameEditIconView == null) {
        break missingId;
      }

      id = R.id.profileNicknameTitleView;
      MaterialTextView profileNicknameTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profileNicknameTitleView == null) {
        break missingId;
      }

      id = R.id.profileNicknameView;
      MaterialTextView profileNicknameView = ViewBindings.findChildViewById(rootView, id);
      if (profileNicknameView == null) {
        break missingId;
      }

      id = R.id.profilePhoneNumberEditIconView;
      ImageView profilePhoneNumberEditIconView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberEditIconView == null) {
        break missingId;
      }

      id = R.id.profilePhoneNumberLayout;
      ConstraintLayout profilePhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.profilePhoneNumberTitleView;
      MaterialTextView profilePhoneNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberTitleView == null) {
        break missingId;
      }

      id = R.id.profilePhoneNumberView;
      MaterialTextView profilePhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberView == null) {
        break missingId;
      }

      id = R.id.profilePictureButton;
      FloatingActionButton profilePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureButton == null) {
        break missingId;
      }

      id = R.id.profilePictureInReviewTextView;
      MaterialTextView profilePictureInReviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureInReviewTextView == null) {
        break missingId;
      }

      id = R.id.profileStoreNumberView;
      MaterialTextView profileStoreNumberView = ViewBindings.findChildViewById(rootView, id);
      if (profileStoreNumberView == null) {
        break missingId;
      }

      id = R.id.profileTransportationLayout;
      LinearLayout profileTransportationLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileTransportationLayout == null) {
        break missingId;
      }

      id = R.id.transportationModeValueTextView;
      MaterialTextView transportationModeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (transportationModeValueTextView == null) {
        break missingId;
      }

      // The root is cast to ScrollView a second time for the private rootView field. The cast
      // cannot fail here, because the same object already passed the earlier cast.
      return new ProfileBinding((ScrollView) rootView, phoneNumberDivider, profileNameDivider,
          profileNameTextView, profileNestedConstraintLayout, profileNestedScrollView,
          profileNickNameLayout, profileNicknameDivider, profileNicknameEditIconView,
          profileNicknameTitleView, profileNicknameView, profilePhoneNumberEditIconView,
          profilePhoneNumberLayout, profilePhoneNumberTitleView, profilePhoneNumberView,
          profilePictureButton, profilePictureInReviewTextView, profileStoreNumberView,
          profileTransportationLayout, transportationModeValueTextView);
    }
    // Reached only through a break. For example, if profilePictureButton is absent, id is
    // R.id.profilePictureButton. The message then ends with package:id/profilePictureButton, and
    // the last four lookups have not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
