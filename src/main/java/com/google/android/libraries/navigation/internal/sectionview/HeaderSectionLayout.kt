/*
 * Describes a header section as a tree of ViewSpec nodes rather than building views directly. A
 * root RelativeLayout holds a body, a row of two tiles and a wrap-width strip. The body contains
 * an icon-and-title row and a column of three section texts plus a caption. Text and other content
 * come from the ValueProvider, Lazies.lazy binding and dynamic supplier arguments, not from fixed
 * values in the tree. Two private ValueHolders in the companion tie views together: a view tagged
 * with HolderProperty on a holder pairs with a later view whose background is Background.of that
 * same holder. buildSectionText and FrameLayoutSpec give the repeated texts and tiles one shared
 * set of defaults.
 */
package com.google.android.libraries.navigation.internal.sectionview

import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.libraries.navigation.internal.color.ColorTints
import com.google.android.libraries.navigation.internal.dimension.Dp
import com.google.android.libraries.navigation.internal.layout.Background
import com.google.android.libraries.navigation.internal.layout.ColorSource
import com.google.android.libraries.navigation.internal.layout.Lazies
import com.google.android.libraries.navigation.internal.layout.Property
import com.google.android.libraries.navigation.internal.layout.PropertyBindings
import com.google.android.libraries.navigation.internal.layout.ProviderBinding
import com.google.android.libraries.navigation.internal.layout.SectionText
import com.google.android.libraries.navigation.internal.layout.SectionTexts
import com.google.android.libraries.navigation.internal.layout.ValueHolder
import com.google.android.libraries.navigation.internal.layout.ViewProperties.alpha
import com.google.android.libraries.navigation.internal.layout.ViewProperties.background
import com.google.android.libraries.navigation.internal.layout.ViewProperties.backgroundColor
import com.google.android.libraries.navigation.internal.layout.ViewProperties.bounded
import com.google.android.libraries.navigation.internal.layout.ViewProperties.colorFilter
import com.google.android.libraries.navigation.internal.layout.ViewProperties.compoundPadding
import com.google.android.libraries.navigation.internal.layout.ViewProperties.cornerRadius
import com.google.android.libraries.navigation.internal.layout.ViewProperties.dimension
import com.google.android.libraries.navigation.internal.layout.ViewProperties.divider
import com.google.android.libraries.navigation.internal.layout.ViewProperties.dynamic
import com.google.android.libraries.navigation.internal.layout.ViewProperties.ellipsisLines
import com.google.android.libraries.navigation.internal.layout.ViewProperties.ellipsize
import com.google.android.libraries.navigation.internal.layout.ViewProperties.enabled
import com.google.android.libraries.navigation.internal.layout.ViewProperties.focusable
import com.google.android.libraries.navigation.internal.layout.ViewProperties.foregroundColor
import com.google.android.libraries.navigation.internal.layout.ViewProperties.gravity
import com.google.android.libraries.navigation.internal.layout.ViewProperties.height
import com.google.android.libraries.navigation.internal.layout.ViewProperties.imageSource
import com.google.android.libraries.navigation.internal.layout.ViewProperties.inset
import com.google.android.libraries.navigation.internal.layout.ViewProperties.insets
import com.google.android.libraries.navigation.internal.layout.ViewProperties.itemDecoration
import com.google.android.libraries.navigation.internal.layout.ViewProperties.margin
import com.google.android.libraries.navigation.internal.layout.ViewProperties.maxLines
import com.google.android.libraries.navigation.internal.layout.ViewProperties.minWidth
import com.google.android.libraries.navigation.internal.layout.ViewProperties.padding
import com.google.android.libraries.navigation.internal.layout.ViewProperties.singleLineCount
import com.google.android.libraries.navigation.internal.layout.ViewProperties.textColor
import com.google.android.libraries.navigation.internal.layout.ViewProperties.textColorSource
import com.google.android.libraries.navigation.internal.layout.ViewProperties.textGravity
import com.google.android.libraries.navigation.internal.layout.ViewProperties.textValue
import com.google.android.libraries.navigation.internal.layout.ViewProperties.weight
import com.google.android.libraries.navigation.internal.layout.ViewProperties.weightedBy
import com.google.android.libraries.navigation.internal.layout.ViewProperties.width
import com.google.android.libraries.navigation.internal.layout.ViewTemplate
import com.google.android.libraries.navigation.internal.model.FrameLayoutNode
import com.google.android.libraries.navigation.internal.model.RelativeLayoutNode
import com.google.android.libraries.navigation.internal.node.HolderProperty
import com.google.android.libraries.navigation.internal.node.NodeProperty
import com.google.android.libraries.navigation.internal.node.SpecProperty
import com.google.android.libraries.navigation.internal.node.ViewNode
import com.google.android.libraries.navigation.internal.node.ViewSpec
import com.google.android.libraries.navigation.internal.palette.Palette
import com.google.android.libraries.navigation.internal.rowview.RowSpec
import com.google.android.libraries.navigation.internal.sources.Sources.source
import com.google.android.libraries.navigation.internal.theme.Colors
import com.google.android.libraries.navigation.internal.theme.Radii
import com.google.android.libraries.navigation.internal.theme.Spacing
import com.google.android.libraries.navigation.internal.theme.TextStyles

/**
 * Overrides only build, so each instance differs only in the tree it returns; every instance
 * shares the companion constants, holders and divider spec.
 */
class HeaderSectionLayout : ViewTemplate<RelativeLayoutNode>() {

    /**
     * Returns a new spec tree on each call, with nested ViewSpec arguments forming the children.
     * Only the holders, constants and dividerSpec read from the companion are the same objects in
     * every tree.
     */
    override fun build(): ViewNode {
        // Width and height values of -1 and -2 equal Android's LayoutParams.MATCH_PARENT and
        // WRAP_CONTENT, so the root spans its parent's width and wraps its content's height. The
        // root takes contentPadding as its margin and gets the rest of its setup from a lazily
        // created HeaderBinding and a dynamic PaddingSupplier. The title TextView is limited to
        // two lines with an end ellipsis and is disabled, and so is the caption. The bottom strip
        // is the only child with width -2, so it wraps its content instead of spanning the root.
        return ViewSpec(RelativeLayout::class.java,
            Lazies.lazy(HeaderBinding()),
            width(-1),
            height(-2),
            margin(contentPadding),
            dynamic(PaddingSupplier()),
            ViewSpec(RelativeLayout::class.java,
                HolderProperty(endInset),
                width(-1),
                height(-2),
                weight(1),
                background(Background.empty()),
                inset(mainPadding),
                ViewSpec(LinearLayout::class.java,
                    HolderProperty(startInset),
                    width(-1),
                    height(-2),
                    background(Background.empty()),
                    textGravity(Gravity.CENTER_VERTICAL),
                    gravity(Gravity.CENTER_VERTICAL),
                    dynamic(ImageSupplier()),
                    margin(Dp.dp(4)),
                    ViewSpec(ImageView::class.java,
                        foregroundColor(iconSize),
                        backgroundColor(iconSize),
                        dimension(Dp.dp(12)),
                        gravity(Gravity.CENTER_VERTICAL),
                        imageSource(ValueProvider(ViewFactory))),
                    ViewSpec(TextView::class.java,
                        width(-1),
                        height(-2),
                        PropertyBindings.bind(Property.MIN_HEIGHT, MinHeightProvider()),
                        dimension(rowHeight),
                        gravity(Gravity.CENTER_VERTICAL),
                        TextStyles.bold(),
                        TextStyles.italic(),
                        singleLineCount(1),
                        maxLines(2),
                        ellipsize(TextUtils.TruncateAt.END),
                        enabled(false),
                        textValue(ValueProvider(TextColorSpec)),
                        ellipsisLines(5))),
                ViewSpec(LinearLayout::class.java,
                    width(-1),
                    height(-2),
                    weight(1),
                    background(Background.of(startInset)),
                    inset(Dp.dp(44)),
                    weightedBy(WeightProvider()),
                    buildSectionText(ValueProvider(LocationBinding), Lazies.lazy(TitleBinding())),
                    buildSectionText(ValueProvider(RatingBinding), Lazies.lazy(SubtitleBinding())),
                    buildSectionText(ValueProvider(ClickHandler), Lazies.lazy(DetailBinding())),
                    ViewSpec(TextView::class.java,
                        Lazies.lazy(ProviderBinding(ValueProvider(LabelBinding))),
                        width(-1),
                        height(-2),
                        padding(Spacing.textPadding()),
                        TextStyles.color(),
                        TextStyles.lineHeight(),
                        maxLines(2),
                        ellipsize(TextUtils.TruncateAt.END),
                        enabled(false),
                        textValue(ValueProvider(CaptionBinding)),
                        ellipsisLines(5)))),
            ViewSpec(LinearLayout::class.java,
                width(-1),
                height(-2),
                padding(Spacing.modPaddingContent()),
                insets(mainPadding),
                background(Background.of(endInset)),
                bounded(FrameLayoutSpec(), ValueProvider(BoundsSpec),
                    dimension(Spacing.iconPadding())),
                bounded(FrameLayoutSpec(), ValueProvider(TextGravitySpec))),
            ViewSpec(LinearLayout::class.java,
                width(-2),
                height(-2),
                background(Background.empty(),
                    Background.transparent()),
                dynamic(RowSupplier()),
                bounded(RowSpec(), ValueProvider(ScrollSpec))))
    }

    /**
     * Tile template used twice in the header's tile row through bounded, each time with its own
     * ValueProvider; only the first use also adds dimension(Spacing.iconPadding()).
     */
    internal class FrameLayoutSpec : ViewTemplate<FrameLayoutNode>() {

        override fun build(): ViewNode {
            // The frame is at least thumbnailWidth (140 dp) wide and rounds its corners by
            // smallSpacing (28 dp). Its two color filters, grouped under BackgroundSpec, are built
            // by ColorTints.tinted with Palette.strokeColor and Palette.fillColor, both using
            // smallSpacing. Its single TextView fills the frame, centers its text both ways and
            // cuts it at two lines with an end ellipsis.
            return ViewSpec(FrameLayout::class.java,
                width(-1),
                backgroundColor(badgeSize),
                minWidth(thumbnailWidth),
                alpha(1.0f),
                cornerRadius(Radii.of(smallSpacing)),
                SpecProperty(BackgroundSpec,
                    colorFilter(ColorTints.tinted(Palette.strokeColor, smallSpacing)),
                    colorFilter(ColorTints.tinted(Palette.fillColor, smallSpacing))),
                focusable(true),
                source(ImageSource),
                divider(dividerSpec),
                textColorSource(ColorSource(ElevationSpec)),
                ViewSpec(TextView::class.java,
                    width(-1),
                    height(-1),
                    gravity(Gravity.CENTER),
                    textGravity(Gravity.CENTER),
                    TextStyles.shadow(),
                    compoundPadding(Dp.sp(20)),
                    ellipsize(TextUtils.TruncateAt.END),
                    maxLines(2),
                    ellipsisLines(4),
                    itemDecoration(ItemDecorator()),
                    textValue(TextShadowSpec)))
        }
    }

    companion object {

        /**
         * Passed as inset to the body RelativeLayout and as insets to the tile row, so both edges
         * use the same Spacing value.
         */
        @JvmField
        val mainPadding = Spacing.modPaddingMain()

        /**
         * Used as the root's margin; the tile row calls Spacing.modPaddingContent() again for its
         * padding instead of reading this field.
         */
        @JvmField
        val contentPadding = Spacing.modPaddingContent()

        /**
         * Passed to both foregroundColor and backgroundColor of the header ImageView, whose own
         * dimension is fixed separately at 12 dp.
         */
        @JvmField
        val iconSize = Dp.dp(32)

        /**
         * Passed as dimension to the title TextView, while its minimum height comes from
         * MinHeightProvider through PropertyBindings.
         */
        @JvmField
        val rowHeight = Dp.dp(76)

        /**
         * Each tile uses this 28 dp value three times: as its corner radius and as the second
         * argument to both ColorTints.tinted calls.
         */
        @JvmField
        val smallSpacing = Dp.dp(28)

        /**
         * Minimum width of each tile, so a tile stays at least 140 dp wide even when its content
         * is narrower.
         */
        @JvmField
        val thumbnailWidth = Dp.dp(140)

        /**
         * Passed to backgroundColor of each tile frame.
         */
        @JvmField
        val badgeSize = Dp.dp(56)

        /**
         * Tagged on the icon-and-title row by HolderProperty and read by the section-text column
         * as Background.of(startInset). Because there is one instance for the class, these two
         * views in every built tree refer to the same holder.
         */
        private val startInset = ValueHolder()

        /**
         * Tagged on the body RelativeLayout by HolderProperty and read by the tile row as
         * Background.of(endInset). As with startInset, one holder is shared by every tree this
         * class builds.
         */
        private val endInset = ValueHolder()

        /**
         * Built once from a SectionTextFactory when the companion initializes. buildSectionText
         * takes its SectionText as a parameter and does not read this field.
         */
        @JvmField
        val sectionText = SectionTexts.create(SectionTextFactory())

        /**
         * A single DividerSpec shared by every tile, since each FrameLayoutSpec passes this same
         * object to divider.
         */
        @JvmField
        val dividerSpec = DividerSpec()

        /** Builds a two-line section text view and applies the extra [args] to it. */
        @JvmStatic
        fun buildSectionText(sectionText: SectionText, vararg args: NodeProperty): ViewNode {
            // The defaults are set first, and setProperties then adds args, such as the lazy
            // Title, Subtitle and Detail bindings the header passes. Unlike the title and caption,
            // these texts are enabled and colored with Colors.primaryText(). Text longer than two
            // lines is cut with an end ellipsis.
            return ViewSpec(TextView::class.java,
                width(-1),
                height(-2),
                padding(Spacing.textPadding()),
                textColor(Colors.primaryText()),
                TextStyles.fontFamily(),
                maxLines(2),
                ellipsize(TextUtils.TruncateAt.END),
                enabled(true),
                textValue(sectionText),
                ellipsisLines(5)).setProperties(*args)
        }
    }
}
