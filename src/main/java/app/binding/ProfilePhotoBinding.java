/*
 * Wraps the inflated profile_photo layout in an object whose final fields hold typed references to
 * its views, so callers never look views up by id themselves. Callers get an instance from
 * inflate, which builds the tree from R.layout.profile_photo and hands its root to bind, or from
 * bind directly with a tree that already exists. bind resolves the fields once, in a fixed order.
 * It either returns a filled instance or throws, so no field is left null.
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

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.general.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances are built only inside bind, through the private constructor, so each instance holds
 * views that were all found under one root.
 */
public final class ProfilePhotoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which can return it as a FrameLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding for an included layout rather than a plain view; the included layout's
   * views are reached through this object.
   */
  @NonNull
  public final ProfileErrorBinding profileFailedView;

  @NonNull
  public final LinearLayout profileFavoriteLayout;

  @NonNull
  public final View profileFavoritePizzaDivider;

  @NonNull
  public final ImageView profileFavoritePizzaEditIconView;

  @NonNull
  public final ConstraintLayout profileFavoritePizzaLayout;

  @NonNull
  public final MaterialTextView profileFavoritePizzaTitleView;

  @NonNull
  public final MaterialTextView profileFavoritePizzaView;

  @NonNull
  public final ImageView profileFavoriteSongEditIconView;

  @NonNull
  public final ConstraintLayout profileFavoriteSongLayout;

  @NonNull
  public final MaterialTextView profileFavoriteSongTitleView;

  @NonNull
  public final MaterialTextView profileFavoriteSongView;

  @NonNull
  public final View profileFavoriteTeamDivider;

  @NonNull
  public final ImageView profileFavoriteTeamEditIconView;

  @NonNull
  public final ConstraintLayout profileFavoriteTeamLayout;

  @NonNull
  public final MaterialTextView profileFavoriteTeamTitleView;

  @NonNull
  public final MaterialTextView profileFavoriteTeamView;

  @NonNull
  public final MaterialTextView profileImageNameTextView;

  @NonNull
  public final TextView profileInReviewTextView;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final View profileNameDivider;

  @NonNull
  public final MaterialTextView profileNameTextView;

  /**
   * Refers to the same object as the root: bind fills it by casting rootView, not by a child
   * lookup.
   */
  @NonNull
  public final FrameLayout profileNestedScrollView;

  @NonNull
  public final FloatingActionButton profilePictureButton;

  @NonNull
  public final ImageView profilePictureCameraIconImageView;

  @NonNull
  public final MaterialTextView profilePictureInReviewTextView;

  @NonNull
  public final ImageView profilePictureOverlayImageView;

  /**
   * Typed as the app's own ProgressLayout class, so the view under this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ProgressLayout profileProgressBar;

  @NonNull
  public final MaterialTextView profileStoreNumberView;

  /**
   * Only stores the references it is given; all lookups and null checks happen in bind before this
   * runs.
   */
  private ProfilePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileErrorBinding profileFailedView,
      @NonNull LinearLayout profileFavoriteLayout, @NonNull View profileFavoritePizzaDivider,
      @NonNull ImageView profileFavoritePizzaEditIconView,
      @NonNull ConstraintLayout profileFavoritePizzaLayout,
      @NonNull MaterialTextView profileFavoritePizzaTitleView,
      @NonNull MaterialTextView profileFavoritePizzaView,
      @NonNull ImageView profileFavoriteSongEditIconView,
      @NonNull ConstraintLayout profileFavoriteSongLayout,
      @NonNull MaterialTextView profileFavoriteSongTitleView,
      @NonNull MaterialTextView profileFavoriteSongView, @NonNull View profileFavoriteTeamDivider,
      @NonNull ImageView profileFavoriteTeamEditIconView,
      @NonNull ConstraintLayout profileFavoriteTeamLayout,
      @NonNull MaterialTextView profileFavoriteTeamTitleView,
      @NonNull MaterialTextView profileFavoriteTeamView,
      @NonNull MaterialTextView profileImageNameTextView, @NonNull TextView profileInReviewTextView,
      @NonNull ConstraintLayout profileLayout, @NonNull View profileNameDivider,
      @NonNull MaterialTextView profileNameTextView, @NonNull FrameLayout profileNestedScrollView,
      @NonNull FloatingActionButton profilePictureButton,
      @NonNull ImageView profilePictureCameraIconImageView,
      @NonNull MaterialTextView profilePictureInReviewTextView,
      @NonNull ImageView profilePictureOverlayImageView,
      @NonNull ProgressLayout profileProgressBar,
      @NonNull MaterialTextView profileStoreNumberView) {
    this.rootView = rootView;
    this.profileFailedView = profileFailedView;
    this.profileFavoriteLayout = profileFavoriteLayout;
    this.profileFavoritePizzaDivider = profileFavoritePizzaDivider;
    this.profileFavoritePizzaEditIconView = profileFavoritePizzaEditIconView;
    this.profileFavoritePizzaLayout = profileFavoritePizzaLayout;
    this.profileFavoritePizzaTitleView = profileFavoritePizzaTitleView;
    this.profileFavoritePizzaView = profileFavoritePizzaView;
    this.profileFavoriteSongEditIconView = profileFavoriteSongEditIconView;
    this.profileFavoriteSongLayout = profileFavoriteSongLayout;
    this.profileFavoriteSongTitleView = profileFavoriteSongTitleView;
    this.profileFavoriteSongView = profileFavoriteSongView;
    this.profileFavoriteTeamDivider = profileFavoriteTeamDivider;
    this.profileFavoriteTeamEditIconView = profileFavoriteTeamEditIconView;
    this.profileFavoriteTeamLayout = profileFavoriteTeamLayout;
    this.profileFavoriteTeamTitleView = profileFavoriteTeamTitleView;
    this.profileFavoriteTeamView = profileFavoriteTeamView;
    this.profileImageNameTextView = profileImageNameTextView;
    this.profileInReviewTextView = profileInReviewTextView;
    this.profileLayout = profileLayout;
    this.profileNameDivider = profileNameDivider;
    this.profileNameTextView = profileNameTextView;
    this.profileNestedScrollView = profileNestedScrollView;
    this.profilePictureButton = profilePictureButton;
    this.profilePictureCameraIconImageView = profilePictureCameraIconImageView;
    this.profilePictureInReviewTextView = profilePictureInReviewTextView;
    this.profilePictureOverlayImageView = profilePictureOverlayImageView;
    this.profileProgressBar = profileProgressBar;
    this.profileStoreNumberView = profileStoreNumberView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: no parent layout params are applied and the view is
   * not attached anywhere.
   */
  @NonNull
  public static ProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent and uses parent only for layout params; the addView below does any attaching.
    View root = inflater.inflate(R.layout.profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id in the freshly inflated tree surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a FrameLayout for the casts to succeed, and each
   * required id must exist among its descendants.
   */
  @NonNull
  public static ProfilePhotoBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a lookup fails, it still names the view that was not
    // found once control reaches the throw after the block.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the exception; only a run in which every lookup succeeds reaches the return at its end.
    missingId: {
      id = R.id.profileFailedView;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the id.
      View profileFailedView = ViewBindings.findChildViewById(rootView, id);
      if (profileFailedView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; the binding
      // it returns, not the raw view, is what gets stored.
      ProfileErrorBinding binding_profileFailedView = ProfileErrorBinding.bind(profileFailedView);

      id = R.id.profileFavoriteLayout;
      // The generic lookup casts to the variable's declared type; a view of another class under
      // this id fails with ClassCastException here rather than with the missing-view exception.
      LinearLayout profileFavoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.profileFavoritePizzaDivider;
      View profileFavoritePizzaDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoritePizzaDivider == null) {
        break missingId;
      }

      id = R.id.profileFavoritePizzaEditIconView;
      ImageView profileFavoritePizzaEditIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoritePizzaEditIconView == null) {
        break missingId;
      }

      id = R.id.profileFavoritePizzaLayout;
      ConstraintLayout profileFavoritePizzaLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoritePizzaLayout == null) {
        break missingId;
      }

      id = R.id.profileFavoritePizzaTitleView;
      MaterialTextView profileFavoritePizzaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoritePizzaTitleView == null) {
        break missingId;
      }

      id = R.id.profileFavoritePizzaView;
      MaterialTextView profileFavoritePizzaView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoritePizzaView == null) {
        break missingId;
      }

      id = R.id.profileFavoriteSongEditIconView;
      ImageView profileFavoriteSongEditIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteSongEditIconView == null) {
        break missingId;
      }

      id = R.id.profileFavoriteSongLayout;
      ConstraintLayout profileFavoriteSongLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteSongLayout == null) {
        break missingId;
      }

      id = R.id.profileFavoriteSongTitleView;
      MaterialTextView profileFavoriteSongTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteSongTitleView == null) {
        break missingId;
      }

      id = R.id.profileFavoriteSongView;
      MaterialTextView profileFavoriteSongView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteSongView == null) {
        break missingId;
      }

      id = R.id.profileFavoriteTeamDivider;
      View profileFavoriteTeamDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteTeamDivider == null) {
        break missingId;
      }

      id = R.id.profileFavoriteTeamEditIconView;
      ImageView profileFavoriteTeamEditIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteTeamEditIconView == null) {
        break missingId;
      }

      id = R.id.profileFavoriteTeamLayout;
      ConstraintLayout profileFavoriteTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteTeamLayout == null) {
        break missingId;
      }

      id = R.id.profileFavoriteTeamTitleView;
      MaterialTextView profileFavoriteTeamTitleView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteTeamTitleView == null) {
        break missingId;
      }

      id = R.id.profileFavoriteTeamView;
      MaterialTextView profileFavoriteTeamView = ViewBindings.findChildViewById(rootView, id);
      if (profileFavoriteTeamView == null) {
        break missingId;
      }

      id = R.id.profileImageNameTextView;
      MaterialTextView profileImageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageNameTextView == null) {
        break missingId;
      }

      id = R.id.profileInReviewTextView;
      TextView profileInReviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileInReviewTextView == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profileNameDivider;
      View profileNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileNameDivider == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      MaterialTextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this field, and a root that is not a
      // FrameLayout throws ClassCastException at this cast.
      FrameLayout profileNestedScrollView = (FrameLayout) rootView;

      id = R.id.profilePictureButton;
      FloatingActionButton profilePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureButton == null) {
        // For example, if every id up to profileNameTextView is found but this one is not, id
        // still holds R.id.profilePictureButton when the break happens, and that is the name
        // reported.
        break missingId;
      }

      id = R.id.profilePictureCameraIconImageView;
      ImageView profilePictureCameraIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureCameraIconImageView == null) {
        break missingId;
      }

      id = R.id.profilePictureInReviewTextView;
      MaterialTextView profilePictureInReviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureInReviewTextView == null) {
        break missingId;
      }

      id = R.id.profilePictureOverlayImageView;
      ImageView profilePictureOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureOverlayImageView == null) {
        break missingId;
      }

      id = R.id.profileProgressBar;
      ProgressLayout profileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileProgressBar == null) {
        break missingId;
      }

      id = R.id.profileStoreNumberView;
      MaterialTextView profileStoreNumberView = ViewBindings.findChildViewById(rootView, id);
      if (profileStoreNumberView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order, and the first argument and profileNestedScrollView are the same root object.
      return new ProfilePhotoBinding((FrameLayout) rootView, binding_profileFailedView,
          profileFavoriteLayout, profileFavoritePizzaDivider, profileFavoritePizzaEditIconView,
          profileFavoritePizzaLayout, profileFavoritePizzaTitleView, profileFavoritePizzaView,
          profileFavoriteSongEditIconView, profileFavoriteSongLayout, profileFavoriteSongTitleView,
          profileFavoriteSongView, profileFavoriteTeamDivider, profileFavoriteTeamEditIconView,
          profileFavoriteTeamLayout, profileFavoriteTeamTitleView, profileFavoriteTeamView,
          profileImageNameTextView, profileInReviewTextView, profileLayout, profileNameDivider,
          profileNameTextView, profileNestedScrollView, profilePictureButton,
          profilePictureCameraIconImageView, profilePictureInReviewTextView,
          profilePictureOverlayImageView, profileProgressBar, profileStoreNumberView);
    }
    // Turns the numeric id left by the failed lookup into the resource's full name for the
    // message; id is assigned here because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id is reported with the same exception type, naming only the first missing
    // view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
