/*
 * Saves and reads a single float probability through the injected TipDao.
 */
package com.dortelor.sdk.drivinginsights.transportoccupantroledetection

import com.dortelor.sdk.inject.Injectable

internal class OccupantRoleProbability : Injectable<TipDao>(TipDao::class.java) {
    fun setProbability(prob: Float) {
        get().save(prob)
    }

    fun getProbability(): Float = get().load()
}
