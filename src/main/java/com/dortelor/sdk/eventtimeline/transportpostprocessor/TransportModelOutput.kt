/*
 * Carries the model's per-event mode indices and probability rows back to the post-processor.
 */
package com.dortelor.sdk.eventtimeline.transportpostprocessor

import com.dortelor.sdk.ondevicecommon.ModelOutput

class TransportModelOutput(
    val transportModes: IntArray,
    val probablities: Array<FloatArray>,
) : ModelOutput()
