/*
 * LinearLayout that inflates the bullet binding into itself and exposes the bullet text view's
 * text as a read/write text property.
 */
package com.bralenor.driver.presentation.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.BulletBinding

class BulletLayout(context: Context) : LinearLayout(context) {
    private val binding = BulletBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence
        get() = binding.bulletTextView.text
        set(value) {
            binding.bulletTextView.text = value
        }
}
