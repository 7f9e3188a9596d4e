/*
 * Wraps the model's integer prediction; only the value 1 means the phone is in use.
 */
package com.dortelor.sdk.drivinginsights.phoneusagedetection

import com.dortelor.sdk.ondevicecommon.ModelOutput

class PhoneUsagePrediction(val prediction: Int) : ModelOutput() {
    val isPhoneInUse: Boolean
        get() = prediction == 1
}
