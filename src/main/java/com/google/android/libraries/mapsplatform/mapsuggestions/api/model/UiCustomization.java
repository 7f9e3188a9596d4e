package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/** Allows interested users to customize the look and feel of the API's panel. */
@AutoValue
public abstract class UiCustomization {

  /** Returns the UI customization builder instance that is used to set customization values. **/
  @NonNull
  public static Builder builder() {
    // Every property is nullable and build() validates nothing, so a builder with no values set
    // still builds.
    return new UiCustomizationBuilder();
  }

  /**
   * Returns the buttons' corner radius (in dp).
   */
  @Nullable
  public abstract Integer getButtonCornerRadiusInDp();

  /**
   * Returns whether the button text should be all caps.
   */
  @Nullable
  public abstract Boolean getButtonTextAllCaps();

  /**
   * Returns color (in a form of {@value Color} int) used to set the dialog heading label text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getDialogHeadingLabelTextColor();

  /**
   * Returns size of the text (in sp) used for the dialog heading label.
   */
  @Nullable
  public abstract Integer getDialogHeadingLabelTextSize();

  /**
   * Returns typeface used to display text of the dialog heading label.
   */
  @Nullable
  public abstract Typeface getDialogHeadingLabelTypeface();

  /**
   * Returns color (in a form of {@value Color} int) used to set the disabled button background.
   */
  @ColorInt
  @Nullable
  public abstract Integer getDisabledButtonBackgroundColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the disabled button border.
   */
  @ColorInt
  @Nullable
  public abstract Integer getDisabledButtonBorderColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the disabled button text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getDisabledButtonTextColor();

  /**
   * Returns size of the text (in sp) used for the disabled button.
   */
  @Nullable
  public abstract Integer getDisabledButtonTextSize();

  /**
   * Returns typeface used to display text on a disabled button.
   */
  @Nullable
  public abstract Typeface getDisabledButtonTypeface();

  /**
   * Returns color (in a form of {@value Color} int) used to set the heading label text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getHeadingLabelTextColor();

  /**
   * Returns size of the text (in sp) used for the heading label.
   */
  @Nullable
  public abstract Integer getHeadingLabelTextSize();

  /**
   * Returns typeface used to display text of the heading label.
   */
  @Nullable
  public abstract Typeface getHeadingLabelTypeface();

  /**
   * Returns marker bitmap.
   */
  @Nullable
  public abstract Bitmap getMarkerBitmap();

  /**
   * Returns color (in a form of {@value Color} int) used to set the marker.
   */
  @ColorInt
  @Nullable
  public abstract Integer getMarkerColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the primary button background.
   */
  @ColorInt
  @Nullable
  public abstract Integer getPrimaryButtonBackgroundColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the primary button border.
   */
  @ColorInt
  @Nullable
  public abstract Integer getPrimaryButtonBorderColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the primary button text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getPrimaryButtonTextColor();

  /**
   * Returns size of the text (in sp) used for the primary button.
   */
  @ColorInt
  @Nullable
  public abstract Integer getPrimaryButtonTextSize();

  /**
   * Returns typeface used to display text on a primary button.
   */
  @Nullable
  public abstract Typeface getPrimaryButtonTypeface();

  /**
   * Returns color (in a form of {@value Color} int) used to set the secondary button background.
   */
  @ColorInt
  @Nullable
  public abstract Integer getSecondaryButtonBackgroundColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the secondary button border.
   */
  @ColorInt
  @Nullable
  public abstract Integer getSecondaryButtonBorderColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the secondary button text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getSecondaryButtonTextColor();

  /**
   * Returns size of the text (in sp) used for the secondary button.
   */
  @Nullable
  public abstract Integer getSecondaryButtonTextSize();

  /**
   * Returns typeface used to display text on a secondary button.
   */
  @Nullable
  public abstract Typeface getSecondaryButtonTypeface();

  /**
   * Returns color (in a form of {@value Color} int) used to set the subtext label text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getSubtextLabelTextColor();

  /**
   * Returns size of the text (in sp) used for the subtext label.
   */
  @Nullable
  public abstract Integer getSubtextLabelTextSize();

  /**
   * Returns typeface used to display text of the subtext label.
   */
  @Nullable
  public abstract Typeface getSubtextLabelTypeface();

  /**
   * Returns color (in a form of {@value Color} int) used to set the tooltip fill.
   */
  @ColorInt
  @Nullable
  public abstract Integer getToolTipFillColor();

  /**
   * Returns color (in a form of {@value Color} int) used to set the tooltip text.
   */
  @ColorInt
  @Nullable
  public abstract Integer getToolTipTextColor();

  /**
   * Returns size of the text (in sp) used for the tooltip.
   */
  @Nullable
  public abstract Integer getToolTipTextSize();

  /**
   * Returns typeface used to display text of the tooltip.
   */
  @Nullable
  public abstract Typeface getToolTipTypeface();

  /** Returns the UI customization builder initialized with the current ui customization values. **/
  @NonNull
  public abstract Builder toBuilder();

  /** Builder for {@link UiCustomization}. */
  @AutoValue.Builder
  public abstract static class Builder {

    /** Returns a new instance of {@link UiCustomization}. **/
    @NonNull
    public UiCustomization build() {
      // No checks are made on ranges or combinations of values; any nullable value set on the
      // builder is passed through.
      return autoBuild();
    }

    /**
     * Implemented by the generated builder; kept package-private so callers go through build().
     */
    abstract UiCustomization autoBuild();

    /**
     * Returns the buttons' corner radius (in dp).
     */
    @Nullable
    public abstract Integer getButtonCornerRadiusInDp();

    /**
     * Sets the buttons' corner radius (in dp).
     */
    @NonNull
    public abstract Builder setButtonCornerRadiusInDp(@Nullable Integer buttonCornerRadiusInDp);

    /**
     * Returns whether the button text should be all caps.
     */
    @Nullable
    public abstract Boolean getButtonTextAllCaps();

    /**
     * Sets whether the button text should be all caps.
     */
    @NonNull
    public abstract Builder setButtonTextAllCaps(@Nullable Boolean buttonTextAllCaps);

    /**
     * Returns color (in a form of {@value Color} int) used to set the dialog heading label text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getDialogHeadingLabelTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the dialog heading label text.
     */
    @NonNull
    public abstract Builder setDialogHeadingLabelTextColor(
        @ColorInt @Nullable Integer dialogHeadingLabelTextColor);

    /**
     * Returns size of the text (in sp) used for the dialog heading label.
     */
    @Nullable
    public abstract Integer getDialogHeadingLabelTextSize();

    /**
     * Sets the size of the text (in sp) used for the dialog heading label.
     */
    @NonNull
    public abstract Builder setDialogHeadingLabelTextSize(
        @Nullable Integer dialogHeadingLabelTextSize);

    /**
     * Returns typeface used to display text of the dialog heading label.
     */
    @Nullable
    public abstract Typeface getDialogHeadingLabelTypeface();

    /**
     * Sets the typeface used to display text of the dialog heading label.
     */
    @NonNull
    public abstract Builder setDialogHeadingLabelTypeface(
        @Nullable Typeface dialogHeadingLabelTypeface);

    /**
     * Returns color (in a form of {@value Color} int) used to set the disabled button background.
     */
    @ColorInt
    @Nullable
    public abstract Integer getDisabledButtonBackgroundColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the disabled button background.
     */
    @NonNull
    public abstract Builder setDisabledButtonBackgroundColor(
        @ColorInt @Nullable Integer disabledButtonBackgroundColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the disabled button border.
     */
    @ColorInt
    @Nullable
    public abstract Integer getDisabledButtonBorderColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the disabled button border.
     */
    @NonNull
    public abstract Builder setDisabledButtonBorderColor(
        @ColorInt @Nullable Integer disabledButtonBorderColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the disabled button text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getDisabledButtonTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the disabled button text.
     */
    @NonNull
    public abstract Builder setDisabledButtonTextColor(
        @ColorInt @Nullable Integer disabledButtonTextColor);

    /**
     * Returns size of the text (in sp) used for the disabled button.
     */
    @Nullable
    public abstract Integer getDisabledButtonTextSize();

    /**
     * Sets the size of the text (in sp) used for the disabled button.
     */
    @NonNull
    public abstract Builder setDisabledButtonTextSize(@Nullable Integer disabledButtonTextSize);

    /**
     * Returns typeface used to display text on a disabled button.
     */
    @Nullable
    public abstract Typeface getDisabledButtonTypeface();

    /**
     * Sets the typeface used to display text on a disabled button.
     */
    @NonNull
    public abstract Builder setDisabledButtonTypeface(@Nullable Typeface disabledButtonTypeface);

    /**
     * Returns color (in a form of {@value Color} int) used to set the heading label text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getHeadingLabelTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the heading label text.
     */
    @NonNull
    public abstract Builder setHeadingLabelTextColor(
        @ColorInt @Nullable Integer headingLabelTextColor);

    /**
     * Returns size of the text (in sp) used for the heading label.
     */
    @Nullable
    public abstract Integer getHeadingLabelTextSize();

    /**
     * Sets the size of the text (in sp) used for the heading label.
     */
    @NonNull
    public abstract Builder setHeadingLabelTextSize(@Nullable Integer headingLabelTextSize);

    /**
     * Returns typeface used to display text of the heading label.
     */
    @Nullable
    public abstract Typeface getHeadingLabelTypeface();

    /**
     * Sets the typeface used to display text of the heading label.
     */
    @NonNull
    public abstract Builder setHeadingLabelTypeface(@Nullable Typeface headingLabelTypeface);

    /**
     * Returns marker bitmap.
     */
    @Nullable
    public abstract Bitmap getMarkerBitmap();

    /**
     * Sets marker bitmap.
     */
    @NonNull
    public abstract Builder setMarkerBitmap(@Nullable Bitmap markerBitmap);

    /**
     * Returns color (in a form of {@value Color} int) used to set the marker.
     */
    @ColorInt
    @Nullable
    public abstract Integer getMarkerColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the marker.
     */
    @NonNull
    public abstract Builder setMarkerColor(@ColorInt @Nullable Integer markerColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the primary button background.
     */
    @ColorInt
    @Nullable
    public abstract Integer getPrimaryButtonBackgroundColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the primary button background.
     */
    @NonNull
    public abstract Builder setPrimaryButtonBackgroundColor(
        @ColorInt @Nullable Integer primaryButtonBackgroundColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the primary button border.
     */
    @ColorInt
    @Nullable
    public abstract Integer getPrimaryButtonBorderColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the primary button border.
     */
    @NonNull
    public abstract Builder setPrimaryButtonBorderColor(
        @ColorInt @Nullable Integer primaryButtonBorderColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the primary button text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getPrimaryButtonTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the primary button text.
     */
    @NonNull
    public abstract Builder setPrimaryButtonTextColor(
        @ColorInt @Nullable Integer primaryButtonTextColor);

    /**
     * Returns size of the text (in sp) used for the primary button.
     */
    @Nullable
    public abstract Integer getPrimaryButtonTextSize();

    /**
     * Sets the size of the text (in sp) used for the primary button.
     */
    @NonNull
    public abstract Builder setPrimaryButtonTextSize(@Nullable Integer primaryButtonTextSize);

    /**
     * Returns typeface used to display text on a primary button.
     */
    @Nullable
    public abstract Typeface getPrimaryButtonTypeface();

    /**
     * Sets the typeface used to display text on a primary button.
     */
    @NonNull
    public abstract Builder setPrimaryButtonTypeface(@Nullable Typeface primaryButtonTypeface);

    /**
     * Returns color (in a form of {@value Color} int) used for the secondary button background.
     */
    @ColorInt
    @Nullable
    public abstract Integer getSecondaryButtonBackgroundColor();

    /**
     * Sets the color (in a form of {@value Color} int) used for the secondary button background.
     */
    @NonNull
    public abstract Builder setSecondaryButtonBackgroundColor(
        @ColorInt @Nullable Integer secondaryButtonBackgroundColor);

    /**
     * Returns color (in a form of {@value Color} int) used for the secondary button border.
     */
    @ColorInt
    @Nullable
    public abstract Integer getSecondaryButtonBorderColor();

    /**
     * Sets the color (in a form of {@value Color} int) used for the secondary button border.
     */
    @NonNull
    public abstract Builder setSecondaryButtonBorderColor(
        @ColorInt @Nullable Integer secondaryButtonBorderColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the secondary button text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getSecondaryButtonTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the secondary button text.
     */
    @NonNull
    public abstract Builder setSecondaryButtonTextColor(
        @ColorInt @Nullable Integer secondaryButtonTextColor);

    /**
     * Returns size of the text (in sp) used for the secondary button.
     */
    @Nullable
    public abstract Integer getSecondaryButtonTextSize();

    /**
     * Sets the size of the text (in sp) used for the secondary button.
     */
    @NonNull
    public abstract Builder setSecondaryButtonTextSize(@Nullable Integer secondaryButtonTextSize);

    /**
     * Returns typeface used to display text on a secondary button.
     */
    @Nullable
    public abstract Typeface getSecondaryButtonTypeface();

    /**
     * Sets the typeface used to display text on a secondary button.
     */
    @NonNull
    public abstract Builder setSecondaryButtonTypeface(@Nullable Typeface secondaryButtonTypeface);

    /**
     * Returns color (in a form of {@value Color} int) used for the subtext label text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getSubtextLabelTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used for the subtext label text.
     */
    @NonNull
    public abstract Builder setSubtextLabelTextColor(
        @ColorInt @Nullable Integer subtextLabelTextColor);

    /**
     * Returns size of the text (in sp) used for the subtext label.
     */
    @Nullable
    public abstract Integer getSubtextLabelTextSize();

    /**
     * Sets the size of the text (in sp) used for the subtext label.
     */
    @NonNull
    public abstract Builder setSubtextLabelTextSize(@Nullable Integer subtextLabelTextSize);

    /**
     * Returns typeface used to display text of the subtext label.
     */
    @Nullable
    public abstract Typeface getSubtextLabelTypeface();

    /**
     * Sets the typeface used to display text of the subtext label.
     */
    @NonNull
    public abstract Builder setSubtextLabelTypeface(@Nullable Typeface subtextLabelTypeface);

    /**
     * Returns color (in a form of {@value Color} int) used to set the tooltip fill.
     */
    @ColorInt
    @Nullable
    public abstract Integer getToolTipFillColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the tooltip fill.
     */
    @NonNull
    public abstract Builder setToolTipFillColor(@ColorInt @Nullable Integer toolTipFillColor);

    /**
     * Returns color (in a form of {@value Color} int) used to set the tooltip text.
     */
    @ColorInt
    @Nullable
    public abstract Integer getToolTipTextColor();

    /**
     * Sets the color (in a form of {@value Color} int) used to set the tooltip text.
     */
    @NonNull
    public abstract Builder setToolTipTextColor(@ColorInt @Nullable Integer toolTipTextColor);

    /**
     * Returns size of the text (in sp) used for the tooltip.
     */
    @Nullable
    public abstract Integer getToolTipTextSize();

    /**
     * Sets the size of the text (in sp) used for the tooltip.
     */
    @NonNull
    public abstract Builder setToolTipTextSize(@Nullable Integer toolTipTextSize);

    /**
     * Returns typeface used to display text of the tooltip.
     */
    @Nullable
    public abstract Typeface getToolTipTypeface();

    /**
     * Sets the typeface used to display text of the tooltip.
     */
    @NonNull
    public abstract Builder setToolTipTypeface(@Nullable Typeface toolTipTypeface);
  }
}
