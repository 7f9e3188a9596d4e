/*
 * Binds the faq_item card layout, exposing a title, a divider, and an ExpandableLayout that holds
 * a RecyclerView for detail content. Callers either inflate the layout here or pass an existing
 * root to bind. bind looks up the four children in declaration order and throws on the first one
 * missing. The root card returned by getRoot is obtained by casting, not by searching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ExpandableLayout faqDetailExpandableLayout;

  /**
   * bind only stores this reference and configures nothing on it.
   */
  @NonNull
  public final RecyclerView faqDetailRecyclerView;

  @NonNull
  public final View faqDivider;

  @NonNull
  public final MaterialTextView faqTitleTextView;

  private FaqItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpandableLayout faqDetailExpandableLayout,
      @NonNull RecyclerView faqDetailRecyclerView, @NonNull View faqDivider,
      @NonNull MaterialTextView faqTitleTextView) {
    this.rootView = rootView;
    this.faqDetailExpandableLayout = faqDetailExpandableLayout;
    this.faqDetailRecyclerView = faqDetailRecyclerView;
    this.faqDivider = faqDivider;
    this.faqTitleTextView = faqTitleTextView;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so a false flag yields a detached view already sized
    // for that parent.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the failure branch below knows which child was absent.
    int id;
    missingId: {
      id = R.id.faq_detail_expandable_layout;
      ExpandableLayout faqDetailExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqDetailExpandableLayout == null) {
        break missingId;
      }

      id = R.id.faq_detail_recycler_view;
      RecyclerView faqDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.faq_divider;
      // This is typed as a plain View, so a view of any class with id faq_divider satisfies the
      // lookup.
      View faqDivider = ViewBindings.findChildViewById(rootView, id);
      if (faqDivider == null) {
        break missingId;
      }

      id = R.id.faq_title_text_view;
      MaterialTextView faqTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqTitleTextView == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView. Any other type throws ClassCastException after
      // all four children were found.
      return new FaqItemBinding((MaterialCardView) rootView, faqDetailExpandableLayout,
          faqDetailRecyclerView, faqDivider, faqTitleTextView);
    }
    // This branch is reached only through a break, with id naming the first missing child in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
