/*
 * Binds a ConstraintLayout that holds four floating action buttons and an ExpandableLayout,
 * exposing them as public final fields. The inflate methods create the tree and hand its root to
 * bind, which finds the five children by id in a fixed order. The root is also exposed a second
 * time under its own field, taken from the root view without any lookup. A missing child makes
 * bind throw a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.cachapa.expandablelayout.ExpandableLayout;

@SuppressWarnings("ConstantConditions")
public final class LayerSelectorBinding implements ViewBinding {

   /**
    * Private root, returned by getRoot; the same object also fills orderParentConstraintLayout.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final FloatingActionButton defaultLayerButton;

   @NonNull
   public final ExpandableLayout expandableLayout;

   @NonNull
   public final FloatingActionButton hybridLayerButton;

   @NonNull
   public final FloatingActionButton initialLayerButton;

   /**
    * Holds the same object as rootView, so both the public field and getRoot return one view; bind
    * fills it by casting the root, not by id lookup.
    */
   @NonNull
   public final ConstraintLayout orderParentConstraintLayout;

   @NonNull
   public final FloatingActionButton satelliteLayerButton;

   /**
    * Four FloatingActionButton parameters share a type, so bind must pass them in this exact order
    * or views would land in the wrong fields without a compile error.
    */
   private LayerSelectorBinding(@NonNull
                                ConstraintLayout rootView,
                                @NonNull
                                FloatingActionButton defaultLayerButton,
                                @NonNull
                                ExpandableLayout expandableLayout,
                                @NonNull
                                FloatingActionButton hybridLayerButton,
                                @NonNull
                                FloatingActionButton initialLayerButton,
                                @NonNull
                                ConstraintLayout orderParentConstraintLayout,
                                @NonNull
                                FloatingActionButton satelliteLayerButton) {
      this.rootView = rootView;
      this.defaultLayerButton = defaultLayerButton;
      this.expandableLayout = expandableLayout;
      this.hybridLayerButton = hybridLayerButton;
      this.initialLayerButton = initialLayerButton;
      this.orderParentConstraintLayout = orderParentConstraintLayout;
      this.satelliteLayerButton = satelliteLayerButton;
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
   public static LayerSelectorBinding inflate(@NonNull
                                              LayoutInflater inflater) {
      // Passes no parent and false, so the result has no parent layout parameters and is not
      // attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayerSelectorBinding inflate(@NonNull
                                              LayoutInflater inflater,
                                              @Nullable
                                              ViewGroup parent,
                                              boolean attachToParent) {
      // attachToRoot is false so the returned view is the inflated root that bind expects;
      // attachment is done manually afterwards. With attachToParent true, a null parent causes a
      // NullPointerException at addView.
      View root = inflater.inflate(2131558435, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a LayerSelectorBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static LayerSelectorBinding bind(@NonNull
                                           View rootView) {
      // Records the id of the current lookup so a failed step leaves it pointing at the missing
      // view.
      int id;
      missingId:
      {
         // Children are checked in this order, stopping at the first one not found;
         // ViewBindings.findChildViewById looks below the root, not at the root.
         id = R.id.default_layer_button;
         FloatingActionButton defaultLayerButton = ViewBindings.findChildViewById(rootView, id);
         if (defaultLayerButton == null) {
            break missingId;
         }

         id = R.id.expandableLayout;
         ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
         if (expandableLayout == null) {
            break missingId;
         }

         id = R.id.hybrid_layer_button;
         FloatingActionButton hybridLayerButton = ViewBindings.findChildViewById(rootView, id);
         if (hybridLayerButton == null) {
            break missingId;
         }

         id = R.id.initial_layer_button;
         FloatingActionButton initialLayerButton = ViewBindings.findChildViewById(rootView, id);
         if (initialLayerButton == null) {
            break missingId;
         }

         // The root view itself is the order parent layout
         ConstraintLayout orderParentConstraintLayout = (ConstraintLayout) rootView;

         // The root cast above leaves id unchanged, and id is set here before the lookup, so a
         // missing satellite button is reported by its own id, not the initial button's.
         id = R.id.satellite_layer_button;
         FloatingActionButton satelliteLayerButton = ViewBindings.findChildViewById(rootView, id);
         if (satelliteLayerButton == null) {
            break missingId;
         }

         // The first and sixth arguments are the same object; the cast throws ClassCastException,
         // not the missing-id error, if the root is not a ConstraintLayout.
         return new LayerSelectorBinding((ConstraintLayout) rootView, defaultLayerButton, expandableLayout, hybridLayerButton, initialLayerButton, orderParentConstraintLayout, satelliteLayerButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // Example: if only the hybrid button is absent, the default button and expandable layout are
      // found, and the message names R.id.hybrid_layer_button in package:id/name form.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
