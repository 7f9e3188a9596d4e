/*
 * Dialog that shows the emergency call layout. Tapping btnEmergency runs the supplied callback and
 * then dismisses the dialog, so the callback runs while the dialog is still showing.
 */
package com.bralenor.driver.presentation.custom

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.bralenor.driver.R

class EmergencyCallDialog(
    val activity: Activity,
    private val onCallback: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.emergency_call_dialog)
        // The cast throws if btnEmergency is missing or is not a TextView.
        val dialogBotton = this.findViewById(R.id.btnEmergency) as TextView
        dialogBotton.setOnClickListener {
            onCallback.invoke()
            dismiss()
        }
    }
}
