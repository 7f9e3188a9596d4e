/*
 * Holds a fixed table of map color schemes as fields of one Kotlin object, each set once when the
 * object is first initialized and never reassigned. Most fields pass one int through
 * ArgbColor.rgb, then give that color to ColorSchemes.ColorSchemeFactory.build as both its first
 * and last argument, with a second raw int and two "rgb(...)" strings in between. A few fields
 * instead pair two ArgbColor values through ColorSchemeUtil.create. The initializers run top to
 * bottom, and one of them (mapSchemeAo) looks up MapStyleService through ServiceLocator and calls
 * init on its provider, so that service must be obtainable whenever this object is first touched.
 * Many fields repeat the same inputs, so edits must be made field by field.
 */
package com.google.android.libraries.navigation.internal.mapcolors

import android.graphics.Color
import com.google.android.libraries.navigation.internal.colorscheme.ColorSchemeUtil
import com.google.android.libraries.navigation.internal.services.ServiceLocator
import com.google.android.libraries.navigation.internal.mapstyle.MapStyleService
import com.google.android.libraries.navigation.internal.color.ArgbColor

object MapColorSchemes {
    /**
     * The let binds the rgb result once, so the first and fifth build arguments are the same
     * ArgbColor and changing 11693056 changes both. The third argument, 16759593, is a plain Int
     * passed without ArgbColor.rgb, so it changes independently.
     */
    @JvmField val mapSchemeA = ArgbColor.rgb(11693056).let { schemeA -> ColorSchemes.ColorSchemeFactory.build(schemeA, "rgb(...)", 16759593, "rgb(...)", schemeA) }
    @JvmField val mapSchemeB = ArgbColor.rgb(16708322).let { schemeB -> ColorSchemes.ColorSchemeFactory.build(schemeB, "rgb(...)", 2432789, "rgb(...)", schemeB) }
    @JvmField val mapSchemeC = ArgbColor.rgb(16768921).let { schemeC -> ColorSchemes.ColorSchemeFactory.build(schemeC, "rgb(...)", 3877912, "rgb(...)", schemeC) }
    @JvmField val mapSchemeD = ArgbColor.rgb(16759593).let { schemeD -> ColorSchemes.ColorSchemeFactory.build(schemeD, "rgb(...)", 16768921, "rgb(...)", schemeD) }
    /**
     * Passes 0 both to ArgbColor.rgb and as build's third argument; mapSchemeAm repeats exactly
     * these inputs.
     */
    @JvmField val mapSchemeE = ArgbColor.rgb(0).let { schemeE -> ColorSchemes.ColorSchemeFactory.build(schemeE, "rgb(...)", 0, "rgb(...)", schemeE) }
    /**
     * Color.argb(153, 0, 0, 0) packs alpha 153 of 255, about 60 percent opacity, with zero red,
     * green and blue. The same value is given twice to ColorSchemeUtil.create, and mapSchemeAx is
     * built from identical inputs.
     */
    @JvmField val mapSchemeF = ColorSchemeUtil.create(ArgbColor(Color.argb(153, 0, 0, 0)), ArgbColor(Color.argb(153, 0, 0, 0)))
    /**
     * The rgb value and the third build argument are the same number here, 6184542; H, I, J, L, R,
     * Y, DU and An follow the same pattern.
     */
    @JvmField val mapSchemeG = ArgbColor.rgb(6184542).let { schemeG -> ColorSchemes.ColorSchemeFactory.build(schemeG, "rgb(...)", 6184542, "rgb(...)", schemeG) }
    @JvmField val mapSchemeH = ArgbColor.rgb(11061242).let { schemeH -> ColorSchemes.ColorSchemeFactory.build(schemeH, "rgb(...)", 11061242, "rgb(...)", schemeH) }
    @JvmField val mapSchemeI = ArgbColor.rgb(5592405).let { schemeI -> ColorSchemes.ColorSchemeFactory.build(schemeI, "rgb(...)", 5592405, "rgb(...)", schemeI) }
    @JvmField val mapSchemeJ = ArgbColor.rgb(2697773).let { schemeJ -> ColorSchemes.ColorSchemeFactory.build(schemeJ, "rgb(...)", 2697773, "rgb(...)", schemeJ) }
    /**
     * K passes 14935011 then 3158064, and mapSchemeQ passes those two numbers in reverse order, so
     * editing one of the pair does not update the other.
     */
    @JvmField val mapSchemeK = ArgbColor.rgb(14935011).let { schemeK -> ColorSchemes.ColorSchemeFactory.build(schemeK, "rgb(...)", 3158064, "rgb(...)", schemeK) }
    @JvmField val mapSchemeL = ArgbColor.rgb(16777215).let { schemeL -> ColorSchemes.ColorSchemeFactory.build(schemeL, "rgb(...)", 16777215, "rgb(...)", schemeL) }
    /**
     * M's inputs (743376, then 11061242) recur unchanged in mapSchemeAc and mapSchemeAf, and
     * mapSchemeP uses them swapped; each is a separate build call.
     */
    @JvmField val mapSchemeM = ArgbColor.rgb(743376).let { schemeM -> ColorSchemes.ColorSchemeFactory.build(schemeM, "rgb(...)", 11061242, "rgb(...)", schemeM) }
    @JvmField val mapSchemeN = ArgbColor.rgb(15791353).let { schemeN -> ColorSchemes.ColorSchemeFactory.build(schemeN, "rgb(...)", 1974048, "rgb(...)", schemeN) }
    @JvmField val mapSchemeO = ArgbColor.rgb(13886461).let { schemeO -> ColorSchemes.ColorSchemeFactory.build(schemeO, "rgb(...)", 1846082, "rgb(...)", schemeO) }
    @JvmField val mapSchemeP = ArgbColor.rgb(11061242).let { schemeP -> ColorSchemes.ColorSchemeFactory.build(schemeP, "rgb(...)", 743376, "rgb(...)", schemeP) }
    @JvmField val mapSchemeQ = ArgbColor.rgb(3158064).let { schemeQ -> ColorSchemes.ColorSchemeFactory.build(schemeQ, "rgb(...)", 14935011, "rgb(...)", schemeQ) }
    @JvmField val mapSchemeR = ArgbColor.rgb(14899739).let { schemeR -> ColorSchemes.ColorSchemeFactory.build(schemeR, "rgb(...)", 14899739, "rgb(...)", schemeR) }
    @JvmField val mapSchemeS = ArgbColor.rgb(12927237).let { schemeS -> ColorSchemes.ColorSchemeFactory.build(schemeS, "rgb(...)", 15821613, "rgb(...)", schemeS) }
    @JvmField val mapSchemeT = ArgbColor.rgb(14431790).let { schemeT -> ColorSchemes.ColorSchemeFactory.build(schemeT, "rgb(...)", 15906997, "rgb(...)", schemeT) }
    @JvmField val mapSchemeU = ArgbColor.rgb(16773359).let { schemeU -> ColorSchemes.ColorSchemeFactory.build(schemeU, "rgb(...)", 2628892, "rgb(...)", schemeU) }
    @JvmField val mapSchemeV = ArgbColor.rgb(16767704).let { schemeV -> ColorSchemes.ColorSchemeFactory.build(schemeV, "rgb(...)", 4399391, "rgb(...)", schemeV) }
    @JvmField val mapSchemeW = ArgbColor.rgb(15921906).let { schemeW -> ColorSchemes.ColorSchemeFactory.build(schemeW, "rgb(...)", 3158064, "rgb(...)", schemeW) }
    @JvmField val mapSchemeX = ArgbColor.rgb(14541802).let { schemeX -> ColorSchemes.ColorSchemeFactory.build(schemeX, "rgb(...)", 3355959, "rgb(...)", schemeX) }
    @JvmField val mapSchemeY = ArgbColor.rgb(4333312).let { schemeY -> ColorSchemes.ColorSchemeFactory.build(schemeY, "rgb(...)", 4333312, "rgb(...)", schemeY) }
    @JvmField val mapSchemeZ = ArgbColor.rgb(2039583).let { schemeZ -> ColorSchemes.ColorSchemeFactory.build(schemeZ, "rgb(...)", 14935011, "rgb(...)", schemeZ) }
    /**
     * AU, BU, CU, SU and L all call build with 16777215 in both numeric positions. They are
     * separate fields, so any one can be changed without touching the rest.
     */
    @JvmField val mapSchemeAU = ArgbColor.rgb(16777215).let { schemeAU -> ColorSchemes.ColorSchemeFactory.build(schemeAU, "rgb(...)", 16777215, "rgb(...)", schemeAU) }
    @JvmField val mapSchemeBU = ArgbColor.rgb(16777215).let { schemeBU -> ColorSchemes.ColorSchemeFactory.build(schemeBU, "rgb(...)", 16777215, "rgb(...)", schemeBU) }
    @JvmField val mapSchemeCU = ArgbColor.rgb(16777215).let { schemeCU -> ColorSchemes.ColorSchemeFactory.build(schemeCU, "rgb(...)", 16777215, "rgb(...)", schemeCU) }
    @JvmField val mapSchemeDU = ArgbColor.rgb(11250603).let { schemeDU -> ColorSchemes.ColorSchemeFactory.build(schemeDU, "rgb(...)", 11250603, "rgb(...)", schemeDU) }
    @JvmField val mapSchemeEU = ArgbColor.rgb(9408399).let { schemeEU -> ColorSchemes.ColorSchemeFactory.build(schemeEU, "rgb(...)", 7697781, "rgb(...)", schemeEU) }
    @JvmField val mapSchemeFU = ArgbColor.rgb(16777215).let { schemeFU -> ColorSchemes.ColorSchemeFactory.build(schemeFU, "rgb(...)", 269897, "rgb(...)", schemeFU) }
    /**
     * GU repeats the inputs of Z, JU, KU, NU, RU, TU and VU: 2039583 for the rgb color and
     * 14935011 for the third argument.
     */
    @JvmField val mapSchemeGU = ArgbColor.rgb(2039583).let { schemeGU -> ColorSchemes.ColorSchemeFactory.build(schemeGU, "rgb(...)", 14935011, "rgb(...)", schemeGU) }
    @JvmField val mapSchemeHU = ArgbColor.rgb(16777215).let { schemeHU -> ColorSchemes.ColorSchemeFactory.build(schemeHU, "rgb(...)", 2039583, "rgb(...)", schemeHU) }
    @JvmField val mapSchemeIU = ArgbColor.rgb(16777215).let { schemeIU -> ColorSchemes.ColorSchemeFactory.build(schemeIU, "rgb(...)", 4263435, "rgb(...)", schemeIU) }
    @JvmField val mapSchemeJU = ArgbColor.rgb(2039583).let { schemeJU -> ColorSchemes.ColorSchemeFactory.build(schemeJU, "rgb(...)", 14935011, "rgb(...)", schemeJU) }
    @JvmField val mapSchemeKU = ArgbColor.rgb(2039583).let { schemeKU -> ColorSchemes.ColorSchemeFactory.build(schemeKU, "rgb(...)", 14935011, "rgb(...)", schemeKU) }
    @JvmField val mapSchemeLU = ArgbColor.rgb(6184542).let { schemeLU -> ColorSchemes.ColorSchemeFactory.build(schemeLU, "rgb(...)", 11250603, "rgb(...)", schemeLU) }
    @JvmField val mapSchemeMU = ArgbColor.rgb(16777215).let { schemeMU -> ColorSchemes.ColorSchemeFactory.build(schemeMU, "rgb(...)", 468753, "rgb(...)", schemeMU) }
    @JvmField val mapSchemeNU = ArgbColor.rgb(2039583).let { schemeNU -> ColorSchemes.ColorSchemeFactory.build(schemeNU, "rgb(...)", 14935011, "rgb(...)", schemeNU) }
    @JvmField val mapSchemeOU = ArgbColor.rgb(16777215).let { schemeOU -> ColorSchemes.ColorSchemeFactory.build(schemeOU, "rgb(...)", 269897, "rgb(...)", schemeOU) }
    @JvmField val mapSchemePU = ArgbColor.rgb(743376).let { schemePU -> ColorSchemes.ColorSchemeFactory.build(schemePU, "rgb(...)", 13886461, "rgb(...)", schemePU) }
    /**
     * QU starts from 269897, the number that FU and OU pass as their third argument after an rgb
     * input of 16777215.
     */
    @JvmField val mapSchemeQU = ArgbColor.rgb(269897).let { schemeQU -> ColorSchemes.ColorSchemeFactory.build(schemeQU, "rgb(...)", 15528958, "rgb(...)", schemeQU) }
    @JvmField val mapSchemeRU = ArgbColor.rgb(2039583).let { schemeRU -> ColorSchemes.ColorSchemeFactory.build(schemeRU, "rgb(...)", 14935011, "rgb(...)", schemeRU) }
    @JvmField val mapSchemeSU = ArgbColor.rgb(16777215).let { schemeSU -> ColorSchemes.ColorSchemeFactory.build(schemeSU, "rgb(...)", 16777215, "rgb(...)", schemeSU) }
    @JvmField val mapSchemeTU = ArgbColor.rgb(2039583).let { schemeTU -> ColorSchemes.ColorSchemeFactory.build(schemeTU, "rgb(...)", 14935011, "rgb(...)", schemeTU) }
    @JvmField val mapSchemeUU = ArgbColor.rgb(6184542).let { schemeUU -> ColorSchemes.ColorSchemeFactory.build(schemeUU, "rgb(...)", 11250603, "rgb(...)", schemeUU) }
    @JvmField val mapSchemeVU = ArgbColor.rgb(2039583).let { schemeVU -> ColorSchemes.ColorSchemeFactory.build(schemeVU, "rgb(...)", 14935011, "rgb(...)", schemeVU) }
    @JvmField val mapSchemeWU = ArgbColor.rgb(14935011).let { schemeWU -> ColorSchemes.ColorSchemeFactory.build(schemeWU, "rgb(...)", 4671303, "rgb(...)", schemeWU) }
    @JvmField val mapSchemeXU = ArgbColor.rgb(14935011).let { schemeXU -> ColorSchemes.ColorSchemeFactory.build(schemeXU, "rgb(...)", 3158064, "rgb(...)", schemeXU) }
    @JvmField val mapSchemeYU = ArgbColor.rgb(13092807).let { schemeYU -> ColorSchemes.ColorSchemeFactory.build(schemeYU, "rgb(...)", 6184542, "rgb(...)", schemeYU) }
    /**
     * The int goes straight into the ArgbColor constructor, as the Color.argb results in F do,
     * rather than through ArgbColor.rgb like the build-based fields. mapSchemeAAE uses the same
     * two constructor calls.
     */
    @JvmField val mapSchemeZU = ColorSchemeUtil.create(ArgbColor(16777215), ArgbColor(16777215))
    @JvmField val mapSchemeAa = ArgbColor.rgb(1672761).let { schemeAa -> ColorSchemes.ColorSchemeFactory.build(schemeAa, "rgb(...)", 7198092, "rgb(...)", schemeAa) }
    @JvmField val mapSchemeAb = ArgbColor.rgb(12906192).let { schemeAb -> ColorSchemes.ColorSchemeFactory.build(schemeAb, "rgb(...)", 2047784, "rgb(...)", schemeAb) }
    @JvmField val mapSchemeAc = ArgbColor.rgb(743376).let { schemeAc -> ColorSchemes.ColorSchemeFactory.build(schemeAc, "rgb(...)", 11061242, "rgb(...)", schemeAc) }
    @JvmField val mapSchemeAd = ArgbColor.rgb(1797875).let { schemeAd -> ColorSchemes.ColorSchemeFactory.build(schemeAd, "rgb(...)", 11061242, "rgb(...)", schemeAd) }
    @JvmField val mapSchemeAe = ArgbColor.rgb(25499).let { schemeAe -> ColorSchemes.ColorSchemeFactory.build(schemeAe, "rgb(...)", 8376319, "rgb(...)", schemeAe) }
    @JvmField val mapSchemeAf = ArgbColor.rgb(743376).let { schemeAf -> ColorSchemes.ColorSchemeFactory.build(schemeAf, "rgb(...)", 11061242, "rgb(...)", schemeAf) }
    @JvmField val mapSchemeAg = ArgbColor.rgb(11740702).let { schemeAg -> ColorSchemes.ColorSchemeFactory.build(schemeAg, "rgb(...)", 15906997, "rgb(...)", schemeAg) }
    @JvmField val mapSchemeAh = ArgbColor.rgb(9721600).let { schemeAh -> ColorSchemes.ColorSchemeFactory.build(schemeAh, "rgb(...)", 16759593, "rgb(...)", schemeAh) }
    @JvmField val mapSchemeAi = ArgbColor.rgb(1338414).let { schemeAi -> ColorSchemes.ColorSchemeFactory.build(schemeAi, "rgb(...)", 7198092, "rgb(...)", schemeAi) }
    @JvmField val mapSchemeAj = ArgbColor.rgb(15528958).let { schemeAj -> ColorSchemes.ColorSchemeFactory.build(schemeAj, "rgb(...)", 1846082, "rgb(...)", schemeAj) }
    @JvmField val mapSchemeAk = ArgbColor.rgb(13886461).let { schemeAk -> ColorSchemes.ColorSchemeFactory.build(schemeAk, "rgb(...)", 4280941, "rgb(...)", schemeAk) }
    @JvmField val mapSchemeAl = ArgbColor.rgb(13886461).let { schemeAl -> ColorSchemes.ColorSchemeFactory.build(schemeAl, "rgb(...)", 4280941, "rgb(...)", schemeAl) }
    @JvmField val mapSchemeAm = ArgbColor.rgb(0).let { schemeAm -> ColorSchemes.ColorSchemeFactory.build(schemeAm, "rgb(...)", 0, "rgb(...)", schemeAm) }
    @JvmField val mapSchemeAn = ArgbColor.rgb(16759593).let { schemeAn -> ColorSchemes.ColorSchemeFactory.build(schemeAn, "rgb(...)", 16759593, "rgb(...)", schemeAn) }
    /**
     * This is the only initializer with a side effect. Because object properties initialize in
     * order, every field above is already set when the service call runs, and the fields below are
     * set only after it returns.
     */
    @JvmField val mapSchemeAo = ArgbColor.rgb(16777215).let { schemeAo ->
        // Called for its side effect only; the result is not used.
        (ServiceLocator.get(MapStyleService::class.java) as MapStyleService).provider().init()
        // Unlike the build-based fields, this pairs the let-bound color with a second color,
        // ArgbColor.rgb(2105636), through ColorSchemeUtil.create. The value of the whole block is
        // this last expression.
        ColorSchemeUtil.create(schemeAo, ArgbColor.rgb(2105636))
    }
    @JvmField val mapSchemeAp = ArgbColor.rgb(16777215).let { schemeAp -> ColorSchemes.ColorSchemeFactory.build(schemeAp, "rgb(...)", 3750201, "rgb(...)", schemeAp) }
    @JvmField val mapSchemeAq = ArgbColor.rgb(15791353).let { schemeAq -> ColorSchemes.ColorSchemeFactory.build(schemeAq, "rgb(...)", 1974048, "rgb(...)", schemeAq) }
    /**
     * Ar and Aw share identical inputs (14148847, 3950673), as do X and At (14541802, 3355959),
     * and N and Aq (15791353, 1974048).
     */
    @JvmField val mapSchemeAr = ArgbColor.rgb(14148847).let { schemeAr -> ColorSchemes.ColorSchemeFactory.build(schemeAr, "rgb(...)", 3950673, "rgb(...)", schemeAr) }
    @JvmField val mapSchemeAs = ArgbColor.rgb(15331062).let { schemeAs -> ColorSchemes.ColorSchemeFactory.build(schemeAs, "rgb(...)", 2632236, "rgb(...)", schemeAs) }
    @JvmField val mapSchemeAt = ArgbColor.rgb(14541802).let { schemeAt -> ColorSchemes.ColorSchemeFactory.build(schemeAt, "rgb(...)", 3355959, "rgb(...)", schemeAt) }
    @JvmField val mapSchemeAu = ArgbColor.rgb(16317181).let { schemeAu -> ColorSchemes.ColorSchemeFactory.build(schemeAu, "rgb(...)", 1776411, "rgb(...)", schemeAu) }
    @JvmField val mapSchemeAv = ArgbColor.rgb(16777215).let { schemeAv -> ColorSchemes.ColorSchemeFactory.build(schemeAv, "rgb(...)", 1250068, "rgb(...)", schemeAv) }
    @JvmField val mapSchemeAw = ArgbColor.rgb(14148847).let { schemeAw -> ColorSchemes.ColorSchemeFactory.build(schemeAw, "rgb(...)", 3950673, "rgb(...)", schemeAw) }
    @JvmField val mapSchemeAx = ColorSchemeUtil.create(ArgbColor(Color.argb(153, 0, 0, 0)), ArgbColor(Color.argb(153, 0, 0, 0)))
    /**
     * Ay through AAC all start from 16777215 and differ only in the third build argument, which
     * rises from field to field: 2697773, 2961203, 3224634, 3290684, 3488064.
     */
    @JvmField val mapSchemeAy = ArgbColor.rgb(16777215).let { schemeAy -> ColorSchemes.ColorSchemeFactory.build(schemeAy, "rgb(...)", 2697773, "rgb(...)", schemeAy) }
    @JvmField val mapSchemeAz = ArgbColor.rgb(16777215).let { schemeAz -> ColorSchemes.ColorSchemeFactory.build(schemeAz, "rgb(...)", 2961203, "rgb(...)", schemeAz) }
    @JvmField val mapSchemeAAA = ArgbColor.rgb(16777215).let { schemeAAA -> ColorSchemes.ColorSchemeFactory.build(schemeAAA, "rgb(...)", 3224634, "rgb(...)", schemeAAA) }
    @JvmField val mapSchemeAAB = ArgbColor.rgb(16777215).let { schemeAAB -> ColorSchemes.ColorSchemeFactory.build(schemeAAB, "rgb(...)", 3290684, "rgb(...)", schemeAAB) }
    @JvmField val mapSchemeAAC = ArgbColor.rgb(16777215).let { schemeAAC -> ColorSchemes.ColorSchemeFactory.build(schemeAAC, "rgb(...)", 3488064, "rgb(...)", schemeAAC) }
    /**
     * AAD's third argument, 3224634, matches AAA's, but its rgb input is 16448511 rather than
     * 16777215.
     */
    @JvmField val mapSchemeAAD = ArgbColor.rgb(16448511).let { schemeAAD -> ColorSchemes.ColorSchemeFactory.build(schemeAAD, "rgb(...)", 3224634, "rgb(...)", schemeAAD) }
    /**
     * Built exactly as mapSchemeZU is, from two ArgbColor constructor calls on 16777215. As the
     * last field, it is set only after the service call in mapSchemeAo has returned.
     */
    @JvmField val mapSchemeAAE = ColorSchemeUtil.create(ArgbColor(16777215), ArgbColor(16777215))
}
