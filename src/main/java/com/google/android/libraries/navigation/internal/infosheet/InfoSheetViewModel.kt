/*
 * Builds an incident info sheet's state once, at construction, from IncidentMetadata: title,
 * headline, detail, summary, an icon, and a subtitle that joins the report count with the time
 * since the incident. An optional TimeTracker rewrites the report count and, once the incident is
 * stale, removes both actions. The InfoSheet getters return the fields and the setters replace
 * them afterwards. When an icon load finishes, the icon is swapped and this view model is rebound
 * through the CurvularBinder.
 */
package com.google.android.libraries.navigation.internal.infosheet

import android.content.Context
import android.text.SpannableStringBuilder
import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.curvular.CurvularBinder
import com.google.android.libraries.navigation.internal.format.DurationFormat
import com.google.android.libraries.navigation.internal.format.Separator
import com.google.android.libraries.navigation.internal.format.SeparatorPatterns
import com.google.android.libraries.navigation.internal.graphics.InfoSheetIcon
import com.google.android.libraries.navigation.internal.icons.InfoSheetIcons
import com.google.android.libraries.navigation.internal.incidents.IncidentMetadata
import com.google.android.libraries.navigation.internal.res.Plurals
import com.google.android.libraries.navigation.internal.res.Strings
import com.google.android.libraries.navigation.internal.resources.ResourceManager
import com.google.android.libraries.navigation.internal.sheets.InfoSheet
import com.google.android.libraries.navigation.internal.sheets.InfoSheetAction
import com.google.android.libraries.navigation.internal.time.Clock
import com.google.android.libraries.navigation.internal.tracking.TimeTracker
import java.time.Duration
import java.time.Instant

/**
 * View model for an incident [InfoSheet].
 */
class InfoSheetViewModel(private val resourceManager: ResourceManager,
                         private val curvularBinder: CurvularBinder,
                         private val clock: Clock,
                         private val context: Context,
                         private val tracker: TimeTracker?,
                         private val incidentMetadata: IncidentMetadata,
                         primaryAction: InfoSheetAction?,
                         secondaryAction: InfoSheetAction?,
                         promptViewModel: ButtonViewModel?,
                         expanded: Boolean
) : InfoSheet {
    private var title: CharSequence
    private var detail: CharSequence?

    private var headline: CharSequence?
    private var summary: CharSequence?

    private var primaryAction: InfoSheetAction? = primaryAction

    private var secondaryAction: InfoSheetAction? = secondaryAction

    private var subtitle: CharSequence? = null

    private var infoSheetIcon: InfoSheetIcon? = null

    private var promptViewModel: ButtonViewModel? = promptViewModel

    /**
     * Fixed at construction; no method changes it.
     */
    private val expanded: Boolean = expanded

    override fun getPromptViewModel(): ButtonViewModel? = promptViewModel

    override fun getSecondaryAction(): InfoSheetAction? = secondaryAction

    override fun getPrimaryAction(): InfoSheetAction? = primaryAction

    override fun getSummary(): CharSequence? = summary

    override fun isExpanded(): Boolean = expanded

    /**
     * Always true; this sheet has no disabled state.
     */
    override fun isEnabled(): Boolean = true

    override fun getHeadline(): CharSequence? = headline

    override fun getDetail(): CharSequence? = detail

    override fun getSubtitle(): CharSequence? = subtitle

    override fun getTitle(): CharSequence = title

    override fun getInfoSheetIcon(): InfoSheetIcon? = infoSheetIcon

    /**
     * Sets the prompt view model.
     *
     * @param promptVm The prompt view model.
     */
    override fun setPromptViewModel(promptVm: ButtonViewModel?) {
        promptViewModel = promptVm
    }

    /**
     * Sets the icon.
     *
     * @param icon The icon model.
     */
    override fun setInfoSheetIcon(icon: InfoSheetIcon?) {
        infoSheetIcon = icon
    }

    /**
     * Sets the secondary action model.
     *
     * @param action The secondary action model.
     */
    override fun setSecondaryAction(action: InfoSheetAction?) {
        secondaryAction = action
    }

    /**
     * Sets the primary action model.
     *
     * @param action The primary action model.
     */
    override fun setPrimaryAction(action: InfoSheetAction?) {
        primaryAction = action
    }

    /**
     * Sets the subtitle.
     *
     * @param subtitle The new subtitle field.
     */
    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
    }

    /**
     * Sets the title.
     *
     * @param title The title.
     */
    override fun setTitle(title: CharSequence) {
        this.title = title
    }

    /**
     * Sets the detail.
     *
     * @param detail The detail.
     */
    override fun setDetail(detail: CharSequence?) {
        this.detail = detail
    }

    /**
     * Clears the headline; the argument is ignored.
     *
     * @param headline Ignored.
     */
    fun clearHeadline(headline: CharSequence?) {
        this.headline = null
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the fields it writes; if it were moved above them, later initializers such as
     * subtitle = null would overwrite what it sets.
     */
    init {
        // Falls back to the incident code's string form, so title is never null.
        title = incidentMetadata.title() ?: incidentMetadata.code().toString()

        val location = incidentMetadata.location()
        // Null when there is no location; cleared again below whenever the report count is
        // positive.
        headline = location?.text
        detail = incidentMetadata.detail()
        summary = incidentMetadata.summary()
        val timestampMillis: Long = incidentMetadata.timestampMillis()

        val iconUrl: String? = incidentMetadata.iconUrl()
        // The icon stays null unless the metadata reports an icon and also supplies a URL.
        if (incidentMetadata.hasIcon() && iconUrl != null) {
            // The callback replaces the icon once it has loaded and rebinds the view model.
            val icon: InfoSheetIcon = InfoSheetIcons.getInfoSheetIcon(
                    InfoSheetIcons.parseIcon(iconUrl), resourceManager) { loaded ->
                setInfoSheetIcon(InfoSheetIcons.iconFrom(loaded))
                curvularBinder.bind(this@InfoSheetViewModel)
            }
            setInfoSheetIcon(icon)
        }

        // Adjust the report count with the tracker, if any.
        var reportCount: Long = incidentMetadata.count() ?: 0L
        // Without a tracker the metadata count is used as is, with a missing count read as 0.
        if (tracker != null) {
            reportCount = tracker.adjust(timestampMillis, reportCount)
        }
        // Math.toIntExact throws ArithmeticException if the adjusted count does not fit in an Int.
        val reportCountInt: Int = Math.toIntExact(reportCount)
        val reportCountStr: String
        // Counts above 10 collapse to a single string formatted with 10, so 14 and 50 read the
        // same; 10 and below use the plural resource, with the count as both quantity and
        // argument.
        if (reportCountInt > 10) {
            reportCountStr = context.getString(Strings.manyItems, 10)
        } else {
            reportCountStr =
                context.getResources().getQuantityString(Plurals.itemCount, reportCountInt, reportCountInt)
        }

        // Only use the timestamp when its presence bit is set.
        val incidentTiming = incidentMetadata.timing()
        val incidentTimeStr: String
        if ((incidentTiming.bitField and 1) != 0) {
            // Elapsed time runs from timing's epochSeconds to clock.now(), not from
            // timestampMillis; a time in the future yields a negative duration and so lands in the
            // justNow case.
            val duration: Duration =
                Duration.between(Instant.ofEpochSecond(incidentTiming.epochSeconds), clock.now())
            // Buckets: under a minute gives justNow, and under an hour is formatted untruncated.
            // Under eight days is truncated first. Eight days or more gives the fixed weeksAgo
            // string formatted with 7.
            if (duration.compareTo(Duration.ofMinutes(1)) < 0) {
                incidentTimeStr = context.getString(Strings.justNow)
            } else if (duration.compareTo(Duration.ofHours(1)) < 0) {
                incidentTimeStr =
                    context.getString(Strings.agoDuration,
                            DurationFormat.formatDuration(context.getResources(), duration, 5)
                                .toString())
            } else if (duration.compareTo(Duration.ofDays(8)) < 0) {
                // Truncate to whole hours below a day, else to whole days.
                var truncatedDuration: Duration
                // Truncation rounds down: 5 h 50 min becomes 5 h and 3 days 20 h becomes 3 days
                // before formatting.
                if (duration.compareTo(Duration.ofHours(24)) < 0) {
                    truncatedDuration = Duration.ofHours(duration.toHours())
                } else {
                    truncatedDuration = Duration.ofDays(duration.toDays())
                }
                incidentTimeStr =
                    context.getString(Strings.agoDuration,
                            DurationFormat.formatDuration(context.getResources(), truncatedDuration, 7)
                                .toString())
            } else {
                incidentTimeStr = context.getString(Strings.weeksAgo, 7L)
            }
        } else {
            // An empty string means no timing and selects the count-only subtitle below.
            incidentTimeStr = ""
        }
        // With zero reports this is skipped, so the headline keeps the location text and subtitle
        // stays null.
        if (reportCountInt > 0) {
            // The argument is ignored; any positive count removes the location headline.
            clearHeadline(null)
            if (incidentTimeStr.isEmpty()) {
                setSubtitle(reportCountStr)
            } else {
                // Join the non-empty parts with a middle dot separator.
                val components = arrayOf<CharSequence?>(reportCountStr, incidentTimeStr)
                SeparatorPatterns.pattern
                val separator = Separator(" \u00b7 ")
                val builder = SpannableStringBuilder()
                for (component in components) {
                    // Null or empty parts are skipped and the separator goes only between appended
                    // parts, so count A and time B give "A · B".
                    if (component != null && component.length != 0) {
                        if (builder.length > 0) {
                            builder.append(separator.text)
                        }
                        builder.append(component)
                    }
                }
                setSubtitle(builder.toString())
            }
        }

        // Clear both actions once the incident is stale.
        if (tracker != null && tracker.isStale(timestampMillis)) {
            setPrimaryAction(null)
            setSecondaryAction(null)
        }
    }
}
