/*
 * Collects the optional styling settings for a UiCustomization in mutable fields and hands them to
 * UiCustomizationValue in one constructor call. Every property has a getter that returns its field
 * and a setter that overwrites it and returns this, so calls chain, and autoBuild reads all fields
 * at the moment it runs. An instance starts either empty, with every property null, or filled from
 * an existing UiCustomization's getters, so a caller can change a few properties of an existing
 * customization and build a new one. Nothing here checks or fills in values, so null stands for
 * unset throughout.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * Builder for {@link UiCustomization}.
 */
final class UiCustomizationBuilder extends UiCustomization.Builder {
    /**
     * Twenty-three Integer properties, boxed rather than int so that null can mean the property
     * was never set; a primitive would start at 0 and make an unset property indistinguishable
     * from one set to 0. No range is checked, so negative or zero values pass through unchanged.
     */
    private Integer primaryButtonBackgroundColor,
                    primaryButtonTextColor,
                    primaryButtonBorderColor,
                    primaryButtonTextSize,
                    secondaryButtonBackgroundColor,
                    secondaryButtonTextColor,
                    secondaryButtonTextSize,
                    secondaryButtonBorderColor,
                    disabledButtonBackgroundColor,
                    disabledButtonTextColor,
                    disabledButtonTextSize,
                    disabledButtonBorderColor,
                    buttonCornerRadiusInDp,
                    headingLabelTextColor,
                    headingLabelTextSize,
                    subtextLabelTextColor,
                    subtextLabelTextSize,
                    dialogHeadingLabelTextColor,
                    dialogHeadingLabelTextSize,
                    markerColor,
                    toolTipFillColor,
                    toolTipTextColor,
                    toolTipTextSize;
    /**
     * Seven Typeface properties, one for each element that also has a text size field above; they
     * are stored and passed on as references.
     */
    private Typeface primaryButtonTypeface,
                     secondaryButtonTypeface,
                     disabledButtonTypeface,
                     headingLabelTypeface,
                     subtextLabelTypeface,
                     dialogHeadingLabelTypeface,
                     toolTipTypeface;
    /**
     * Boxed like the other fields, so null marks it unset instead of defaulting to false.
     */
    private Boolean buttonTextAllCaps;
    /**
     * Holds a reference to the caller's Bitmap; neither the setter nor autoBuild copies it, so
     * later changes to that Bitmap object are visible through this builder.
     */
    private Bitmap markerBitmap;

    /**
     * Starts with every field null; if no setter is called, autoBuild passes thirty-two nulls to
     * UiCustomizationValue.
     */
    UiCustomizationBuilder() {}

    /**
     * Each getter returns its field as it stands: the latest setter value, the value copied from
     * an existing UiCustomization, or null when the property was never set.
     */
    @Override
    @Nullable
    public final Integer getButtonCornerRadiusInDp() {
        return buttonCornerRadiusInDp;
    }

    @Override
    @Nullable
    public final Boolean getButtonTextAllCaps() {
        return buttonTextAllCaps;
    }

    @Override
    @Nullable
    public final Integer getDialogHeadingLabelTextColor() {
        return dialogHeadingLabelTextColor;
    }

    @Override
    @Nullable
    public final Integer getDialogHeadingLabelTextSize() {
        return dialogHeadingLabelTextSize;
    }

    @Override
    @Nullable
    public final Typeface getDialogHeadingLabelTypeface() {
        return dialogHeadingLabelTypeface;
    }

    @Override
    @Nullable
    public final Integer getDisabledButtonBackgroundColor() {
        return disabledButtonBackgroundColor;
    }

    @Override
    @Nullable
    public final Integer getDisabledButtonBorderColor() {
        return disabledButtonBorderColor;
    }

    @Override
    @Nullable
    public final Integer getDisabledButtonTextColor() {
        return disabledButtonTextColor;
    }

    @Override
    @Nullable
    public final Integer getDisabledButtonTextSize() {
        return disabledButtonTextSize;
    }

    @Override
    @Nullable
    public final Typeface getDisabledButtonTypeface() {
        return disabledButtonTypeface;
    }

    @Override
    @Nullable
    public final Integer getHeadingLabelTextColor() {
        return headingLabelTextColor;
    }

    @Override
    @Nullable
    public final Integer getHeadingLabelTextSize() {
        return headingLabelTextSize;
    }

    @Override
    @Nullable
    public final Typeface getHeadingLabelTypeface() {
        return headingLabelTypeface;
    }

    @Override
    @Nullable
    public final Bitmap getMarkerBitmap() {
        return markerBitmap;
    }

    @Override
    @Nullable
    public final Integer getMarkerColor() {
        return markerColor;
    }

    @Override
    @Nullable
    public final Integer getPrimaryButtonBackgroundColor() {
        return primaryButtonBackgroundColor;
    }

    @Override
    @Nullable
    public final Integer getPrimaryButtonBorderColor() {
        return primaryButtonBorderColor;
    }

    @Override
    @Nullable
    public final Integer getPrimaryButtonTextColor() {
        return primaryButtonTextColor;
    }

    @Override
    @Nullable
    public final Integer getPrimaryButtonTextSize() {
        return primaryButtonTextSize;
    }

    @Override
    @Nullable
    public final Typeface getPrimaryButtonTypeface() {
        return primaryButtonTypeface;
    }

    @Override
    @Nullable
    public final Integer getSecondaryButtonBackgroundColor() {
        return secondaryButtonBackgroundColor;
    }

    @Override
    @Nullable
    public final Integer getSecondaryButtonBorderColor() {
        return secondaryButtonBorderColor;
    }

    @Override
    @Nullable
    public final Integer getSecondaryButtonTextColor() {
        return secondaryButtonTextColor;
    }

    @Override
    @Nullable
    public final Integer getSecondaryButtonTextSize() {
        return secondaryButtonTextSize;
    }

    @Override
    @Nullable
    public final Typeface getSecondaryButtonTypeface() {
        return secondaryButtonTypeface;
    }

    @Override
    @Nullable
    public final Integer getSubtextLabelTextColor() {
        return subtextLabelTextColor;
    }

    @Override
    @Nullable
    public final Integer getSubtextLabelTextSize() {
        return subtextLabelTextSize;
    }

    @Override
    @Nullable
    public final Typeface getSubtextLabelTypeface() {
        return subtextLabelTypeface;
    }

    @Override
    @Nullable
    public final Integer getToolTipFillColor() {
        return toolTipFillColor;
    }

    @Override
    @Nullable
    public final Integer getToolTipTextColor() {
        return toolTipTextColor;
    }

    @Override
    @Nullable
    public final Integer getToolTipTextSize() {
        return toolTipTextSize;
    }

    @Override
    @Nullable
    public final Typeface getToolTipTypeface() {
        return toolTipTypeface;
    }

    /**
     * Each setter overwrites its field and returns this for chaining; null is accepted and clears
     * a value set earlier, and when the same setter is called twice the later value wins.
     */
    @Override
    public final UiCustomization.Builder setButtonCornerRadiusInDp(@Nullable Integer value) {
        buttonCornerRadiusInDp = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setButtonTextAllCaps(@Nullable Boolean value) {
        // Null here is distinct from false: it reaches UiCustomizationValue as null rather than as
        // an explicit choice.
        buttonTextAllCaps = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDialogHeadingLabelTextColor(@Nullable Integer value) {
        dialogHeadingLabelTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDialogHeadingLabelTextSize(@Nullable Integer value) {
        dialogHeadingLabelTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDialogHeadingLabelTypeface(@Nullable Typeface value) {
        dialogHeadingLabelTypeface = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDisabledButtonBackgroundColor(@Nullable Integer value) {
        disabledButtonBackgroundColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDisabledButtonBorderColor(@Nullable Integer value) {
        disabledButtonBorderColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDisabledButtonTextColor(@Nullable Integer value) {
        disabledButtonTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDisabledButtonTextSize(@Nullable Integer value) {
        disabledButtonTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setDisabledButtonTypeface(@Nullable Typeface value) {
        disabledButtonTypeface = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setHeadingLabelTextColor(@Nullable Integer value) {
        headingLabelTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setHeadingLabelTextSize(@Nullable Integer value) {
        headingLabelTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setHeadingLabelTypeface(@Nullable Typeface value) {
        headingLabelTypeface = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setMarkerBitmap(@Nullable Bitmap value) {
        markerBitmap = value;
        return this;
    }

    /**
     * Marker color and marker bitmap are independent fields; setting one does not clear the other,
     * so both can reach autoBuild together.
     */
    @Override
    public final UiCustomization.Builder setMarkerColor(@Nullable Integer value) {
        markerColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setPrimaryButtonBackgroundColor(@Nullable Integer value) {
        primaryButtonBackgroundColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setPrimaryButtonBorderColor(@Nullable Integer value) {
        primaryButtonBorderColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setPrimaryButtonTextColor(@Nullable Integer value) {
        primaryButtonTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setPrimaryButtonTextSize(@Nullable Integer value) {
        primaryButtonTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setPrimaryButtonTypeface(@Nullable Typeface value) {
        primaryButtonTypeface = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSecondaryButtonBackgroundColor(@Nullable Integer value) {
        secondaryButtonBackgroundColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSecondaryButtonBorderColor(@Nullable Integer value) {
        secondaryButtonBorderColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSecondaryButtonTextColor(@Nullable Integer value) {
        secondaryButtonTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSecondaryButtonTextSize(@Nullable Integer value) {
        secondaryButtonTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSecondaryButtonTypeface(@Nullable Typeface value) {
        secondaryButtonTypeface = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSubtextLabelTextColor(@Nullable Integer value) {
        subtextLabelTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSubtextLabelTextSize(@Nullable Integer value) {
        subtextLabelTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setSubtextLabelTypeface(@Nullable Typeface value) {
        subtextLabelTypeface = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setToolTipFillColor(@Nullable Integer value) {
        toolTipFillColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setToolTipTextColor(@Nullable Integer value) {
        toolTipTextColor = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setToolTipTextSize(@Nullable Integer value) {
        toolTipTextSize = value;
        return this;
    }

    @Override
    public final UiCustomization.Builder setToolTipTypeface(@Nullable Typeface value) {
        toolTipTypeface = value;
        return this;
    }

    /**
     * Builds the value from the fields as they stand at this moment, with no validation or
     * defaulting, so any property left unset arrives at UiCustomizationValue as null. The builder
     * is not reset afterwards, so further setter calls followed by another autoBuild produce a
     * second value that keeps every field not changed in between.
     */
    @Override
    final UiCustomization autoBuild() {
        // Arguments are positional and must follow the parameter order of UiCustomizationValue's
        // constructor, which differs from the field declaration order and between groups: the
        // primary button passes its typeface third and text size fifth, while the secondary and
        // disabled buttons pass text size third and typeface fourth. Because neighbouring Integer
        // arguments share a type, swapping two of them still compiles and silently moves a value
        // to the wrong property.
        return new UiCustomizationValue(
                primaryButtonBackgroundColor,
                primaryButtonTextColor,
                primaryButtonTypeface,
                primaryButtonBorderColor,
                primaryButtonTextSize,
                secondaryButtonBackgroundColor,
                secondaryButtonTextColor,
                secondaryButtonTextSize,
                secondaryButtonTypeface,
                secondaryButtonBorderColor,
                disabledButtonBackgroundColor,
                disabledButtonTextColor,
                disabledButtonTextSize,
                disabledButtonTypeface,
                disabledButtonBorderColor,
                buttonCornerRadiusInDp,
                buttonTextAllCaps,
                headingLabelTypeface,
                headingLabelTextColor,
                headingLabelTextSize,
                subtextLabelTypeface,
                subtextLabelTextColor,
                subtextLabelTextSize,
                dialogHeadingLabelTypeface,
                dialogHeadingLabelTextColor,
                dialogHeadingLabelTextSize,
                markerColor,
                markerBitmap,
                toolTipFillColor,
                toolTipTypeface,
                toolTipTextColor,
                toolTipTextSize
        );
    }

    /**
     * Creates a builder initialized with the values of an existing {@link UiCustomization}.
     */
    UiCustomizationBuilder(final UiCustomization ui) {
        // Copy constructor: reads each of the thirty-two getters of ui once and stores the
        // results, so the new builder starts with the same property values, including nulls for
        // unset ones. A null ui throws NullPointerException at this first getter call. Typeface
        // and Bitmap results are stored as returned, without duplication, so the builder and ui
        // may hold the same objects.
        primaryButtonBackgroundColor = ui.getPrimaryButtonBackgroundColor();
        // The order of these assignments has no effect, since each reads one getter into its own
        // field; it follows autoBuild's argument order, which makes a missing property easier to
        // spot when comparing the two.
        primaryButtonTextColor = ui.getPrimaryButtonTextColor();
        primaryButtonTypeface = ui.getPrimaryButtonTypeface();
        primaryButtonBorderColor = ui.getPrimaryButtonBorderColor();
        primaryButtonTextSize = ui.getPrimaryButtonTextSize();
        secondaryButtonBackgroundColor = ui.getSecondaryButtonBackgroundColor();
        secondaryButtonTextColor = ui.getSecondaryButtonTextColor();
        secondaryButtonTextSize = ui.getSecondaryButtonTextSize();
        secondaryButtonTypeface = ui.getSecondaryButtonTypeface();
        secondaryButtonBorderColor = ui.getSecondaryButtonBorderColor();
        disabledButtonBackgroundColor = ui.getDisabledButtonBackgroundColor();
        disabledButtonTextColor = ui.getDisabledButtonTextColor();
        disabledButtonTextSize = ui.getDisabledButtonTextSize();
        disabledButtonTypeface = ui.getDisabledButtonTypeface();
        disabledButtonBorderColor = ui.getDisabledButtonBorderColor();
        buttonCornerRadiusInDp = ui.getButtonCornerRadiusInDp();
        buttonTextAllCaps = ui.getButtonTextAllCaps();
        headingLabelTypeface = ui.getHeadingLabelTypeface();
        headingLabelTextColor = ui.getHeadingLabelTextColor();
        headingLabelTextSize = ui.getHeadingLabelTextSize();
        subtextLabelTypeface = ui.getSubtextLabelTypeface();
        subtextLabelTextColor = ui.getSubtextLabelTextColor();
        subtextLabelTextSize = ui.getSubtextLabelTextSize();
        dialogHeadingLabelTypeface = ui.getDialogHeadingLabelTypeface();
        dialogHeadingLabelTextColor = ui.getDialogHeadingLabelTextColor();
        dialogHeadingLabelTextSize = ui.getDialogHeadingLabelTextSize();
        markerColor = ui.getMarkerColor();
        markerBitmap = ui.getMarkerBitmap();
        toolTipFillColor = ui.getToolTipFillColor();
        toolTipTypeface = ui.getToolTipTypeface();
        toolTipTextColor = ui.getToolTipTextColor();
        // A property added to UiCustomization needs a field, a getter, a setter, an autoBuild
        // argument and a line in this constructor; if the line here is left out, builders made by
        // this constructor start that property at null and lose the source's value.
        toolTipTextSize = ui.getToolTipTextSize();
    }
}
