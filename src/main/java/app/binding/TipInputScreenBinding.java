/*
 * Wraps the tip input layout's view tree in one object that holds a typed, non-null reference to
 * each of its named views, so callers reach them as fields instead of searching by ID. The static
 * inflate methods build the tree from the layout resource and pass its root to bind. bind looks up
 * every required child, casts the root to a scroll view, and either returns a fully populated
 * instance or throws naming the first view it could not find. Fields never change after
 * construction, and getRoot returns the same scroll view that is also exposed as
 * tipInputRootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the tip input layout.
 */
public final class TipInputScreenBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind passes the same cast root for both this field and
   * tipInputRootLayout, so the two always refer to one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View tipDottedDividerView;

  @NonNull
  public final LinearLayoutCompat tipInputAddressSurvey;

  @NonNull
  public final FrameLayout tipInputCashContainer;

  @NonNull
  public final LinearLayout tipInputElectronicTipContainer;

  @NonNull
  public final View tipInputElectronicTipDividerView;

  @NonNull
  public final TextView tipInputOrderTotalLabelView;

  @NonNull
  public final TextView tipInputOrderTotalView;

  @NonNull
  public final TextView tipInputOtherPaidLabelView;

  @NonNull
  public final TextView tipInputOtherPaidView;

  @NonNull
  public final RadioGroup tipInputRadioSurveyFirst;

  @NonNull
  public final RadioButton tipInputRadioSurveyFirstOne;

  @NonNull
  public final AppCompatTextView tipInputRadioSurveyFirstTitle;

  @NonNull
  public final RadioButton tipInputRadioSurveyFirstTwo;

  @NonNull
  public final RadioGroup tipInputRadioSurveySecond;

  @NonNull
  public final AppCompatTextView tipInputRadioSurveySecondTitle;

  /**
   * Holds the root view itself rather than a child found by ID, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView tipInputRootLayout;

  @NonNull
  public final MaterialButton tipInputSaveButton;

  @NonNull
  public final TextView tipInputTipTotalLabelView;

  @NonNull
  public final TextView tipInputTipTotalView;

  @NonNull
  public final View tipInputTotalDividerView;

  @NonNull
  public final FrameLayout tipInputTotalPaidContainer;

  @NonNull
  public final View tipInputTotalPaidDividerView;

  @NonNull
  public final TextView tipInputTotalPaidLabelView;

  @NonNull
  public final TextView tipInputTotalPaidView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor only stores the references and does no checks of its own.
   */
  private TipInputScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull View tipDottedDividerView, @NonNull LinearLayoutCompat tipInputAddressSurvey,
      @NonNull FrameLayout tipInputCashContainer,
      @NonNull LinearLayout tipInputElectronicTipContainer,
      @NonNull View tipInputElectronicTipDividerView,
      @NonNull TextView tipInputOrderTotalLabelView, @NonNull TextView tipInputOrderTotalView,
      @NonNull TextView tipInputOtherPaidLabelView, @NonNull TextView tipInputOtherPaidView,
      @NonNull RadioGroup tipInputRadioSurveyFirst,
      @NonNull RadioButton tipInputRadioSurveyFirstOne,
      @NonNull AppCompatTextView tipInputRadioSurveyFirstTitle,
      @NonNull RadioButton tipInputRadioSurveyFirstTwo,
      @NonNull RadioGroup tipInputRadioSurveySecond,
      @NonNull AppCompatTextView tipInputRadioSurveySecondTitle,
      @NonNull NestedScrollView tipInputRootLayout, @NonNull MaterialButton tipInputSaveButton,
      @NonNull TextView tipInputTipTotalLabelView, @NonNull TextView tipInputTipTotalView,
      @NonNull View tipInputTotalDividerView, @NonNull FrameLayout tipInputTotalPaidContainer,
      @NonNull View tipInputTotalPaidDividerView, @NonNull TextView tipInputTotalPaidLabelView,
      @NonNull TextView tipInputTotalPaidView) {
    this.rootView = rootView;
    this.tipDottedDividerView = tipDottedDividerView;
    this.tipInputAddressSurvey = tipInputAddressSurvey;
    this.tipInputCashContainer = tipInputCashContainer;
    this.tipInputElectronicTipContainer = tipInputElectronicTipContainer;
    this.tipInputElectronicTipDividerView = tipInputElectronicTipDividerView;
    this.tipInputOrderTotalLabelView = tipInputOrderTotalLabelView;
    this.tipInputOrderTotalView = tipInputOrderTotalView;
    this.tipInputOtherPaidLabelView = tipInputOtherPaidLabelView;
    this.tipInputOtherPaidView = tipInputOtherPaidView;
    this.tipInputRadioSurveyFirst = tipInputRadioSurveyFirst;
    this.tipInputRadioSurveyFirstOne = tipInputRadioSurveyFirstOne;
    this.tipInputRadioSurveyFirstTitle = tipInputRadioSurveyFirstTitle;
    this.tipInputRadioSurveyFirstTwo = tipInputRadioSurveyFirstTwo;
    this.tipInputRadioSurveySecond = tipInputRadioSurveySecond;
    this.tipInputRadioSurveySecondTitle = tipInputRadioSurveySecondTitle;
    this.tipInputRootLayout = tipInputRootLayout;
    this.tipInputSaveButton = tipInputSaveButton;
    this.tipInputTipTotalLabelView = tipInputTipTotalLabelView;
    this.tipInputTipTotalView = tipInputTipTotalView;
    this.tipInputTotalDividerView = tipInputTotalDividerView;
    this.tipInputTotalPaidContainer = tipInputTotalPaidContainer;
    this.tipInputTotalPaidDividerView = tipInputTotalPaidDividerView;
    this.tipInputTotalPaidLabelView = tipInputTotalPaidLabelView;
    this.tipInputTotalPaidView = tipInputTotalPaidView;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers get the scroll
   * view API without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact object bind received, cast to NestedScrollView, so this is the view to
    // attach when the screen is shown.
    return rootView;
  }

  @NonNull
  public static TipInputScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // resolved against any container and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipInputScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that LayoutInflater returns the layout's own
    // root rather than the parent; passing parent still gives the root layout params that suit
    // that container.
    View root = inflater.inflate(R.layout.activity_tip_input2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws.
      parent.addView(root);
    }
    // The fresh tree is validated only now, so a layout missing a required view fails here even
    // after it has been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already-inflated tree; rootView must be the layout's root and a
   * NestedScrollView, since it is cast rather than looked up.
   */
  @NonNull
  public static TipInputScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return with break; only a
    // complete set of views reaches the constructor call inside.
    missingId: {
      // id is reassigned before every lookup so that after a break it still names the failed view;
      // for example, if the address survey lookup fails, id stays R.id.tip_input_address_survey
      // and the message names that view.
      id = R.id.tip_dotted_divider_view;
      // findChildViewById searches beneath rootView and returns null rather than throwing when the
      // ID is absent, which is what each null check relies on.
      View tipDottedDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tipDottedDividerView == null) {
        break missingId;
      }

      id = R.id.tip_input_address_survey;
      LinearLayoutCompat tipInputAddressSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tipInputAddressSurvey == null) {
        break missingId;
      }

      id = R.id.tip_input_cash_container;
      FrameLayout tipInputCashContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipInputCashContainer == null) {
        break missingId;
      }

      id = R.id.tip_input_electronic_tip_container;
      LinearLayout tipInputElectronicTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipInputElectronicTipContainer == null) {
        break missingId;
      }

      id = R.id.tip_input_electronic_tip_divider_view;
      View tipInputElectronicTipDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputElectronicTipDividerView == null) {
        break missingId;
      }

      id = R.id.tip_input_order_total_label_view;
      TextView tipInputOrderTotalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputOrderTotalLabelView == null) {
        break missingId;
      }

      id = R.id.tip_input_order_total_view;
      TextView tipInputOrderTotalView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputOrderTotalView == null) {
        break missingId;
      }

      id = R.id.tip_input_other_paid_label_view;
      TextView tipInputOtherPaidLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputOtherPaidLabelView == null) {
        break missingId;
      }

      id = R.id.tip_input_other_paid_view;
      TextView tipInputOtherPaidView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputOtherPaidView == null) {
        break missingId;
      }

      id = R.id.tip_input_radio_survey_first;
      RadioGroup tipInputRadioSurveyFirst = ViewBindings.findChildViewById(rootView, id);
      if (tipInputRadioSurveyFirst == null) {
        break missingId;
      }

      id = R.id.tip_input_radio_survey_first_one;
      RadioButton tipInputRadioSurveyFirstOne = ViewBindings.findChildViewById(rootView, id);
      if (tipInputRadioSurveyFirstOne == null) {
        break missingId;
      }

      id = R.id.tip_input_radio_survey_first_title;
      AppCompatTextView tipInputRadioSurveyFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInputRadioSurveyFirstTitle == null) {
        break missingId;
      }

      id = R.id.tip_input_radio_survey_first_two;
      RadioButton tipInputRadioSurveyFirstTwo = ViewBindings.findChildViewById(rootView, id);
      if (tipInputRadioSurveyFirstTwo == null) {
        break missingId;
      }

      id = R.id.tip_input_radio_survey_second;
      RadioGroup tipInputRadioSurveySecond = ViewBindings.findChildViewById(rootView, id);
      if (tipInputRadioSurveySecond == null) {
        break missingId;
      }

      id = R.id.tip_input_radio_survey_second_title;
      AppCompatTextView tipInputRadioSurveySecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipInputRadioSurveySecondTitle == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; if it is some other view type, this cast
      // throws ClassCastException instead of the missing-view error.
      NestedScrollView tipInputRootLayout = (NestedScrollView) rootView;

      // Lookups resume after the root cast in the same order; the order only decides which absent
      // view gets reported, since the message names just one.
      id = R.id.tip_input_save_button;
      MaterialButton tipInputSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tipInputSaveButton == null) {
        break missingId;
      }

      id = R.id.tip_input_tip_total_label_view;
      TextView tipInputTipTotalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTipTotalLabelView == null) {
        break missingId;
      }

      id = R.id.tip_input_tip_total_view;
      TextView tipInputTipTotalView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTipTotalView == null) {
        break missingId;
      }

      id = R.id.tip_input_total_divider_view;
      View tipInputTotalDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTotalDividerView == null) {
        break missingId;
      }

      id = R.id.tip_input_total_paid_container;
      FrameLayout tipInputTotalPaidContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTotalPaidContainer == null) {
        break missingId;
      }

      id = R.id.tip_input_total_paid_divider_view;
      View tipInputTotalPaidDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTotalPaidDividerView == null) {
        break missingId;
      }

      id = R.id.tip_input_total_paid_label_view;
      TextView tipInputTotalPaidLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTotalPaidLabelView == null) {
        break missingId;
      }

      id = R.id.tip_input_total_paid_view;
      TextView tipInputTotalPaidView = ViewBindings.findChildViewById(rootView, id);
      if (tipInputTotalPaidView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each non-null field gets a real view; the
      // root is passed twice, once as rootView and once as tipInputRootLayout.
      return new TipInputScreenBinding((NestedScrollView) rootView, tipDottedDividerView,
          tipInputAddressSurvey, tipInputCashContainer, tipInputElectronicTipContainer,
          tipInputElectronicTipDividerView, tipInputOrderTotalLabelView, tipInputOrderTotalView,
          tipInputOtherPaidLabelView, tipInputOtherPaidView, tipInputRadioSurveyFirst,
          tipInputRadioSurveyFirstOne, tipInputRadioSurveyFirstTitle, tipInputRadioSurveyFirstTwo,
          tipInputRadioSurveySecond, tipInputRadioSurveySecondTitle, tipInputRootLayout,
          tipInputSaveButton, tipInputTipTotalLabelView, tipInputTipTotalView,
          tipInputTotalDividerView, tipInputTotalPaidContainer, tipInputTotalPaidDividerView,
          tipInputTotalPaidLabelView, tipInputTotalPaidView);
    }
    // Reached only through a break, so id holds the ID whose lookup failed; getResourceName turns
    // it into the resource's full name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding; a layout lacking any required view ends in this
    // NullPointerException, and only the first missing ID is named even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
