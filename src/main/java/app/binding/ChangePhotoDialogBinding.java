/*
 * Holds typed references to the views of a layout whose root is a MaterialCardView containing an
 * image, two text views, a divider and two buttons, so callers reach them without repeated
 * lookups. Both inflate methods end in bind, and a caller that already has the inflated view can
 * call bind directly. bind looks up each child by id in a fixed order and builds the object only
 * when all six are found; otherwise it throws, naming the first id it could not find. An instance
 * only holds the views it was built with.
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

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ConstantConditions")
public final class ChangePhotoDialogBinding implements ViewBinding {

   /**
    * Root of the bound layout, kept private and returned by getRoot; bind casts the view it
    * receives to this type.
    */
   @NonNull
   private final MaterialCardView rootView;

   @NonNull
   public final MaterialButton changePhotoButton;

   @NonNull
   public final MaterialTextView dialogDescriptionTextView;

   @NonNull
   public final ImageView dialogImageView;

   @NonNull
   public final MaterialTextView dialogTitleTextView;

   @NonNull
   public final View divider;

   @NonNull
   public final MaterialButton removePhotoButton;

   /**
    * Private, so bind is the only caller and every field is set to a view that was found. Two
    * buttons and two text views share types, so swapping arguments of the same type in bind would
    * still compile but put views in the wrong fields.
    */
   private ChangePhotoDialogBinding(@NonNull
                                    MaterialCardView rootView,
                                    @NonNull
                                    MaterialButton changePhotoButton,
                                    @NonNull
                                    MaterialTextView dialogDescriptionTextView,
                                    @NonNull
                                    ImageView dialogImageView,
                                    @NonNull
                                    MaterialTextView dialogTitleTextView,
                                    @NonNull
                                    View divider,
                                    @NonNull
                                    MaterialButton removePhotoButton) {
      this.rootView = rootView;
      this.changePhotoButton = changePhotoButton;
      this.dialogDescriptionTextView = dialogDescriptionTextView;
      this.dialogImageView = dialogImageView;
      this.dialogTitleTextView = dialogTitleTextView;
      this.divider = divider;
      this.removePhotoButton = removePhotoButton;
   }

   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return rootView;
   }

   /**
    * Inflate the layout without attaching it to a parent and bind it.
    *
    * @param inflater The layout inflater used to inflate the view.
    * @return The newly created view binding object.
    */
   @NonNull
   public static ChangePhotoDialogBinding inflate(@NonNull
                                                  LayoutInflater inflater) {
      // With no parent, the root gets no layout parameters from a parent and stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ChangePhotoDialogBinding inflate(@NonNull
                                                  LayoutInflater inflater,
                                                  @Nullable
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
      // attachToRoot is false so the call returns the inflated root rather than the parent, while
      // the parent still supplies layout parameters; attaching is then done by hand. When
      // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
      View root = inflater.inflate(2131558456, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a ChangePhotoDialogBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static ChangePhotoDialogBinding bind(@NonNull
                                               View rootView) {
      // Each step stores its id here before searching, so when a break leaves the labeled block
      // the id still names the view that was not found.
      int id;
      missingId:
      {
         // Lookups run in this fixed order and the first absent child ends the search;
         // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
         id = R.id.change_photo_button;
         MaterialButton changePhotoButton = ViewBindings.findChildViewById(rootView, id);
         if (changePhotoButton == null) {
            break missingId;
         }

         id = R.id.dialog_description_text_view;
         MaterialTextView dialogDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
         if (dialogDescriptionTextView == null) {
            break missingId;
         }

         id = R.id.dialog_image_view;
         ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
         if (dialogImageView == null) {
            break missingId;
         }

         id = R.id.dialog_title_text_view;
         MaterialTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
         if (dialogTitleTextView == null) {
            break missingId;
         }

         id = R.id.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = R.id.remove_photo_button;
         MaterialButton removePhotoButton = ViewBindings.findChildViewById(rootView, id);
         if (removePhotoButton == null) {
            break missingId;
         }

         // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
         // root is not a MaterialCardView.
         return new ChangePhotoDialogBinding((MaterialCardView) rootView, changePhotoButton, dialogDescriptionTextView, dialogImageView, dialogTitleTextView, divider, removePhotoButton);
      }
      // Example: if only the image view is absent, the first two lookups pass, id stays at
      // R.id.dialog_image_view, and the message ends with its full resource name in
      // package:id/dialog_image_view form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
