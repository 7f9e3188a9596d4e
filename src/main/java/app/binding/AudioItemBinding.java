package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView, so the root and audioNameView are the same object.
 */
@SuppressWarnings("ConstantConditions")
public final class AudioItemBinding implements ViewBinding {

   @NonNull
   private final TextView rootView;

   @NonNull
   public final TextView audioNameView;

   private AudioItemBinding(@NonNull
                            TextView rootView,
                            @NonNull
                            TextView audioNameView) {
      this.rootView = rootView;
      this.audioNameView = audioNameView;
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return rootView;
   }

   /**
    * Inflate the layout without attaching it to a parent and bind it.
    *
    * @param inflater The layout inflater used to inflate the view.
    * @return The newly created view binding object.
    */
   @NonNull
   public static AudioItemBinding inflate(@NonNull
                                          LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AudioItemBinding inflate(@NonNull
                                          LayoutInflater inflater,
                                          @Nullable
                                          ViewGroup parent,
                                          boolean attachToParent) {
      View root = inflater.inflate(2131558642, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a AudioItemBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static AudioItemBinding bind(@NonNull
                                       View rootView) {
      // @NonNull is not enforced at run time, so a null root is rejected here with the message
      // "rootView".
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // No child lookup is done and the root is passed for both arguments. A root that is not a
      // TextView throws ClassCastException.
      return new AudioItemBinding((TextView) rootView, (TextView) rootView);
   }
}
