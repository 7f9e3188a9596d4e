/*
 * Holds the three batched float tensors, one row per event, that feed the transport
 * post-processing model.
 */
package com.dortelor.sdk.eventtimeline.transportpostprocessor

import com.dortelor.sdk.ondevicecommon.ModelInput

class TransportModelInput(
    val probabilities: Array<FloatArray>,
    val locations: Array<Array<FloatArray>>,
    val gisFeatures: Array<Array<FloatArray>>
) : ModelInput()
