/*
 * Holds one fixed set of optional styling values for buttons, labels, the map marker and the
 * tooltip, and gives them back unchanged through the getters of UiCustomization. A caller fills
 * all 32 values at once through the package-private constructor, and afterwards nothing in this
 * class can change them. A null argument is kept as null, and every getter returns exactly what
 * was stored. equals, hashCode and toString all walk the same fields in the same order, and
 * toBuilder hands this instance to UiCustomizationBuilder so a changed copy can be made. Adding a
 * field means updating the constructor, its getter, equals, hashCode and toString together, or
 * equal-looking values will compare or hash differently.
 */
package com.google.android.libraries.mapsplatform.mapsuggestions.api.model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** Immutable value implementation of {@link UiCustomization}. */
final class UiCustomizationValue extends UiCustomization {

  /**
   * Button styling for the primary, secondary and disabled states, plus two settings shared by all
   * buttons; the field order differs slightly between states, which matters only where the
   * constructor is called positionally.
   */
  @Nullable private final Integer primaryButtonBackgroundColor;
  @Nullable private final Integer primaryButtonTextColor;
  @Nullable private final Typeface primaryButtonTypeface;
  @Nullable private final Integer primaryButtonBorderColor;
  @Nullable private final Integer primaryButtonTextSize;
  @Nullable private final Integer secondaryButtonBackgroundColor;
  @Nullable private final Integer secondaryButtonTextColor;
  @Nullable private final Integer secondaryButtonTextSize;
  @Nullable private final Typeface secondaryButtonTypeface;
  @Nullable private final Integer secondaryButtonBorderColor;
  @Nullable private final Integer disabledButtonBackgroundColor;
  @Nullable private final Integer disabledButtonTextColor;
  @Nullable private final Integer disabledButtonTextSize;
  @Nullable private final Typeface disabledButtonTypeface;
  @Nullable private final Integer disabledButtonBorderColor;
  @Nullable private final Integer buttonCornerRadiusInDp;
  @Nullable private final Boolean buttonTextAllCaps;

  /**
   * Typeface, colour and size triples for the three kinds of label, each independently nullable,
   * so a label can override only some of its three values.
   */
  @Nullable private final Typeface headingLabelTypeface;
  @Nullable private final Integer headingLabelTextColor;
  @Nullable private final Integer headingLabelTextSize;
  @Nullable private final Typeface subtextLabelTypeface;
  @Nullable private final Integer subtextLabelTextColor;
  @Nullable private final Integer subtextLabelTextSize;
  @Nullable private final Typeface dialogHeadingLabelTypeface;
  @Nullable private final Integer dialogHeadingLabelTextColor;
  @Nullable private final Integer dialogHeadingLabelTextSize;

  /**
   * Both marker values are stored side by side, and nothing here rejects setting both or neither;
   * whichever the consumer prefers is decided outside this class.
   */
  @Nullable private final Integer markerColor;
  @Nullable private final Bitmap markerBitmap;

  /**
   * Tooltip values; in the constructor the typeface comes second, before text colour and text
   * size, unlike the field order used by the getters further down.
   */
  @Nullable private final Integer toolTipFillColor;
  @Nullable private final Typeface toolTipTypeface;
  @Nullable private final Integer toolTipTextColor;
  @Nullable private final Integer toolTipTextSize;

  /**
   * Arguments are positional and many share the type Integer, so swapping two of them compiles but
   * silently moves a value to the wrong field. Note the per-state order: primary takes background,
   * text colour, typeface, border, text size, while secondary and disabled take background, text
   * colour, text size, typeface, border. Callers must follow exactly this order.
   */
  UiCustomizationValue(
      @Nullable Integer primaryButtonBackgroundColor,
      @Nullable Integer primaryButtonTextColor,
      @Nullable Typeface primaryButtonTypeface,
      @Nullable Integer primaryButtonBorderColor,
      @Nullable Integer primaryButtonTextSize,
      @Nullable Integer secondaryButtonBackgroundColor,
      @Nullable Integer secondaryButtonTextColor,
      @Nullable Integer secondaryButtonTextSize,
      @Nullable Typeface secondaryButtonTypeface,
      @Nullable Integer secondaryButtonBorderColor,
      @Nullable Integer disabledButtonBackgroundColor,
      @Nullable Integer disabledButtonTextColor,
      @Nullable Integer disabledButtonTextSize,
      @Nullable Typeface disabledButtonTypeface,
      @Nullable Integer disabledButtonBorderColor,
      @Nullable Integer buttonCornerRadiusInDp,
      @Nullable Boolean buttonTextAllCaps,
      @Nullable Typeface headingLabelTypeface,
      @Nullable Integer headingLabelTextColor,
      @Nullable Integer headingLabelTextSize,
      @Nullable Typeface subtextLabelTypeface,
      @Nullable Integer subtextLabelTextColor,
      @Nullable Integer subtextLabelTextSize,
      @Nullable Typeface dialogHeadingLabelTypeface,
      @Nullable Integer dialogHeadingLabelTextColor,
      @Nullable Integer dialogHeadingLabelTextSize,
      @Nullable Integer markerColor,
      @Nullable Bitmap markerBitmap,
      @Nullable Integer toolTipFillColor,
      @Nullable Typeface toolTipTypeface,
      @Nullable Integer toolTipTextColor,
      @Nullable Integer toolTipTextSize) {
    // Each assignment stores the reference as passed, so a Typeface or Bitmap given here is shared
    // with the caller rather than copied; the fields are final, so only the references, not the
    // objects they point to, are fixed.
    this.primaryButtonBackgroundColor = primaryButtonBackgroundColor;
    this.primaryButtonTextColor = primaryButtonTextColor;
    this.primaryButtonTypeface = primaryButtonTypeface;
    this.primaryButtonBorderColor = primaryButtonBorderColor;
    this.primaryButtonTextSize = primaryButtonTextSize;
    this.secondaryButtonBackgroundColor = secondaryButtonBackgroundColor;
    this.secondaryButtonTextColor = secondaryButtonTextColor;
    this.secondaryButtonTextSize = secondaryButtonTextSize;
    this.secondaryButtonTypeface = secondaryButtonTypeface;
    this.secondaryButtonBorderColor = secondaryButtonBorderColor;
    this.disabledButtonBackgroundColor = disabledButtonBackgroundColor;
    this.disabledButtonTextColor = disabledButtonTextColor;
    this.disabledButtonTextSize = disabledButtonTextSize;
    this.disabledButtonTypeface = disabledButtonTypeface;
    this.disabledButtonBorderColor = disabledButtonBorderColor;
    this.buttonCornerRadiusInDp = buttonCornerRadiusInDp;
    this.buttonTextAllCaps = buttonTextAllCaps;
    this.headingLabelTypeface = headingLabelTypeface;
    this.headingLabelTextColor = headingLabelTextColor;
    this.headingLabelTextSize = headingLabelTextSize;
    this.subtextLabelTypeface = subtextLabelTypeface;
    this.subtextLabelTextColor = subtextLabelTextColor;
    this.subtextLabelTextSize = subtextLabelTextSize;
    this.dialogHeadingLabelTypeface = dialogHeadingLabelTypeface;
    this.dialogHeadingLabelTextColor = dialogHeadingLabelTextColor;
    this.dialogHeadingLabelTextSize = dialogHeadingLabelTextSize;
    this.markerColor = markerColor;
    this.markerBitmap = markerBitmap;
    this.toolTipFillColor = toolTipFillColor;
    this.toolTipTypeface = toolTipTypeface;
    this.toolTipTextColor = toolTipTextColor;
    this.toolTipTextSize = toolTipTextSize;
  }

  /**
   * Every getter below returns its field directly with no default substituted, so a null here
   * means the value was never supplied and the caller must pick its own fallback.
   */
  @Override
  @Nullable
  @ColorInt
  public Integer getPrimaryButtonBackgroundColor() {
    return primaryButtonBackgroundColor;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getPrimaryButtonTextColor() {
    return primaryButtonTextColor;
  }

  @Override
  @Nullable
  public Typeface getPrimaryButtonTypeface() {
    return primaryButtonTypeface;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getPrimaryButtonBorderColor() {
    return primaryButtonBorderColor;
  }

  /**
   * Returns the stored primary text size exactly as given; the class applies no unit conversion or
   * range check to any size value.
   */
  @Override
  @Nullable
  @ColorInt
  public Integer getPrimaryButtonTextSize() {
    return primaryButtonTextSize;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getSecondaryButtonBackgroundColor() {
    return secondaryButtonBackgroundColor;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getSecondaryButtonTextColor() {
    return secondaryButtonTextColor;
  }

  /**
   * Like every other size getter here, returns the raw Integer from the constructor, which may be
   * null, zero or negative, since none of these values are validated anywhere in this class.
   */
  @Override
  @Nullable
  public Integer getSecondaryButtonTextSize() {
    return secondaryButtonTextSize;
  }

  @Override
  @Nullable
  public Typeface getSecondaryButtonTypeface() {
    return secondaryButtonTypeface;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getSecondaryButtonBorderColor() {
    return secondaryButtonBorderColor;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getDisabledButtonBackgroundColor() {
    return disabledButtonBackgroundColor;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getDisabledButtonTextColor() {
    return disabledButtonTextColor;
  }

  @Override
  @Nullable
  public Integer getDisabledButtonTextSize() {
    return disabledButtonTextSize;
  }

  @Override
  @Nullable
  public Typeface getDisabledButtonTypeface() {
    return disabledButtonTypeface;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getDisabledButtonBorderColor() {
    return disabledButtonBorderColor;
  }

  /**
   * Returns the corner radius as stored; any conversion from dp to pixels has to happen wherever
   * the value is applied.
   */
  @Override
  @Nullable
  public Integer getButtonCornerRadiusInDp() {
    return buttonCornerRadiusInDp;
  }

  /**
   * Boxed Boolean, so there are three states: true, false, and null for not set; unboxing it
   * without a null check would throw NullPointerException.
   */
  @Override
  @Nullable
  public Boolean getButtonTextAllCaps() {
    return buttonTextAllCaps;
  }

  @Override
  @Nullable
  public Typeface getHeadingLabelTypeface() {
    return headingLabelTypeface;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getHeadingLabelTextColor() {
    return headingLabelTextColor;
  }

  @Override
  @Nullable
  public Integer getHeadingLabelTextSize() {
    return headingLabelTextSize;
  }

  @Override
  @Nullable
  public Typeface getSubtextLabelTypeface() {
    return subtextLabelTypeface;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getSubtextLabelTextColor() {
    return subtextLabelTextColor;
  }

  @Override
  @Nullable
  public Integer getSubtextLabelTextSize() {
    return subtextLabelTextSize;
  }

  @Override
  @Nullable
  public Typeface getDialogHeadingLabelTypeface() {
    return dialogHeadingLabelTypeface;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getDialogHeadingLabelTextColor() {
    return dialogHeadingLabelTextColor;
  }

  @Override
  @Nullable
  public Integer getDialogHeadingLabelTextSize() {
    return dialogHeadingLabelTextSize;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getMarkerColor() {
    return markerColor;
  }

  /**
   * Returns the same Bitmap reference passed to the constructor, so anything done to that bitmap
   * elsewhere is visible through this getter.
   */
  @Override
  @Nullable
  public Bitmap getMarkerBitmap() {
    return markerBitmap;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getToolTipFillColor() {
    return toolTipFillColor;
  }

  @Override
  @Nullable
  @ColorInt
  public Integer getToolTipTextColor() {
    return toolTipTextColor;
  }

  @Override
  @Nullable
  public Integer getToolTipTextSize() {
    return toolTipTextSize;
  }

  @Override
  @Nullable
  public Typeface getToolTipTypeface() {
    return toolTipTypeface;
  }

  /**
   * Compares field by field against any UiCustomization, not only this class, reading the other
   * side through its getters; this lets a value equal another implementation that reports the same
   * values.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut that returns at once when an instance is compared with itself, skipping
    // all 32 field comparisons.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false without a
    // NullPointerException.
    if (o instanceof UiCustomization) {
      UiCustomization that = (UiCustomization) o;
      // Each term is null-safe: a null field matches only a null from the other side, otherwise
      // the field's own equals decides. The chain stops at the first mismatch, so for example two
      // values that differ only in toolTipTextSize still pass 31 checks before failing on the last
      // one.
      return (this.primaryButtonBackgroundColor == null
          ? that.getPrimaryButtonBackgroundColor() == null
          : this.primaryButtonBackgroundColor.equals(that.getPrimaryButtonBackgroundColor()))
          && (this.primaryButtonTextColor == null
          ? that.getPrimaryButtonTextColor() == null
          : this.primaryButtonTextColor.equals(that.getPrimaryButtonTextColor()))
          && (this.primaryButtonTypeface == null
          ? that.getPrimaryButtonTypeface() == null
          : this.primaryButtonTypeface.equals(that.getPrimaryButtonTypeface()))
          && (this.primaryButtonBorderColor == null
          ? that.getPrimaryButtonBorderColor() == null
          : this.primaryButtonBorderColor.equals(that.getPrimaryButtonBorderColor()))
          && (this.primaryButtonTextSize == null
          ? that.getPrimaryButtonTextSize() == null
          : this.primaryButtonTextSize.equals(that.getPrimaryButtonTextSize()))
          && (this.secondaryButtonBackgroundColor == null
          ? that.getSecondaryButtonBackgroundColor() == null
          : this.secondaryButtonBackgroundColor.equals(that.getSecondaryButtonBackgroundColor()))
          && (this.secondaryButtonTextColor == null
          ? that.getSecondaryButtonTextColor() == null
          : this.secondaryButtonTextColor.equals(that.getSecondaryButtonTextColor()))
          && (this.secondaryButtonTextSize == null
          ? that.getSecondaryButtonTextSize() == null
          : this.secondaryButtonTextSize.equals(that.getSecondaryButtonTextSize()))
          && (this.secondaryButtonTypeface == null
          ? that.getSecondaryButtonTypeface() == null
          : this.secondaryButtonTypeface.equals(that.getSecondaryButtonTypeface()))
          && (this.secondaryButtonBorderColor == null
          ? that.getSecondaryButtonBorderColor() == null
          : this.secondaryButtonBorderColor.equals(that.getSecondaryButtonBorderColor()))
          && (this.disabledButtonBackgroundColor == null
          ? that.getDisabledButtonBackgroundColor() == null
          : this.disabledButtonBackgroundColor.equals(that.getDisabledButtonBackgroundColor()))
          && (this.disabledButtonTextColor == null
          ? that.getDisabledButtonTextColor() == null
          : this.disabledButtonTextColor.equals(that.getDisabledButtonTextColor()))
          && (this.disabledButtonTextSize == null
          ? that.getDisabledButtonTextSize() == null
          : this.disabledButtonTextSize.equals(that.getDisabledButtonTextSize()))
          && (this.disabledButtonTypeface == null
          ? that.getDisabledButtonTypeface() == null
          : this.disabledButtonTypeface.equals(that.getDisabledButtonTypeface()))
          && (this.disabledButtonBorderColor == null
          ? that.getDisabledButtonBorderColor() == null
          : this.disabledButtonBorderColor.equals(that.getDisabledButtonBorderColor()))
          && (this.buttonCornerRadiusInDp == null
          ? that.getButtonCornerRadiusInDp() == null
          : this.buttonCornerRadiusInDp.equals(that.getButtonCornerRadiusInDp()))
          && (this.buttonTextAllCaps == null
          ? that.getButtonTextAllCaps() == null
          : this.buttonTextAllCaps.equals(that.getButtonTextAllCaps()))
          && (this.headingLabelTypeface == null
          ? that.getHeadingLabelTypeface() == null
          : this.headingLabelTypeface.equals(that.getHeadingLabelTypeface()))
          && (this.headingLabelTextColor == null
          ? that.getHeadingLabelTextColor() == null
          : this.headingLabelTextColor.equals(that.getHeadingLabelTextColor()))
          && (this.headingLabelTextSize == null
          ? that.getHeadingLabelTextSize() == null
          : this.headingLabelTextSize.equals(that.getHeadingLabelTextSize()))
          && (this.subtextLabelTypeface == null
          ? that.getSubtextLabelTypeface() == null
          : this.subtextLabelTypeface.equals(that.getSubtextLabelTypeface()))
          && (this.subtextLabelTextColor == null
          ? that.getSubtextLabelTextColor() == null
          : this.subtextLabelTextColor.equals(that.getSubtextLabelTextColor()))
          && (this.subtextLabelTextSize == null
          ? that.getSubtextLabelTextSize() == null
          : this.subtextLabelTextSize.equals(that.getSubtextLabelTextSize()))
          && (this.dialogHeadingLabelTypeface == null
          ? that.getDialogHeadingLabelTypeface() == null
          : this.dialogHeadingLabelTypeface.equals(that.getDialogHeadingLabelTypeface()))
          && (this.dialogHeadingLabelTextColor == null
          ? that.getDialogHeadingLabelTextColor() == null
          : this.dialogHeadingLabelTextColor.equals(that.getDialogHeadingLabelTextColor()))
          && (this.dialogHeadingLabelTextSize == null
          ? that.getDialogHeadingLabelTextSize() == null
          : this.dialogHeadingLabelTextSize.equals(that.getDialogHeadingLabelTextSize()))
          && (this.markerColor == null
          ? that.getMarkerColor() == null
          : this.markerColor.equals(that.getMarkerColor()))
          && (this.markerBitmap == null
          ? that.getMarkerBitmap() == null
          : this.markerBitmap.equals(that.getMarkerBitmap()))
          && (this.toolTipFillColor == null
          ? that.getToolTipFillColor() == null
          : this.toolTipFillColor.equals(that.getToolTipFillColor()))
          && (this.toolTipTypeface == null
          ? that.getToolTipTypeface() == null
          : this.toolTipTypeface.equals(that.getToolTipTypeface()))
          && (this.toolTipTextColor == null
          ? that.getToolTipTextColor() == null
          : this.toolTipTextColor.equals(that.getToolTipTextColor()))
          && (this.toolTipTextSize == null
          ? that.getToolTipTextSize() == null
          : this.toolTipTextSize.equals(that.getToolTipTextSize()));
    }
    // Reached when the argument is null or not a UiCustomization, such as a String.
    return false;
  }

  /**
   * Combines the same 32 fields that equals checks, in the same order, so two instances of this
   * class that are equal always produce the same hash.
   */
  @Override
  public int hashCode() {
    // Seed of 1; each field below first multiplies the running value by 1000003 and then XORs in
    // that field's hash, with 0 used for null.
    int h = 1;
    // Multiplying before each XOR makes the result depend on field order, so swapping two
    // equal-typed values between fields usually changes the hash.
    h *= 1000003;
    // A null contributes 0, so after the first field with it null, h is just 1000003; if the
    // second field is also null, 1000003 * 1000003 = 1000006000009 wraps around in int arithmetic
    // to -721379959.
    h ^=
        (primaryButtonBackgroundColor == null) ? 0 : this.primaryButtonBackgroundColor.hashCode();
    h *= 1000003;
    h ^= (primaryButtonTextColor == null) ? 0 : this.primaryButtonTextColor.hashCode();
    h *= 1000003;
    h ^= (primaryButtonTypeface == null) ? 0 : this.primaryButtonTypeface.hashCode();
    h *= 1000003;
    h ^= (primaryButtonBorderColor == null) ? 0 : this.primaryButtonBorderColor.hashCode();
    h *= 1000003;
    h ^= (primaryButtonTextSize == null) ? 0 : this.primaryButtonTextSize.hashCode();
    h *= 1000003;
    // Overflow from the repeated multiplications is expected and harmless: Java int multiplication
    // wraps silently, and only the consistency of the result matters.
    h ^=
        (secondaryButtonBackgroundColor == null)
            ? 0
            : this.secondaryButtonBackgroundColor.hashCode();
    h *= 1000003;
    h ^=
        (secondaryButtonTextColor == null) ? 0 : this.secondaryButtonTextColor.hashCode();
    h *= 1000003;
    h ^= (secondaryButtonTextSize == null) ? 0 : this.secondaryButtonTextSize.hashCode();
    h *= 1000003;
    h ^= (secondaryButtonTypeface == null) ? 0 : this.secondaryButtonTypeface.hashCode();
    h *= 1000003;
    h ^= (secondaryButtonBorderColor == null) ? 0 : this.secondaryButtonBorderColor.hashCode();
    h *= 1000003;
    h ^=
        (disabledButtonBackgroundColor == null)
            ? 0
            : this.disabledButtonBackgroundColor.hashCode();
    h *= 1000003;
    h ^=
        (disabledButtonTextColor == null) ? 0 : this.disabledButtonTextColor.hashCode();
    h *= 1000003;
    h ^= (disabledButtonTextSize == null) ? 0 : this.disabledButtonTextSize.hashCode();
    h *= 1000003;
    h ^= (disabledButtonTypeface == null) ? 0 : this.disabledButtonTypeface.hashCode();
    h *= 1000003;
    h ^= (disabledButtonBorderColor == null) ? 0 : this.disabledButtonBorderColor.hashCode();
    h *= 1000003;
    h ^= (buttonCornerRadiusInDp == null) ? 0 : this.buttonCornerRadiusInDp.hashCode();
    h *= 1000003;
    h ^= (buttonTextAllCaps == null) ? 0 : this.buttonTextAllCaps.hashCode();
    h *= 1000003;
    h ^= (headingLabelTypeface == null) ? 0 : this.headingLabelTypeface.hashCode();
    h *= 1000003;
    h ^= (headingLabelTextColor == null) ? 0 : this.headingLabelTextColor.hashCode();
    h *= 1000003;
    h ^= (headingLabelTextSize == null) ? 0 : this.headingLabelTextSize.hashCode();
    h *= 1000003;
    h ^= (subtextLabelTypeface == null) ? 0 : this.subtextLabelTypeface.hashCode();
    h *= 1000003;
    h ^= (subtextLabelTextColor == null) ? 0 : this.subtextLabelTextColor.hashCode();
    h *= 1000003;
    h ^= (subtextLabelTextSize == null) ? 0 : this.subtextLabelTextSize.hashCode();
    h *= 1000003;
    h ^= (dialogHeadingLabelTypeface == null) ? 0 : this.dialogHeadingLabelTypeface.hashCode();
    h *= 1000003;
    h ^=
        (dialogHeadingLabelTextColor == null)
            ? 0
            : this.dialogHeadingLabelTextColor.hashCode();
    h *= 1000003;
    h ^= (dialogHeadingLabelTextSize == null) ? 0 : this.dialogHeadingLabelTextSize.hashCode();
    h *= 1000003;
    h ^= (markerColor == null) ? 0 : this.markerColor.hashCode();
    h *= 1000003;
    // The Bitmap and Typeface fields contribute through their own hashCode, so they must agree
    // with those classes' own equals for the equal-implies-same-hash rule to hold.
    h ^= (markerBitmap == null) ? 0 : this.markerBitmap.hashCode();
    h *= 1000003;
    h ^= (toolTipFillColor == null) ? 0 : this.toolTipFillColor.hashCode();
    h *= 1000003;
    h ^= (toolTipTypeface == null) ? 0 : this.toolTipTypeface.hashCode();
    h *= 1000003;
    h ^= (toolTipTextColor == null) ? 0 : this.toolTipTextColor.hashCode();
    h *= 1000003;
    // Last field in the chain; a new field must be added here in the same position it takes in
    // equals to keep the two in step.
    h ^= (toolTipTextSize == null) ? 0 : this.toolTipTextSize.hashCode();
    // Returns the combined value; with all 32 fields null this is a fixed number that depends only
    // on the seed and the multiplier.
    return h;
  }

  /**
   * Passes this instance to UiCustomizationBuilder, so a modified copy can be built without
   * touching this one, whose fields are final.
   */
  @Override
  public  Builder toBuilder() {
    return new UiCustomizationBuilder(this);
  }

  /**
   * Lists every field by name, in declaration order, under the label UiCustomization rather than
   * this class's own name.
   */
  @Override
  public String toString() {
    // String concatenation turns null fields into the text null, and Typeface and Bitmap appear
    // through their own toString, so this output shows which values are set but is not meant to be
    // parsed back.
    return "UiCustomization{"
        + "primaryButtonBackgroundColor=" + primaryButtonBackgroundColor + ", "
        + "primaryButtonTextColor=" + primaryButtonTextColor + ", "
        + "primaryButtonTypeface=" + primaryButtonTypeface + ", "
        + "primaryButtonBorderColor=" + primaryButtonBorderColor + ", "
        + "primaryButtonTextSize=" + primaryButtonTextSize + ", "
        + "secondaryButtonBackgroundColor=" + secondaryButtonBackgroundColor + ", "
        + "secondaryButtonTextColor=" + secondaryButtonTextColor + ", "
        + "secondaryButtonTextSize=" + secondaryButtonTextSize + ", "
        + "secondaryButtonTypeface=" + secondaryButtonTypeface + ", "
        + "secondaryButtonBorderColor=" + secondaryButtonBorderColor + ", "
        + "disabledButtonBackgroundColor=" + disabledButtonBackgroundColor + ", "
        + "disabledButtonTextColor=" + disabledButtonTextColor + ", "
        + "disabledButtonTextSize=" + disabledButtonTextSize + ", "
        + "disabledButtonTypeface=" + disabledButtonTypeface + ", "
        + "disabledButtonBorderColor=" + disabledButtonBorderColor + ", "
        + "buttonCornerRadiusInDp=" + buttonCornerRadiusInDp + ", "
        + "buttonTextAllCaps=" + buttonTextAllCaps + ", "
        + "headingLabelTypeface=" + headingLabelTypeface + ", "
        + "headingLabelTextColor=" + headingLabelTextColor + ", "
        + "headingLabelTextSize=" + headingLabelTextSize + ", "
        + "subtextLabelTypeface=" + subtextLabelTypeface + ", "
        + "subtextLabelTextColor=" + subtextLabelTextColor + ", "
        + "subtextLabelTextSize=" + subtextLabelTextSize + ", "
        + "dialogHeadingLabelTypeface=" + dialogHeadingLabelTypeface + ", "
        + "dialogHeadingLabelTextColor=" + dialogHeadingLabelTextColor + ", "
        + "dialogHeadingLabelTextSize=" + dialogHeadingLabelTextSize + ", "
        + "markerColor=" + markerColor + ", "
        + "markerBitmap=" + markerBitmap + ", "
        + "toolTipFillColor=" + toolTipFillColor + ", "
        + "toolTipTypeface=" + toolTipTypeface + ", "
        + "toolTipTextColor=" + toolTipTextColor + ", "
        + "toolTipTextSize=" + toolTipTextSize
        + "}";
  }
}
