/*
 * Builds one point label when constructed and exposes it through the Overlay methods. The init
 * block assembles a multi-zoom style with a single zoom level 0 entry whose label style uses
 * world-aligned projection. It passes that style to the LabelManager's point-label builder in
 * group MEASLES, then fills the builder's PointLabelProto with the registered icon, an anchor at
 * latlng and placementMode 1 before building the Label. Afterwards show and hide forward to that
 * label, release removes it, and scale and rotation stay fixed.
 */
package com.google.android.libraries.navigation.internal.labeloverlay

import com.google.android.libraries.navigation.internal.aan.gi
import com.google.android.libraries.navigation.internal.geo.GeoPoints
import com.google.android.libraries.navigation.internal.geo.LatLng
import com.google.android.libraries.navigation.internal.geoproto.LatLngProtos
import com.google.android.libraries.navigation.internal.labels.Label
import com.google.android.libraries.navigation.internal.labels.LabelGroup
import com.google.android.libraries.navigation.internal.labels.LabelManager
import com.google.android.libraries.navigation.internal.labelstyle.IconSpec
import com.google.android.libraries.navigation.internal.labelstyle.StyleSpec
import com.google.android.libraries.navigation.internal.style.Anchor
import com.google.android.libraries.navigation.internal.style.AnchorBuilder
import com.google.android.libraries.navigation.internal.style.IconGroup
import com.google.android.libraries.navigation.internal.style.IconGroupBuilder
import com.google.android.libraries.navigation.internal.style.LabelStyle
import com.google.android.libraries.navigation.internal.style.LabelStyleBuilder
import com.google.android.libraries.navigation.internal.style.MultiZoomStyle
import com.google.android.libraries.navigation.internal.style.MultiZoomStyleBuilder
import com.google.android.libraries.navigation.internal.style.PointLabelProto
import com.google.android.libraries.navigation.internal.style.Projection
import com.google.android.libraries.navigation.internal.style.ZoomStyle
import com.google.android.libraries.navigation.internal.style.ZoomStyleBuilder

/**
 * An [Overlay] implementation that renders a label for a point on the map using a
 * [LabelManager].
 */
class LabelOverlay
/**
 * labelManager is used only during init and is not kept; zoomToIcon and latlng are stored but read
 * only while building the label.
 */
constructor(
    private val zoomToIcon: gi,
    private val latlng: LatLng,
    labelManager: LabelManager,
) : Overlay {

    /** The actual label rendered in the map. */
    private val label: Label

    init {
        // Each builder copies its message before a write when the message is not mutable.
        val styleBuilder = MultiZoomStyle.DEFAULT_INSTANCE.q() as MultiZoomStyleBuilder
        // A single ZoomStyle with zoomLevel 0 is the only entry the multi-zoom style receives.
        val zoomLevelBuilder = ZoomStyle.DEFAULT_INSTANCE.q() as ZoomStyleBuilder
        if (!zoomLevelBuilder.b_3.I()) {
            zoomLevelBuilder.w()
        }
        val zoomStyle = zoomLevelBuilder.b_3 as ZoomStyle
        // Bits are merged with or, so bits already set stay set; for example 1 or 4 gives 5.
        zoomStyle.bitField = zoomStyle.bitField or 1
        zoomStyle.zoomLevel = 0
        val labelStyleBuilder = LabelStyle.DEFAULT_INSTANCE.q() as LabelStyleBuilder
        val projection = Projection.PROJECTION_WORLD_ALIGNED
        if (!labelStyleBuilder.b_3.I()) {
            labelStyleBuilder.w()
        }
        val labelStyle = labelStyleBuilder.b_3 as LabelStyle
        // The projection is stored as its enum number, paired with bit value 0x100 (256) in
        // bitField.
        labelStyle.projection = projection.number
        labelStyle.bitField = labelStyle.bitField or 0x100
        if (!zoomLevelBuilder.b_3.I()) {
            zoomLevelBuilder.w()
        }
        val styledZoomStyle = zoomLevelBuilder.b_3 as ZoomStyle
        styledZoomStyle.labelStyle = labelStyleBuilder.u() as LabelStyle
        styledZoomStyle.bitField = styledZoomStyle.bitField or 4
        // Every write to the zoom level happens before it is passed to addZoomStyle, and
        // styleBuilder.u() then supplies the MultiZoomStyle that StyleSpec wraps.
        styleBuilder.addZoomStyle(zoomLevelBuilder)
        val ms = StyleSpec(styleBuilder.u() as MultiZoomStyle)
        // builder.proto is the PointLabelProto edited below; the same builder registers the icon
        // and, last of all, builds the Label, so every field is written before build.
        val builder = labelManager.newPointLabelBuilder(ms, LabelGroup.MEASLES)
        val innerStyle = builder.proto
        val iconBuilder = IconGroup.DEFAULT_INSTANCE.q() as IconGroupBuilder
        iconBuilder.addIcon(builder.registerIcon(IconSpec(zoomToIcon)))
        if (!innerStyle.b_3.I()) {
            innerStyle.w()
        }
        val iconLabel = innerStyle.b_3 as PointLabelProto
        iconLabel.iconGroup = iconBuilder.u() as IconGroup
        iconLabel.bitField = iconLabel.bitField or 1
        val anchorBuilder = Anchor.DEFAULT_INSTANCE.q() as AnchorBuilder
        // latlng is converted to a geo point, then to its proto form, before it becomes the anchor
        // position.
        val position = LatLngProtos.toProto(GeoPoints.fromLatLng(latlng))
        if (!anchorBuilder.b_3.I()) {
            anchorBuilder.w()
        }
        val anchor = anchorBuilder.b_3 as Anchor
        anchor.position = position
        anchor.bitField = anchor.bitField or 1
        if (!innerStyle.b_3.I()) {
            innerStyle.w()
        }
        val anchoredLabel = innerStyle.b_3 as PointLabelProto
        anchoredLabel.anchor = anchorBuilder.u() as Anchor
        anchoredLabel.bitField = anchoredLabel.bitField or 8
        if (!innerStyle.b_3.I()) {
            innerStyle.w()
        }
        val placedLabel = innerStyle.b_3 as PointLabelProto
        // placementMode 1 is written together with bit value 0x40; the anchor step uses value 8
        // and the icon group step uses value 1.
        placedLabel.bitField = placedLabel.bitField or 0x40
        placedLabel.placementMode = 1
        this.label = builder.build() as Label
    }

    @get:Deprecated(
        message = "Scaling measles is deprecated. See https://docs.example/overlay-guide for more info."
    )
    @set:Deprecated(
        message = "Scaling measles is deprecated. See https://docs.example/overlay-guide for more info."
    )
    // Reads always return UNSCALED_SIZE and writes are dropped, so setting 2.0f and reading back
    // yields 1.0f.
    override var scale: Float
        get() = UNSCALED_SIZE
        set(value) {}

    override fun show() {
        label.show()
    }

    override fun hide() {
        label.hide()
    }

    @Deprecated("Rotating measles is deprecated. See https://docs.example/overlay-guide for more info.")
    override fun setRotation(rotation: Float) {}

    override fun release() {
        // Removes the label; the overlay keeps its reference, so later show or hide calls still go
        // to that same Label.
        label.remove()
    }

    companion object {
        private const val UNSCALED_SIZE = 1.0f
    }
}
