/*
 * Binds a MaterialCardView layout holding an image and a text view, exposing both as public final
 * fields. The inflate methods create the tree and pass its root to bind, which finds the two
 * children by id and throws a NullPointerException naming the first id it could not find.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ConstantConditions")
public final class TutorialListItemBinding implements ViewBinding {

   /**
    * Card root of the layout, returned by getRoot.
    */
   @NonNull
   private final MaterialCardView rootView;

   @NonNull
   public final ImageView tutorialListItemImageView;

   @NonNull
   public final MaterialTextView tutorialListItemTextView;

   /**
    * Only bind calls this private constructor, and the two children differ in type, so a swapped
    * argument would not compile.
    */
   private TutorialListItemBinding(@NonNull
                                   MaterialCardView rootView,
                                   @NonNull
                                   ImageView tutorialListItemImageView,
                                   @NonNull
                                   MaterialTextView tutorialListItemTextView) {
      this.rootView = rootView;
      this.tutorialListItemImageView = tutorialListItemImageView;
      this.tutorialListItemTextView = tutorialListItemTextView;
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
   public static TutorialListItemBinding inflate(@NonNull
                                                 LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TutorialListItemBinding inflate(@NonNull
                                                 LayoutInflater inflater,
                                                 @Nullable
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
      // Inflates detached so the call returns the root for bind; when attachToParent is true,
      // parent must not be null, or addView throws a NullPointerException.
      View root = inflater.inflate(2131558526, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a TutorialListItemBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static TutorialListItemBinding bind(@NonNull
                                              View rootView) {
      // Holds the id of the lookup in progress; after a break it names the missing view.
      int id;
      missingId:
      {
         // The image is checked first, so if both children are missing only the image view's id is
         // reported; ViewBindings.findChildViewById searches beneath the root only.
         id = R.id.tutorial_list_item_image_view;
         ImageView tutorialListItemImageView = ViewBindings.findChildViewById(rootView, id);
         if (tutorialListItemImageView == null) {
            break missingId;
         }

         id = R.id.tutorial_list_item_text_view;
         MaterialTextView tutorialListItemTextView = ViewBindings.findChildViewById(rootView, id);
         if (tutorialListItemTextView == null) {
            break missingId;
         }

         // Reached when both lookups succeed; the cast throws ClassCastException if the root is
         // not a MaterialCardView.
         return new TutorialListItemBinding((MaterialCardView)rootView, tutorialListItemImageView, tutorialListItemTextView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // Example: with the text view absent, id stays R.id.tutorial_list_item_text_view and the
      // message ends with its package:id/tutorial_list_item_text_view name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
