/*
 * Binds a MaterialCardView layout that holds a title, a description, an image with a caption text
 * view, a text input layout with its edit field, a divider and two buttons, keeping each as a
 * public final field. Both inflate methods end in bind, which finds each of the nine children by
 * id in a fixed order. The constructor runs only when every lookup succeeded. If any child is
 * absent, bind throws a NullPointerException whose message carries the resource name of the first
 * missing id, so the check order decides which missing view is reported.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ConstantConditions")
public final class DialogInputBinding implements ViewBinding {

   /**
    * Private root, exposed as MaterialCardView by getRoot; it is the same view passed to bind.
    */
   @NonNull
   private final MaterialCardView rootView;

   @NonNull
   public final MaterialTextView dialogDescriptionTextView;

   @NonNull
   public final MaterialTextView dialogImageTextView;

   @NonNull
   public final ImageView dialogImageView;

   @NonNull
   public final TextInputEditText dialogTextInputEditText;

   /**
    * Held separately from the edit field inside it, so callers can reach both the container and
    * the text entry view.
    */
   @NonNull
   public final TextInputLayout dialogTextInputLayout;

   @NonNull
   public final MaterialTextView dialogTitleTextView;

   @NonNull
   public final View divider;

   @NonNull
   public final MaterialButton primaryButton;

   @NonNull
   public final MaterialButton secondaryButton;

   /**
    * Three MaterialTextViews and two MaterialButtons share types, so the argument order in bind is
    * all that keeps each view in its own field; the compiler would accept a swap.
    */
   private DialogInputBinding(@NonNull
                              MaterialCardView rootView,
                              @NonNull
                              MaterialTextView dialogDescriptionTextView,
                              @NonNull
                              MaterialTextView dialogImageTextView,
                              @NonNull
                              ImageView dialogImageView,
                              @NonNull
                              TextInputEditText dialogTextInputEditText,
                              @NonNull
                              TextInputLayout dialogTextInputLayout,
                              @NonNull
                              MaterialTextView dialogTitleTextView,
                              @NonNull
                              View divider,
                              @NonNull
                              MaterialButton primaryButton,
                              @NonNull
                              MaterialButton secondaryButton) {
      this.rootView = rootView;
      this.dialogDescriptionTextView = dialogDescriptionTextView;
      this.dialogImageTextView = dialogImageTextView;
      this.dialogImageView = dialogImageView;
      this.dialogTextInputEditText = dialogTextInputEditText;
      this.dialogTextInputLayout = dialogTextInputLayout;
      this.dialogTitleTextView = dialogTitleTextView;
      this.divider = divider;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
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
   public static DialogInputBinding inflate(@NonNull
                                            LayoutInflater inflater) {
      // Passes a null parent and false, so the result is unattached and has no layout parameters
      // from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogInputBinding inflate(@NonNull
                                            LayoutInflater inflater,
                                            @Nullable
                                            ViewGroup parent,
                                            boolean attachToParent) {
      // Inflating with attachToRoot false makes the call return the new root itself, which bind
      // needs; attachment happens afterwards by hand. Passing attachToParent true with a null
      // parent fails at addView with a NullPointerException.
      View root = inflater.inflate(2131558457, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a DialogInputBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static DialogInputBinding bind(@NonNull
                                         View rootView) {
      // Holds the id being searched; a break leaves it set to the id that failed, which the code
      // after the block turns into a readable name.
      int id;
      missingId:
      {
         // Checks run top to bottom and stop at the first null; ViewBindings.findChildViewById
         // searches beneath rootView, so the root is never matched by its own id.
         id = R.id.dialog_description_text_view;
         MaterialTextView dialogDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
         if (dialogDescriptionTextView == null) {
            break missingId;
         }

         id = R.id.dialog_image_text_view;
         MaterialTextView dialogImageTextView = ViewBindings.findChildViewById(rootView, id);
         if (dialogImageTextView == null) {
            break missingId;
         }

         id = R.id.dialog_image_view;
         ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
         if (dialogImageView == null) {
            break missingId;
         }

         // The edit field and the layout around it are looked up separately, and both are
         // required; a layout without either one fails here or on the next step.
         id = R.id.dialog_text_input_edit_text;
         TextInputEditText dialogTextInputEditText = ViewBindings.findChildViewById(rootView, id);
         if (dialogTextInputEditText == null) {
            break missingId;
         }

         id = R.id.dialog_text_input_layout;
         TextInputLayout dialogTextInputLayout = ViewBindings.findChildViewById(rootView, id);
         if (dialogTextInputLayout == null) {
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

         id = R.id.primary_button;
         MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
         if (primaryButton == null) {
            break missingId;
         }

         id = R.id.secondary_button;
         MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
         if (secondaryButton == null) {
            break missingId;
         }

         // All nine views were found; the cast throws ClassCastException when the root is not a
         // MaterialCardView, which the missing-id path does not catch.
         return new DialogInputBinding((MaterialCardView) rootView, dialogDescriptionTextView, dialogImageTextView, dialogImageView, dialogTextInputEditText, dialogTextInputLayout, dialogTitleTextView, divider, primaryButton, secondaryButton);
      }
      // Example: if the description and the text input layout are both absent, the first lookup
      // already breaks, so only the description id is named in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
