/*
 * Shows the driver's profile screen. It asks the view model to load the profile, observes its live
 * data, and fills in the name, initials, favorites, photo and review-status banner, or switches to
 * a failure view when the value is null. Taps on a favorite open an edit dialog, and the result
 * comes back through onEditFavoriteResult to be saved by the view model. Photo changes go through
 * ChangePhotoFragment or captureProfilePhoto, and their results arrive through
 * onChangePhotoClicked, onRemovePhotoClicked and onActivityResult. The binding exists only between
 * onCreateView and onDestroyView, and the observer is tied to viewLifecycleOwner so it stops with
 * that binding.
 */
package com.bralenor.driver.presentation.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import app.binding.ProfilePhotoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.driver.AppContainer
import com.bralenor.driver.R
import com.bralenor.driver.presentation.DriverActivity
import com.bralenor.driver.presentation.DriverFragment
import com.bralenor.driver.protocol.profile.dto.ProfileStatusDto
import com.bralenor.driver.util.extensions.DialogType
import com.bralenor.driver.util.extensions.getBothInitials
import com.bralenor.driver.util.extensions.getColorResource
import com.bralenor.driver.util.extensions.getName
import com.bralenor.mobile.commons.presentation.CommonsBaseFragment
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import com.bralenor.mobile.commons.util.extensions.gone
import com.bralenor.mobile.commons.util.extensions.visible

class ProfilePhotoFragment : CommonsBaseFragment() {

    private val viewModel: ProfileViewModel by viewModels()

    private var _binding: ProfilePhotoBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so only use
     * it while the view exists.
     */
    private val binding: ProfilePhotoBinding get() = _binding!!

    override val layoutId: Int get() = R.layout.profile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfilePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The store number comes from the session rather than the loaded profile, so it is shown
        // before loading finishes.
        binding.profileStoreNumberView.text = getString(R.string.profile_store_number_format, AppContainer.sessionManager.storeId)

        val viewModel = viewModel

        // The progress view stays visible until the first emission, and the observer hides it on
        // every emission, whether it holds a profile or null.
        binding.profileProgressBar.let { progress ->
            progress.setText(getString(R.string.loading_message))
            progress.setTextColor(R.color.greyBlueDark)
            progress.visible()
        }

        viewModel.loadProfile()
        viewModel.profileLiveData.observe(viewLifecycleOwner) { profileDto ->
            val binding = binding
            binding.profileProgressBar.gone()
            if (profileDto != null) {

                // The host activity must be a DriverActivity or this cast throws; after the logout
                // call, the rest of this emission is still rendered.
                if (profileDto.status == ProfileStatusDto.INACTIVE) {
                    (requireActivity() as DriverActivity).onLogoutClicked()
                }

                binding.profileLayout.visible()
                binding.profileFailedView.root.gone()

                // Name and initials are set only when both the employee and its name are non-null,
                // otherwise the previous text stays.
                viewModel.getEmployee()?.let { employee ->
                    employee.getName()?.let { name ->
                        binding.profileNameTextView.text = name
                        binding.profileImageNameTextView.text = name.getBothInitials()
                    }
                }

                // Shows an empty string when either the favorite product or its description is
                // null.
                binding.profileFavoritePizzaView.text = profileDto.favoriteProduct?.description ?: ""
                binding.profileFavoriteTeamView.text = profileDto.favoriteTeam
                binding.profileFavoriteSongView.text = profileDto.favoriteSong

                // This can replace the initials text set just above when there is no usable image.
                setProfilePhoto(profileDto.image, profileDto.status)

                binding.profileInReviewTextView.let { profileInReviewTextView ->
                    when (profileDto.status) {
                        // Each status picks a background color and text, for example REJECTED
                        // gives colorRejected with profile_rejected; any status not listed here,
                        // such as INACTIVE, hides the banner.
                        ProfileStatusDto.PENDING, ProfileStatusDto.PENDING_DELETION -> {
                            profileInReviewTextView.visible()
                            val color = profileInReviewTextView.resources.getColorResource(R.color.colorPending)
                            profileInReviewTextView.setBackgroundColor(color)
                            profileInReviewTextView.setText(R.string.profile_pending)
                        }
                        ProfileStatusDto.REJECTED -> {
                            profileInReviewTextView.visible()
                            val color = profileInReviewTextView.resources.getColorResource(R.color.colorRejected)
                            profileInReviewTextView.setBackgroundColor(color)
                            profileInReviewTextView.setText(R.string.profile_rejected)
                        }
                        ProfileStatusDto.ACTIVE -> {
                            profileInReviewTextView.visible()
                            val color = profileInReviewTextView.resources.getColorResource(R.color.driverGreenMain)
                            profileInReviewTextView.setBackgroundColor(color)
                            profileInReviewTextView.setText(R.string.profile_approved)
                        }
                        else -> {
                            profileInReviewTextView.gone()
                        }
                    }
                }
            } else {
                // A null profile hides the content and shows the failure view, whose button is
                // wired below.
                binding.profileLayout.gone()
                binding.profileFailedView.root.visible()
            }
        }

        binding.profileFavoritePizzaLayout.setOnClickListener {
            // The prefilled value is read from the view model at tap time, so it reflects the
            // latest profile and is null before loading.
            showEditFavoriteFragment(DialogType.FAVORITE_PIZZA, R.string.profile_edit_favorite_pizza_hint, this.viewModel.getProfile()?.favoriteProduct?.description)
        }
        binding.profileFavoriteTeamLayout.setOnClickListener {
            showEditFavoriteFragment(DialogType.FAVORITE_TEAM, R.string.profile_edit_favorite_team_hint, this.viewModel.getProfile()?.favoriteTeam)
        }
        binding.profileFavoriteSongLayout.setOnClickListener {
            showEditFavoriteFragment(DialogType.FAVORITE_SONG, R.string.profile_edit_favorite_song_hint, this.viewModel.getProfile()?.favoriteSong)
        }

        binding.profilePictureButton.setOnClickListener {
            // When a photo output is already held, the change dialog is offered; otherwise capture
            // starts directly.
            if (currentPhotoOutput != null) {
                ChangePhotoFragment.show(childFragmentManager)
            } else {
                captureProfilePhoto()
            }
        }

        // Goes two fragments up; if that grandparent is not a DriverFragment, the tap does
        // nothing.
        binding.profileFailedView.profileErrorButton.setOnClickListener {
            (parentFragment?.parentFragment as? DriverFragment)?.navigateToOrders()
        }
    }

    override fun onAfterView() {
      // no-op
    }

    /**
     * Starts the same capture path as a first tap on the photo button when no output is held.
     */
    fun onChangePhotoClicked() {
        captureProfilePhoto()
    }

    fun onRemovePhotoClicked() {
        // Clearing the output makes the next photo button tap capture directly instead of opening
        // the change dialog, and null is passed to saveProfilePhoto.
        currentPhotoOutput = null
        viewModel.saveProfilePhoto(null)
    }

    fun onEditFavoriteResult(dialogType: DialogConfig, input: String) {
        // Only the three DialogType configs are handled; any other DialogConfig is ignored.
        if (dialogType == DialogType.FAVORITE_PIZZA) {
            viewModel.saveFavoritePizza(input)
        } else if (dialogType == DialogType.FAVORITE_TEAM) {
            viewModel.saveFavoriteTeam(input)
        } else if (dialogType == DialogType.FAVORITE_SONG) {
            viewModel.saveFavoriteSong(input)
        }
    }

    private fun setProfilePhoto(image: String?, status: ProfileStatusDto?) {
        // A non-null image under PENDING or PENDING_DELETION shows only the in-review label. An
        // image with ACTIVE or REJECTED status falls to the else branch and is drawn.
        if (image != null && (status == ProfileStatusDto.PENDING || status == ProfileStatusDto.PENDING_DELETION)) {
            binding.profilePictureInReviewTextView.visible()
            binding.profilePictureCameraIconImageView.gone()
            binding.profilePictureOverlayImageView.gone()
            binding.profilePictureButton.setImageDrawable(null)
            binding.profileImageNameTextView.gone()
        } else {
            binding.profilePictureInReviewTextView.gone()
            binding.profilePictureCameraIconImageView.visible()
            binding.profilePictureOverlayImageView.visible()
            // A null image or a null decode result falls back to showing initials.
            val buffer = image?.getBase64ToByteArray()
            if (buffer != null) {
                // Glide is bound to this fragment's lifecycle and applies a center crop followed
                // by a circle crop.
                Glide.with(this)
                    .load(buffer)
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.profilePictureButton)
                binding.profileImageNameTextView.gone()
                binding.profilePictureButton.visible()
            } else {
                // Initials are recomputed here from the employee name, independently of the
                // observer's name handling.
                binding.profileImageNameTextView.text = viewModel.getEmployee()?.getName().getBothInitials()
                binding.profileImageNameTextView.visible()
                binding.profilePictureButton.setImageDrawable(null)
            }
        }
    }

    /**
     * On every resume, pushes the session's tips setting to the grandparent DriverFragment when
     * there is one.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment?.parentFragment as? DriverFragment)?.shouldShowTips(AppContainer.sessionManager.isTipsEnabled)
    }

    /**
     * The hint is resolved from its string resource, and the current profile status is passed
     * along with it.
     */
    private fun showEditFavoriteFragment(dialogType: DialogConfig, @StringRes hint: Int, input: String?) {
        EditFavoriteFragment.show(
            fragmentManager = childFragmentManager,
            dialogType = dialogType,
            hint = getString(hint),
            input = input,
            status = viewModel.getProfile()?.status,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 2000 with RESULT_OK saves the held photo output; any other code or
        // result goes to super, so nothing is saved then.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            viewModel.saveProfilePhoto(currentPhotoOutput)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view.
        _binding = null
    }
}
