/*
 * Wraps the audio_switch_list layout, whose root LinearLayout also serves as audioSwitchListView,
 * so getRoot and that field return one object. inflate builds the view tree and hands it to bind,
 * which only null-checks and casts the root and looks up no ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralenor.driver.R;

public final class AudioSwitchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioSwitchListView;

  private AudioSwitchListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioSwitchListView) {
    this.rootView = rootView;
    this.audioSwitchListView = audioSwitchListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent without adding it; the addView below attaches it only on request, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_switch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSwitchListBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, since this layout has no
    // id lookups to report.
    LinearLayout requireViewById = (LinearLayout) rootView;

    return new AudioSwitchListBinding((LinearLayout) rootView, requireViewById);
  }
}
