/*
 * Places labels at intermediate route stops and removes them again. a() walks stop indices 1 to
 * n()-1, and shouldShowLabel drops the last index, so only stops 1 to n()-2 qualify. For each one
 * it builds an es message holding duration text or an icon and anchored at the stop. Depending on
 * isRerouteEnabled, it either makes pickable t labels through labelManager or adds v_2 handles to
 * the map's G overlay, and it stores the result in one of two list fields. b() rereads the same
 * flag, releases the matching list and resets it to empty.
 */
package com.google.android.libraries.navigation.internal.cf

import android.content.Context
import com.google.android.libraries.navigation.internal.afo.ec
import com.google.android.libraries.navigation.internal.afo.ed
import com.google.android.libraries.navigation.internal.afo.eg
import com.google.android.libraries.navigation.internal.afo.eh
import com.google.android.libraries.navigation.internal.afo.es
import com.google.android.libraries.navigation.internal.afo.fk
import com.google.android.libraries.navigation.internal.afo.km
import com.google.android.libraries.navigation.internal.afz.y_2
import com.google.android.libraries.navigation.internal.bk.bg
import com.google.android.libraries.navigation.internal.ge.g
import com.google.android.libraries.navigation.internal.or.x_2
import com.google.android.libraries.navigation.internal.pa.u_2
import com.google.android.libraries.navigation.internal.pa.v_2
import com.google.android.libraries.navigation.internal.pj.t
import com.google.android.libraries.navigation.internal.qf.fl
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Controls the lifecycle of legend labels along a route.
 *
 * This controller supports both ephemeral (pickable) labels and standard map labels.
 * Selection of ephemeral vs standard is based on `clientParameters.s().c`. No labels are
 * shown when more than eight legs match `bg.W` and `clientParameters.F().b` is false.
 */
class s_2(
	private val googleMap: com.google.android.libraries.navigation.internal.on.f_2,
	private val routeDescription: bg,
	private val labelManager: com.google.android.libraries.navigation.internal.pj.h_2,
	private val compositePickHandler: com.google.android.libraries.navigation.internal.cn.b,
	private val clientParameters: com.google.android.libraries.navigation.internal.ft.d_2,
	private val context: Context,
	labelsEnabled: Boolean
) {

	/**
	 * Computed once at construction, so later changes to the route's legs are not seen; for
	 * example 9 matching legs gives true and 8 gives false.
	 */
	private val hasManyStops: Boolean = (0 until routeDescription.g_3.b())
		.count { bg.W(routeDescription.g_3.c(it).d) } > 8

	private val showAlternates: Boolean = clientParameters.F().b

	private var routeLabelHandles: List<u_2> = emptyList()
	private var pickableLabels: List<t> = emptyList()

	/**
	 * The _RTL variant is used when g.a(context) is true; this check runs once at construction.
	 */
	private val legendStyleDefault = if (g.a(context))
		fk.LEGEND_STYLE_EPHEMERAL_EV_STOP_EXTENDED_LABEL_LAYOUT_RTL
	else
		fk.LEGEND_STYLE_EPHEMERAL_EV_STOP_EXTENDED_LABEL_LAYOUT

	private val legendStyleAutoAdded = if (g.a(context))
		fk.LEGEND_STYLE_EPHEMERAL_AUTO_ADDED_EV_STOP_EXTENDED_LABEL_LAYOUT_RTL
	else
		fk.LEGEND_STYLE_EPHEMERAL_AUTO_ADDED_EV_STOP_EXTENDED_LABEL_LAYOUT

	private val legendStyleTitle = if (g.a(context))
		fk.LEGEND_STYLE_EPHEMERAL_EV_STOP_EXTENDED_LABEL_TITLE_TEXT_RTL
	else
		fk.LEGEND_STYLE_EPHEMERAL_EV_STOP_EXTENDED_LABEL_TITLE_TEXT

	private val legendStyleIcon = fk.LEGEND_STYLE_EPHEMERAL_EV_STOP_EXTENDED_LABEL_ICON

	companion object {
		private val logger = com.google.android.libraries.navigation.internal.aap.j.e(
			"com.google.android.libraries.navigation.internal.cf.s"
		)
	}

	/**
	 * i is 1-based, so stop 1 reads ac()[0].
	 */
	private fun getStopLocation(i: Int): x_2 {
		val waypoint = routeDescription.ac()[i - 1]
		return waypoint.c
	}

	private fun getLegendStyle(i: Int): fk = legendStyleDefault

	/**
	 * Returns null when leg i-1 is missing, has no d, or its kind is not y_2.b, where a kind of 0
	 * counts as y_2.a. Otherwise d.b is read as seconds. unitCount is 2 from one hour up, so 5400
	 * s uses 2 units and 1800 s uses 1.
	 */
	private fun formatDuration(i: Int): String? {
		val legs = routeDescription.g_3
		val duration: kotlin.time.Duration? = if (legs.b() >= i) {
			val length = legs.c(i - 1).d
			if (length != null) {
				val kind = y_2.a(length.c)
				if ((if (kind == 0) y_2.a else kind) == y_2.b) {
					length.b.toDuration(DurationUnit.SECONDS)
				} else null
			} else null
		} else null

		if (duration != null) {
			val unitCount = if (duration >= 1.toDuration(DurationUnit.HOURS)) 2 else 1
			val resources = context.resources
			val javaDuration: java.time.Duration = duration.toComponents { seconds, nanoseconds ->
				java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
			}
			return com.google.android.libraries.navigation.internal.gj.v_2.e(resources, javaDuration, unitCount)
				.toString()
		}
		return null
	}

	/**
	 * With n() = 4 the caller tries i = 1, 2 and 3. i = 3 equals n()-1 and is rejected, so only 1
	 * and 2 can show, and only if their leg passes bg.W. An i past the end of the legs also gives
	 * false.
	 */
	private fun shouldShowLabel(i: Int): Boolean {
		val i1 = routeDescription.n() - 1
		val legs = routeDescription.g_3
		val z = if (legs.b() <= i - 1) false else bg.W(legs.c(i - 1).d)
		return i != i1 && z
	}

	private fun isRerouteEnabled(parameters: com.google.android.libraries.navigation.internal.ft.d_2): Boolean {
		return parameters.s().c
	}

	fun a() {
		// Returning here leaves both lists as they were, so a later b() only releases what an
		// earlier a() stored.
		if (hasManyStops && !showAlternates) return

		// A second a() without b() in between replaces the stored list, and b() then releases only
		// the newer one.
		if (isRerouteEnabled(clientParameters)) {
			val list = (1 until routeDescription.n()).mapNotNull { i ->
				var pt: t? = null
				if (shouldShowLabel(i)) {
					val x = getStopLocation(i)

					// When formatDuration gives null, the label shows the icon message built from
					// legendStyleIcon instead of text.
					val text = formatDuration(i)?.let { d ->
						val textBuilder = (googleMap as fl).H.g(legendStyleTitle).b()
						if (!textBuilder.b_3.I()) {
							textBuilder.w()
						}
						val textMessage = textBuilder.b_3 as ec
						textMessage.b = textMessage.b or 1
						textMessage.c = d
						textBuilder.u() as ec
					} ?: (googleMap as fl).H.g(legendStyleIcon).b().u() as ec

					val style = com.google.android.libraries.navigation.internal.ru.f_2.e(getLegendStyle(i))
					val options = com.google.android.libraries.navigation.internal.pj.g.b()
					options.b(km.WORLD_ENCODING_LAT_LNG_E7)
					val labelRequest = labelManager.c(style, options.a())
					val msgBuilder = labelRequest.a
					val labelBuilder = eh.a(eg.a.q() as ed)
					labelBuilder.c(labelBuilder.b(), text)
					val content = labelBuilder.a()
					if (!msgBuilder.b_3.I()) {
						msgBuilder.w()
					}
					// Each write to es also sets a bit in b: 1 for c, 0x40 for h and 8 for e.
					val contentMessage = msgBuilder.b_3 as es
					contentMessage.c = content
					contentMessage.b = contentMessage.b or 1
					if (!msgBuilder.b_3.I()) {
						msgBuilder.w()
					}
					val countMessage = msgBuilder.b_3 as es
					countMessage.b = countMessage.b or 0x40
					countMessage.h = 1

					val anchorBuilder = com.google.android.libraries.navigation.internal.afo.e.a(
						com.google.android.libraries.navigation.internal.afo.d_2.a.q()
							as com.google.android.libraries.navigation.internal.afo.c_2
					)
					anchorBuilder.c(com.google.android.libraries.navigation.internal.pc.k.a(x))
					anchorBuilder.b(com.google.android.libraries.navigation.internal.afo.b.TOP)
					val anchor = anchorBuilder.a()
					if (!msgBuilder.b_3.I()) {
						msgBuilder.w()
					}
					val anchorMessage = msgBuilder.b_3 as es
					anchorMessage.e = anchor
					anchorMessage.b = anchorMessage.b or 8
					// Runs on the builder after content, h and anchor are all set and before
					// labelRequest.a() builds the label.
					com.google.android.libraries.navigation.internal.sl.c_2.i(msgBuilder)

					pt = labelRequest.a() as t
					// Each pickable label is registered with the composite pick handler using its
					// own new q_2.
					compositePickHandler.f(pt, q_2())
				}
				pt
			}

			// d() is called on the labels only after the whole list has been built.
			list.forEach {
				it.d()
			}
			pickableLabels = list
		} else {
			// The message is built the same way as in the pickable branch, but through the style's
			// d() builder, and it is added directly to the G overlay.
			val labelHandles = (1 until routeDescription.n()).mapNotNull { stepIndex ->
				var handle: v_2? = null
				if (shouldShowLabel(stepIndex)) {
					val location = getStopLocation(stepIndex)
					val ec = formatDuration(stepIndex)?.let { d ->
						val textBuilder = (googleMap as fl).H.g(legendStyleTitle).b()
						if (!textBuilder.b_3.I()) {
							textBuilder.w()
						}
						val textMessage = textBuilder.b_3 as ec
						textMessage.b = textMessage.b or 1
						textMessage.c = d
						textBuilder.u() as ec
					} ?: ((googleMap as fl).H.g(legendStyleIcon)
						.b().u() as ec)
					val map = googleMap as fl
					val labelBuilder = map.H.g(getLegendStyle(stepIndex)).d()
					val contentBuilder = eh.a(eg.a.q() as ed)
					contentBuilder.c(contentBuilder.b(), ec)
					val content = contentBuilder.a()
					if (!labelBuilder.b_3.I()) {
						labelBuilder.w()
					}
					val contentMessage = labelBuilder.b_3 as es
					contentMessage.c = content
					contentMessage.b = contentMessage.b or 1
					if (!labelBuilder.b_3.I()) {
						labelBuilder.w()
					}
					val countMessage = labelBuilder.b_3 as es
					countMessage.b = countMessage.b or 0x40
					countMessage.h = 1

					val anchorBuilder = com.google.android.libraries.navigation.internal.afo.e.a(
						com.google.android.libraries.navigation.internal.afo.d_2.a.q()
							as com.google.android.libraries.navigation.internal.afo.c_2
					)
					anchorBuilder.c(com.google.android.libraries.navigation.internal.pc.k.a(location))
					anchorBuilder.b(com.google.android.libraries.navigation.internal.afo.b.TOP)
					val anchor = anchorBuilder.a()
					if (!labelBuilder.b_3.I()) {
						labelBuilder.w()
					}
					val anchorMessage = labelBuilder.b_3 as es
					anchorMessage.e = anchor
					anchorMessage.b = anchorMessage.b or 8
					com.google.android.libraries.navigation.internal.sl.c_2.i(labelBuilder)
					val messageView = labelBuilder.u()

					// The overlay returns a v_2 handle, and an r_2 is attached to it, so calls to
					// C for that label do nothing.
					handle = map.G.b(
						messageView as es,
						km.WORLD_ENCODING_LAT_LNG_E7
					).also { h ->
						h.k(r_2())
					}
				}
				handle
			}
			// G.m runs on each handle once all handles exist.
			labelHandles.forEach { handle ->
				(googleMap as fl).G.m(handle)
			}
			routeLabelHandles = labelHandles
		}
	}

	/**
	 * The flag is reread here, so if parameters.s().c changed since a(), the other list is the one
	 * cleared.
	 */
	fun b() {
		if (isRerouteEnabled(clientParameters)) {
			pickableLabels.forEach { it.c() }
			pickableLabels = emptyList()
		} else {
			routeLabelHandles.forEach { handle ->
				val overlay = (googleMap as fl).G
				// Each handle gets i and then g before the list is dropped.
				overlay.i(handle)
				overlay.g(handle)
			}
			routeLabelHandles = emptyList()
		}
	}
}
