/*
 * Holds the data for one callout tied to a fixed stretch of a polyline: where it starts and how
 * far it runs in meters, the decoration behind it, five CalloutStyle values, the use case, a pick
 * handler creator, and optional zoom, title and accessibility fields. Instances act as plain
 * values. equals, hashCode and toString are written by hand over the same 19 properties, so a new
 * property has to be added to all three to keep equal objects hashing alike. ved, loggingMetadata
 * and legacyStyles are always null and never tell two callouts apart.
 */
package com.google.android.libraries.navigation.internal.polylinecallout

import com.google.android.libraries.navigation.internal.decoration.DecorationType
import com.google.android.libraries.navigation.internal.logging.LoggingMetadata
import com.google.android.libraries.navigation.internal.style.CalloutStyle
import com.google.android.libraries.navigation.internal.usecase.UseCase
import com.google.android.libraries.navigation.internal.visualelement.VeType
import java.util.Objects

/**
 * Represents basic styled callout that is anchored to a immutable and bounded portion of a
 * polyline.
 */
class StyledPolylineCallout(
    /* Length of the distance along the polyline. The callout will start at this distance. */
    val startOffsetMeters: Int,
    lengthMeters: Int,
    /** The ID of the decoration that is behind the callout. */
    val decorationInstanceId: String,
    /** The category of the decoration that is behind the callout. */
    val decorationCategory: HarshDrivingEvaluationEvent,
    decorationType: DecorationType?,
    val layoutStyle: CalloutStyle,
    val expandedLtrLayoutStyle: CalloutStyle,
    val expandedRtlLayoutStyle: CalloutStyle,
    val iconStyle: CalloutStyle,
    val titleStyle: CalloutStyle,
    val useCase: UseCase,
    private val pickHandlerCreator: (DeviceConfig) -> Any?,
    /* Minimum zoom level at which callout should be shown. */
    val minZoomLevel: Int?,
    /** The title for the callout. */
    val title: String?,
    val accessibilityLabel: String?,
    val veType: VeType?,
    // Not stored; the loggingMetadata property is always null.
    loggingMetadata: LoggingMetadata?,
) {
    val ved: String? = null
    /**
     * Whatever loggingMetadata is passed in, two callouts that differ only in it still compare
     * equal and hash alike.
     */
    val loggingMetadata: LoggingMetadata? = null

    /** Length of the distance along the polyline. */
    val lengthMeters: Int = lengthMeters

    /** The type of decoration that is behind the callout. */
    val decorationType: DecorationType? = decorationType

    val legacyStyles: LegacyStyles? = null

    init {
        Objects.toString(decorationCategory)
        Objects.toString(useCase)
        Objects.toString(decorationType)
    }

    /**
     * Kotlin classes are final by default, so the is check only accepts StyledPolylineCallout
     * itself; each property is then compared with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledPolylineCallout) return false

        if (startOffsetMeters != other.startOffsetMeters) return false
        if (lengthMeters != other.lengthMeters) return false
        if (decorationInstanceId != other.decorationInstanceId) return false
        if (decorationCategory != other.decorationCategory) return false
        if (decorationType != other.decorationType) return false
        if (layoutStyle != other.layoutStyle) return false
        if (expandedLtrLayoutStyle != other.expandedLtrLayoutStyle) return false
        if (expandedRtlLayoutStyle != other.expandedRtlLayoutStyle) return false
        if (iconStyle != other.iconStyle) return false
        if (titleStyle != other.titleStyle) return false
        if (legacyStyles != other.legacyStyles) return false
        if (useCase != other.useCase) return false
        // The function is compared by its own equals: callouts built with the NullResultFunction
        // object share one instance and match, and any function keeping default equals matches
        // only itself.
        if (pickHandlerCreator != other.pickHandlerCreator) return false
        if (minZoomLevel != other.minZoomLevel) return false
        if (title != other.title) return false
        if (accessibilityLabel != other.accessibilityLabel) return false
        if (veType != other.veType) return false
        if (ved != other.ved) return false
        if (loggingMetadata != other.loggingMetadata) return false

        return true
    }

    /**
     * Folds each property into result by multiplying by 31 and adding its hash, with Int overflow
     * wrapping; for startOffsetMeters 10 and lengthMeters 5, the first two steps give 31 * 10 + 5
     * = 315.
     */
    override fun hashCode(): Int {
        var result = startOffsetMeters
        result = 31 * result + lengthMeters
        result = 31 * result + decorationInstanceId.hashCode()
        result = 31 * result + decorationCategory.hashCode()
        // A null property contributes 0, so when decorationType is null this step only multiplies
        // the running result by 31.
        result = 31 * result + (decorationType?.hashCode() ?: 0)
        result = 31 * result + layoutStyle.hashCode()
        result = 31 * result + expandedLtrLayoutStyle.hashCode()
        result = 31 * result + expandedRtlLayoutStyle.hashCode()
        result = 31 * result + iconStyle.hashCode()
        result = 31 * result + titleStyle.hashCode()
        result = 31 * result + (legacyStyles?.hashCode() ?: 0)
        result = 31 * result + useCase.hashCode()
        result = 31 * result + pickHandlerCreator.hashCode()
        result = 31 * result + (minZoomLevel?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (accessibilityLabel?.hashCode() ?: 0)
        result = 31 * result + (veType?.hashCode() ?: 0)
        // ved and loggingMetadata are always null, so these two steps add nothing but a factor of
        // 31 each.
        result = 31 * result + (ved?.hashCode() ?: 0)
        result = 31 * result + (loggingMetadata?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all 19 properties in the same order as the comparisons; pickHandlerCreator prints as
     * the function object's own toString.
     */
    override fun toString(): String =
        "StyledPolylineCallout(startOffsetMeters=$startOffsetMeters, lengthMeters=$lengthMeters, " +
            "decorationInstanceId=$decorationInstanceId, decorationCategory=$decorationCategory, " +
            "decorationType=$decorationType, layoutStyle=$layoutStyle, " +
            "expandedLtrLayoutStyle=$expandedLtrLayoutStyle, " +
            "expandedRtlLayoutStyle=$expandedRtlLayoutStyle, iconStyle=$iconStyle, " +
            "titleStyle=$titleStyle, legacyStyles=$legacyStyles, useCase=$useCase, " +
            "pickHandlerCreator=$pickHandlerCreator, minZoomLevel=$minZoomLevel, title=$title, " +
            "accessibilityLabel=$accessibilityLabel, veType=$veType, ved=$ved, " +
            "loggingMetadata=$loggingMetadata)"

    companion object
}
