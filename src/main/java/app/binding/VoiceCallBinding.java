/*
 * Binds a LinearLayout that holds a call screen's views: three floating action buttons, three
 * image buttons, three LinearLayout containers, three MaterialTextViews, an ImageView, a
 * Chronometer and a PhoneDialerLayout, each exposed as a public final field. The inflate methods
 * create the tree and pass its root to bind, which looks up all fifteen children by id in the same
 * alphabetical order the constructor takes them. The object is built only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing id. The binding
 * only holds references, and callers drive the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.bralenor.driver.presentation.voicecall.PhoneDialerLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("ConstantConditions")
public final class VoiceCallBinding implements ViewBinding {

   /**
    * Private root of the layout, returned by getRoot as a LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final FloatingActionButton callAcceptButton;

   @NonNull
   public final LinearLayout callActionViewContainer;

   @NonNull
   public final MaterialTextView callConnectionView;

   @NonNull
   public final FloatingActionButton callDeclineButton;

   @NonNull
   public final LinearLayout callEndActionContainer;

   @NonNull
   public final LinearLayout callIncomingActionContainer;

   @NonNull
   public final MaterialTextView callNumberExtensionView;

   @NonNull
   public final MaterialTextView callNumberView;

   @NonNull
   public final ImageView callPersonImageView;

   /**
    * The binding only stores the Chronometer; nothing here starts or stops it.
    */
   @NonNull
   public final Chronometer callProgressView;

   /**
    * Found by id like the other children and passed to the constructor last.
    */
   @NonNull
   public final PhoneDialerLayout voiceCallDialerView;
   /**
    * Fields are declared in a different order from the constructor parameters; the declaration
    * order has no effect, only the argument order in bind does.
    */
   @NonNull
   public final FloatingActionButton callEndButton;
   @NonNull
   public final ImageButton callDialerView;
   @NonNull
   public final ImageButton callMuteView;
   @NonNull
   public final ImageButton callSpeakerView;

   /**
    * Parameters follow alphabetical name order, matching the lookup order in bind. Three
    * FloatingActionButtons, three ImageButtons, three LinearLayouts and three MaterialTextViews
    * share types, so a swap within any group would compile and bind the wrong view to a field.
    */
   private VoiceCallBinding(@NonNull
                            LinearLayout rootView,
                            @NonNull
                            FloatingActionButton callAcceptButton,
                            @NonNull
                            LinearLayout callActionViewContainer,
                            @NonNull
                            MaterialTextView callConnectionView,
                            @NonNull
                            FloatingActionButton callDeclineButton,
                            @NonNull
                            ImageButton callDialerView,
                            @NonNull
                            LinearLayout callEndActionContainer,
                            @NonNull
                            FloatingActionButton callEndButton,
                            @NonNull
                            LinearLayout callIncomingActionContainer,
                            @NonNull
                            ImageButton callMuteView,
                            @NonNull
                            MaterialTextView callNumberExtensionView,
                            @NonNull
                            MaterialTextView callNumberView,
                            @NonNull
                            ImageView callPersonImageView,
                            @NonNull
                            Chronometer callProgressView,
                            @NonNull
                            ImageButton callSpeakerView,
                            @NonNull
                            PhoneDialerLayout voiceCallDialerView) {
      this.rootView = rootView;
      this.callAcceptButton = callAcceptButton;
      this.callActionViewContainer = callActionViewContainer;
      this.callConnectionView = callConnectionView;
      this.callDeclineButton = callDeclineButton;
      this.callDialerView = callDialerView;
      this.callEndActionContainer = callEndActionContainer;
      this.callEndButton = callEndButton;
      this.callIncomingActionContainer = callIncomingActionContainer;
      this.callMuteView = callMuteView;
      this.callNumberExtensionView = callNumberExtensionView;
      this.callNumberView = callNumberView;
      this.callPersonImageView = callPersonImageView;
      this.callProgressView = callProgressView;
      this.callSpeakerView = callSpeakerView;
      this.voiceCallDialerView = voiceCallDialerView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Inflate the layout without attaching it to a parent and bind it.
    *
    * @param inflater The layout inflater used to inflate the view.
    * @return The newly created view binding object.
    */
   @NonNull
   public static VoiceCallBinding inflate(@NonNull
                                          LayoutInflater inflater) {
      // Passes a null parent with false, so the root stays detached and gets no layout parameters
      // from a parent.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static VoiceCallBinding inflate(@NonNull
                                          LayoutInflater inflater,
                                          @Nullable
                                          ViewGroup parent,
                                          boolean attachToParent) {
      // attachToRoot is false so the returned view is the inflated root that bind needs;
      // attachment follows by hand. attachToParent true with a null parent throws a
      // NullPointerException at addView.
      View root = inflater.inflate(2131558429, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Bind an existing view to a VoiceCallBinding object.
    *
    * @param rootView View root.
    * @return A new instance of view binding object.
    */
   @NonNull
   public static VoiceCallBinding bind(@NonNull
                                       View rootView) {
      // Set before every lookup, so once the labeled block is left without a return, it holds the
      // id of the view that was not found.
      int id;
      missingId:
      {
         // Fifteen lookups run in order and the first null ends the search;
         // ViewBindings.findChildViewById searches only beneath the root, so the root cannot match
         // one of these ids itself.
         id = R.id.call_accept_button;
         FloatingActionButton callAcceptButton = ViewBindings.findChildViewById(rootView, id);
         if (callAcceptButton == null) {
            break missingId;
         }

         id = R.id.call_action_view_container;
         LinearLayout callActionViewContainer = ViewBindings.findChildViewById(rootView, id);
         if (callActionViewContainer == null) {
            break missingId;
         }

         id = R.id.call_connection_view;
         MaterialTextView callConnectionView = ViewBindings.findChildViewById(rootView, id);
         if (callConnectionView == null) {
            break missingId;
         }

         id = R.id.call_decline_button;
         FloatingActionButton callDeclineButton = ViewBindings.findChildViewById(rootView, id);
         if (callDeclineButton == null) {
            break missingId;
         }

         id = R.id.call_dialer_view;
         ImageButton callDialerView = ViewBindings.findChildViewById(rootView, id);
         if (callDialerView == null) {
            break missingId;
         }

         id = R.id.call_end_action_container;
         LinearLayout callEndActionContainer = ViewBindings.findChildViewById(rootView, id);
         if (callEndActionContainer == null) {
            break missingId;
         }

         id = R.id.call_end_button;
         FloatingActionButton callEndButton = ViewBindings.findChildViewById(rootView, id);
         if (callEndButton == null) {
            break missingId;
         }

         id = R.id.call_incoming_action_container;
         LinearLayout callIncomingActionContainer = ViewBindings.findChildViewById(rootView, id);
         if (callIncomingActionContainer == null) {
            break missingId;
         }

         id = R.id.call_mute_view;
         ImageButton callMuteView = ViewBindings.findChildViewById(rootView, id);
         if (callMuteView == null) {
            break missingId;
         }

         id = R.id.call_number_extension_view;
         MaterialTextView callNumberExtensionView = ViewBindings.findChildViewById(rootView, id);
         if (callNumberExtensionView == null) {
            break missingId;
         }

         id = R.id.call_number_view;
         MaterialTextView callNumberView = ViewBindings.findChildViewById(rootView, id);
         if (callNumberView == null) {
            break missingId;
         }

         id = R.id.call_person_image_view;
         ImageView callPersonImageView = ViewBindings.findChildViewById(rootView, id);
         if (callPersonImageView == null) {
            break missingId;
         }

         id = R.id.call_progress_view;
         Chronometer callProgressView = ViewBindings.findChildViewById(rootView, id);
         if (callProgressView == null) {
            break missingId;
         }

         id = R.id.call_speaker_view;
         ImageButton callSpeakerView = ViewBindings.findChildViewById(rootView, id);
         if (callSpeakerView == null) {
            break missingId;
         }

         // The last check is inverted: it returns inside the if, and a null result falls out of
         // the block to the throw with id still set to R.id.voice_call_dialer_view.
         id = R.id.voice_call_dialer_view;
         PhoneDialerLayout phoneDialerLayout = ViewBindings.findChildViewById(rootView, id);
         if (phoneDialerLayout != null) {
            // The cast throws ClassCastException if the root is not a LinearLayout; that exception
            // is separate from the missing-id error below.
            return new VoiceCallBinding((LinearLayout)rootView, callAcceptButton, callActionViewContainer, callConnectionView, callDeclineButton, callDialerView, callEndActionContainer, callEndButton, callIncomingActionContainer, callMuteView, callNumberExtensionView, callNumberView, callPersonImageView, callProgressView, callSpeakerView, phoneDialerLayout);
         }
      }
      // Example: if only the Chronometer is absent, the first twelve lookups succeed, id stays
      // R.id.call_progress_view, and the message ends with its package:id/call_progress_view name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
