/*
 * Binds the whats_new layout, whose root is a ScrollView, together with six required TextViews
 * below it that cover a bugs section and a version section. inflate builds the tree and calls
 * bind. bind casts the root, looks up the six ids in a fixed order and returns the binding when
 * all exist, and otherwise throws a NullPointerException naming the first id not found. The root
 * is held twice, as the private rootView behind getRoot and as the public feedbackScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;

public final class WhatsNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same ScrollView instance as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ScrollView feedbackScrollView;

  @NonNull
  public final TextView whatsNewBugsBodyView;

  @NonNull
  public final TextView whatsNewBugsHeaderView;

  @NonNull
  public final TextView whatsNewVersionBodyView;

  @NonNull
  public final TextView whatsNewVersionHeaderView;

  @NonNull
  public final TextView whatsNewVersionTextView;

  @NonNull
  public final TextView whatsNewVersionUpdatedDateView;

  /**
   * Private, and the argument order in bind must match this one. Six parameters share the TextView
   * type and two share ScrollView, so a swap would still compile but would bind the wrong views.
   */
  private WhatsNewBinding(@NonNull ScrollView rootView, @NonNull ScrollView feedbackScrollView,
      @NonNull TextView whatsNewBugsBodyView, @NonNull TextView whatsNewBugsHeaderView,
      @NonNull TextView whatsNewVersionBodyView, @NonNull TextView whatsNewVersionHeaderView,
      @NonNull TextView whatsNewVersionTextView, @NonNull TextView whatsNewVersionUpdatedDateView) {
    this.rootView = rootView;
    this.feedbackScrollView = feedbackScrollView;
    this.whatsNewBugsBodyView = whatsNewBugsBodyView;
    this.whatsNewBugsHeaderView = whatsNewBugsHeaderView;
    this.whatsNewVersionBodyView = whatsNewVersionBodyView;
    this.whatsNewVersionHeaderView = whatsNewVersionHeaderView;
    this.whatsNewVersionTextView = whatsNewVersionTextView;
    this.whatsNewVersionUpdatedDateView = whatsNewVersionUpdatedDateView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root manually only when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a ScrollView fails with
      // ClassCastException first.
      ScrollView feedbackScrollView = (ScrollView) rootView;

      id = R.id.whats_new_bugs_body_view;
      // This is the first lookup, so if whats_new_bugs_body_view and
      // whats_new_version_updated_date_view are both missing, only the bugs body id is named.
      TextView whatsNewBugsBodyView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewBugsBodyView == null) {
        break missingId;
      }

      id = R.id.whats_new_bugs_header_view;
      TextView whatsNewBugsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewBugsHeaderView == null) {
        break missingId;
      }

      id = R.id.whats_new_version_body_view;
      TextView whatsNewVersionBodyView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewVersionBodyView == null) {
        break missingId;
      }

      id = R.id.whats_new_version_header_view;
      TextView whatsNewVersionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewVersionHeaderView == null) {
        break missingId;
      }

      id = R.id.whats_new_version_textView;
      // A view found under this id must be a TextView or a subclass of it, or the assignment
      // throws ClassCastException.
      TextView whatsNewVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewVersionTextView == null) {
        break missingId;
      }

      id = R.id.whats_new_version_updated_date_view;
      TextView whatsNewVersionUpdatedDateView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewVersionUpdatedDateView == null) {
        break missingId;
      }

      return new WhatsNewBinding((ScrollView) rootView, feedbackScrollView, whatsNewBugsBodyView,
          whatsNewBugsHeaderView, whatsNewVersionBodyView, whatsNewVersionHeaderView,
          whatsNewVersionTextView, whatsNewVersionUpdatedDateView);
    }
    // Reached only through a break, and getResourceName renders the failed id in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
