/*
 * Binds the settings layout to nineteen typed view fields, with a ScrollView as the root. inflate
 * inflates R.layout.settings, optionally adds the root to a parent, and delegates to bind. bind
 * fetches eighteen views by id in declaration order and reuses the root itself as moreScrollView.
 * It either returns a fully populated binding or throws naming the first id it could not find.
 * Callers read the public final fields after construction; nothing is reassigned later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot and identical to moreScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialTextView extraHeaderTextView;

  @NonNull
  public final ConstraintLayout extraSection;

  @NonNull
  public final View invisibleModeDivider;

  @NonNull
  public final SwitchMaterial invisibleModeSwitch;

  @NonNull
  public final MaterialButton logOutButton;

  @NonNull
  public final MaterialTextView moreAppVersionView;

  @NonNull
  public final ConstraintLayout moreConstraintLayout;

  @NonNull
  public final LinearLayout moreNavigationView;

  /**
   * Filled from the root view, not from an id lookup, so it is the same ScrollView that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView moreScrollView;

  @NonNull
  public final LinearLayout moreThemeView;

  @NonNull
  public final View navigationAppDivider;

  @NonNull
  public final MaterialTextView navigationAppTitleTextView;

  @NonNull
  public final MaterialTextView navigationAppValueTextView;

  @NonNull
  public final RecyclerView recyclerViewTiles;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final View settingsDivider;

  @NonNull
  public final MaterialTextView settingsHeaderTextView;

  @NonNull
  public final ConstraintLayout settingsSection;

  @NonNull
  public final MaterialTextView themeValueTextView;

  /**
   * Many parameters share a type: seven MaterialTextView, four View, three ConstraintLayout and
   * two LinearLayout. A misordered argument in bind would compile yet bind the wrong view, so the
   * order must match this list exactly.
   */
  private SettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView extraHeaderTextView, @NonNull ConstraintLayout extraSection,
      @NonNull View invisibleModeDivider, @NonNull SwitchMaterial invisibleModeSwitch,
      @NonNull MaterialButton logOutButton, @NonNull MaterialTextView moreAppVersionView,
      @NonNull ConstraintLayout moreConstraintLayout, @NonNull LinearLayout moreNavigationView,
      @NonNull ScrollView moreScrollView, @NonNull LinearLayout moreThemeView,
      @NonNull View navigationAppDivider, @NonNull MaterialTextView navigationAppTitleTextView,
      @NonNull MaterialTextView navigationAppValueTextView, @NonNull RecyclerView recyclerViewTiles,
      @NonNull View sectionDivider, @NonNull View settingsDivider,
      @NonNull MaterialTextView settingsHeaderTextView, @NonNull ConstraintLayout settingsSection,
      @NonNull MaterialTextView themeValueTextView) {
    this.rootView = rootView;
    this.extraHeaderTextView = extraHeaderTextView;
    this.extraSection = extraSection;
    this.invisibleModeDivider = invisibleModeDivider;
    this.invisibleModeSwitch = invisibleModeSwitch;
    this.logOutButton = logOutButton;
    this.moreAppVersionView = moreAppVersionView;
    this.moreConstraintLayout = moreConstraintLayout;
    this.moreNavigationView = moreNavigationView;
    this.moreScrollView = moreScrollView;
    this.moreThemeView = moreThemeView;
    this.navigationAppDivider = navigationAppDivider;
    this.navigationAppTitleTextView = navigationAppTitleTextView;
    this.navigationAppValueTextView = navigationAppValueTextView;
    this.recyclerViewTiles = recyclerViewTiles;
    this.sectionDivider = sectionDivider;
    this.settingsDivider = settingsDivider;
    this.settingsHeaderTextView = settingsHeaderTextView;
    this.settingsSection = settingsSection;
    this.themeValueTextView = themeValueTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent, so layout parameters on the root element
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never done by the inflater. parent only guides the root's layout parameters;
    // addView attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each step stores the id before the lookup, so breaking out leaves id naming the missing
    // view. Views are checked in this order, and the first gap ends the search.
    missingId: {
      id = R.id.extraHeaderTextView;
      MaterialTextView extraHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraHeaderTextView == null) {
        break missingId;
      }

      id = R.id.extraSection;
      ConstraintLayout extraSection = ViewBindings.findChildViewById(rootView, id);
      if (extraSection == null) {
        break missingId;
      }

      id = R.id.invisibleModeDivider;
      View invisibleModeDivider = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeDivider == null) {
        break missingId;
      }

      id = R.id.invisibleModeSwitch;
      // The assignment casts the generic result to SwitchMaterial. A view with this id but a
      // different class raises ClassCastException before the null check.
      SwitchMaterial invisibleModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeSwitch == null) {
        break missingId;
      }

      id = R.id.logOutButton;
      MaterialButton logOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logOutButton == null) {
        break missingId;
      }

      id = R.id.moreAppVersionView;
      MaterialTextView moreAppVersionView = ViewBindings.findChildViewById(rootView, id);
      if (moreAppVersionView == null) {
        break missingId;
      }

      id = R.id.moreConstraintLayout;
      ConstraintLayout moreConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreConstraintLayout == null) {
        break missingId;
      }

      id = R.id.moreNavigationView;
      LinearLayout moreNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (moreNavigationView == null) {
        break missingId;
      }

      // The root is cast here without setting id. If the root is not a ScrollView, a
      // ClassCastException is thrown after eight successful lookups, and the last ten lookups do
      // not run.
      ScrollView moreScrollView = (ScrollView) rootView;

      id = R.id.moreThemeView;
      LinearLayout moreThemeView = ViewBindings.findChildViewById(rootView, id);
      if (moreThemeView == null) {
        break missingId;
      }

      id = R.id.navigationAppDivider;
      View navigationAppDivider = ViewBindings.findChildViewById(rootView, id);
      if (navigationAppDivider == null) {
        break missingId;
      }

      id = R.id.navigationAppTitleTextView;
      MaterialTextView navigationAppTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationAppTitleTextView == null) {
        break missingId;
      }

      id = R.id.navigationAppValueTextView;
      MaterialTextView navigationAppValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationAppValueTextView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTiles;
      RecyclerView recyclerViewTiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTiles == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.settingsDivider;
      View settingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsDivider == null) {
        break missingId;
      }

      id = R.id.settingsHeaderTextView;
      MaterialTextView settingsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.settingsSection;
      ConstraintLayout settingsSection = ViewBindings.findChildViewById(rootView, id);
      if (settingsSection == null) {
        break missingId;
      }

      id = R.id.themeValueTextView;
      MaterialTextView themeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeValueTextView == null) {
        break missingId;
      }

      // Casting the root again for rootView cannot fail, because the same object already passed
      // the cast for moreScrollView.
      return new SettingsBinding((ScrollView) rootView, extraHeaderTextView, extraSection,
          invisibleModeDivider, invisibleModeSwitch, logOutButton, moreAppVersionView,
          moreConstraintLayout, moreNavigationView, moreScrollView, moreThemeView,
          navigationAppDivider, navigationAppTitleTextView, navigationAppValueTextView,
          recyclerViewTiles, sectionDivider, settingsDivider, settingsHeaderTextView,
          settingsSection, themeValueTextView);
    }
    // For example, a layout lacking logOutButton stops after four lookups with id equal to
    // R.id.logOutButton. The message then ends with package:id/logOutButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
