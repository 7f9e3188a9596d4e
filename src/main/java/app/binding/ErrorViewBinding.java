/*
 * Wraps a layout rooted in a ConstraintLayout that shows an icon, a title, a message, a divider
 * and a button, exposing each as a public final field. The inflate methods create the view tree
 * and pass its root to bind, which finds all five children by id. If any child is missing, bind
 * stops at the first missing one and throws a NullPointerException naming that id's resource name.
 * Each instance belongs to one inflated layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("ConstantConditions")
public final class ErrorViewBinding implements ViewBinding {

   /**
    * Root of the inflated tree, available through getRoot typed as ConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton errorButton;

   @NonNull
   public final View errorDividerView;

   @NonNull
   public final ImageView errorIconView;

   /**
    * The message and title fields share the TextView type, so their order in the constructor call
    * of bind must match the parameter order.
    */
   @NonNull
   public final TextView errorMessageView;

   @NonNull
   public final TextView errorTitleView;

   private ErrorViewBinding(@NonNull
                            ConstraintLayout rootView,
                            @NonNull
                            MaterialButton errorButton,
                            @NonNull
                            View errorDividerView,
                            @NonNull
                            ImageView errorIconView,
                            @NonNull
                            TextView errorMessageView,
                            @NonNull
                            TextView errorTitleView) {
      this.rootView = rootView;
      this.errorButton = errorButton;
      this.errorDividerView = errorDividerView;
      this.errorIconView = errorIconView;
      this.errorMessageView = errorMessageView;
      this.errorTitleView = errorTitleView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * Inflate the layout without attaching it to a parent and bind it.
    *
    * @param inflater The layout inflater used to inflate the view.
    * @return The newly created view binding object.
    */
   @NonNull
   public static ErrorViewBinding inflate(@NonNull
                                          LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ErrorViewBinding inflate(@NonNull
                                          LayoutInflater inflater,
                                          @Nullable
                                          ViewGroup parent,
                                          boolean attachToParent) {
      // Inflates without attaching so the method gets back the root it must bind; addView
      // afterwards does the attaching. A null parent with attachToParent true throws a
      // NullPointerException at addView.
      View root = inflater.inflate(2131558644, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a ErrorViewBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static ErrorViewBinding bind(@NonNull
                                       View rootView) {
      // Set before each lookup, so a break leaves it holding the id whose view was not found.
      int id;
      missingId:
      {
         // Lookups go in this order and the first missing child wins;
         // ViewBindings.findChildViewById searches only under the root, never the root itself.
         id = R.id.error_button;
         MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
         if (errorButton == null) {
            break missingId;
         }

         id = R.id.error_divider_view;
         View errorDividerView = ViewBindings.findChildViewById(rootView, id);
         if (errorDividerView == null) {
            break missingId;
         }

         id = R.id.error_icon_view;
         ImageView errorIconView = ViewBindings.findChildViewById(rootView, id);
         if (errorIconView == null) {
            break missingId;
         }

         id = R.id.error_message_view;
         TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
         if (errorMessageView == null) {
            break missingId;
         }

         id = R.id.error_title_view;
         TextView errorTitleView = ViewBindings.findChildViewById(rootView, id);
         if (errorTitleView == null) {
            break missingId;
         }

         // Reached only after all five views were found; the root cast throws ClassCastException
         // if the layout's root is not a ConstraintLayout.
         return new ErrorViewBinding((ConstraintLayout) rootView, errorButton, errorDividerView, errorIconView, errorMessageView, errorTitleView);
      }
      // Example: with the icon missing, the button and divider are found, id remains
      // R.id.error_icon_view, and getResourceName yields its package:id/error_icon_view form for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
