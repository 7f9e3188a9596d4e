/*
 * Builds day and night map styles as gp messages and turns each into an aq through the ax passed
 * in. a(isDay) returns one of two lazily built results of b, so each variant is built at most once
 * per instance and reused after that. b and c follow the same path: a do_ layer with c set to 0,
 * an fx fill whose g depends on isDay, iu entries added to the fill, then the fill set on the
 * layer, the layer added to gp, and the built gp passed to styles.a.
 */
package com.google.android.libraries.navigation.internal.cf

import com.google.android.libraries.navigation.internal.afo.dn
import com.google.android.libraries.navigation.internal.afo.do_
import com.google.android.libraries.navigation.internal.afo.fw
import com.google.android.libraries.navigation.internal.afo.fx
import com.google.android.libraries.navigation.internal.afo.gm
import com.google.android.libraries.navigation.internal.afo.gp
import com.google.android.libraries.navigation.internal.afo.it
import com.google.android.libraries.navigation.internal.afo.iu
import com.google.android.libraries.navigation.internal.pa.aq
import com.google.android.libraries.navigation.internal.pa.ax

/**
 * Provides lazily built map styles.
 */
class p_2(
	private val styles: ax
) : k {

	private val dayStyle by lazy { b(isDay = true) }
	private val nightStyle by lazy { b(isDay = false) }

	init {
		// These styles are set up lazily but never read.
		lazy { b(isDay = false) }
		lazy { c(isDay = true) }
	}

	/**
	 * The first call for each flag runs b once and later calls reuse that result; Kotlin's default
	 * lazy makes the first build synchronized.
	 */
	override fun a(isDay: Boolean): aq {
		return if (isDay) dayStyle else nightStyle
	}

	/**
	 * Adds two iu entries to the fill in order, the first with e 72 and the second with e 48, each
	 * with a c value chosen by isDay.
	 */
	fun b(isDay: Boolean): aq {
		val gpB = gp.a.q() as gm

		val dnB = do_.a.q() as dn
		if (!dnB.b_3.I()) {
			dnB.w()
		}
		val layer = dnB.b_3 as do_
		// Each field write also sets a bit in b: 1 for c on do_, 4 for g on fx, 1 and 8 for c and
		// e on iu, 8 for f on do_.
		layer.b = layer.b or 1
		layer.c = 0

		val fxB = fx.a.q() as fw
		if (!fxB.b_3.I()) {
			fxB.w()
		}
		val fill = fxB.b_3 as fx
		fill.b = fill.b or 4
		fill.g = if (isDay) 180010 else 180001

		val itA = iu.a.q() as it
		if (!itA.b_3.I()) {
			itA.w()
		}
		val colorA = itA.b_3 as iu
		colorA.b = colorA.b or 1
		colorA.c = if (isDay) -15784203 else -9796649
		if (!itA.b_3.I()) {
			itA.w()
		}
		val widthA = itA.b_3 as iu
		widthA.b = widthA.b or 8
		widthA.e = 72
		fxB.a(itA)

		val itB = iu.a.q() as it
		if (!itB.b_3.I()) {
			itB.w()
		}
		val colorB = itB.b_3 as iu
		colorB.b = colorB.b or 1
		colorB.c = if (isDay) -15772673 else -4403461
		if (!itB.b_3.I()) {
			itB.w()
		}
		val widthB = itB.b_3 as iu
		widthB.b = widthB.b or 8
		widthB.e = 48
		fxB.a(itB)

		if (!dnB.b_3.I()) {
			dnB.w()
		}
		val styledLayer = dnB.b_3 as do_
		// f gets the fill built by fxB.u() only after every iu entry has been added to fxB.
		styledLayer.f = fxB.u() as fx
		styledLayer.b = styledLayer.b or 8
		gpB.a(dnB)
		return this.styles.a(gpB.u() as gp)
	}

	/**
	 * Same path as b but with a single iu entry with e 24, passed to the fill builder as a built
	 * iu through d rather than as a builder through a.
	 */
	fun c(isDay: Boolean): aq {
		val gpB = gp.a.q() as gm

		val dnB = do_.a.q() as dn
		if (!dnB.b_3.I()) {
			dnB.w()
		}
		val layer = dnB.b_3 as do_
		layer.b = layer.b or 1
		layer.c = 0

		val fxB = fx.a.q() as fw
		if (!fxB.b_3.I()) {
			fxB.w()
		}
		val fill = fxB.b_3 as fx
		fill.b = fill.b or 4
		fill.g = if (isDay) 180010 else 180001

		val itA = iu.a.q() as it
		if (!itA.b_3.I()) {
			itA.w()
		}
		val colorA = itA.b_3 as iu
		colorA.b = colorA.b or 1
		colorA.c = if (isDay) -16711936 else -6684775
		if (!itA.b_3.I()) {
			itA.w()
		}
		val widthA = itA.b_3 as iu
		widthA.b = widthA.b or 8
		widthA.e = 24
		fxB.d(itA.u() as iu)

		if (!dnB.b_3.I()) {
			dnB.w()
		}
		val styledLayer = dnB.b_3 as do_
		styledLayer.f = fxB.u() as fx
		styledLayer.b = styledLayer.b or 8
		gpB.a(dnB)

		return this.styles.a(gpB.u() as gp)
	}
}
