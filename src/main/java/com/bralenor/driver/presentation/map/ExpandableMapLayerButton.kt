/*
 * Provides a map layer picker: an initial button opens or closes an expandable panel holding
 * default, hybrid and satellite layer buttons, all from LayerSelectorBinding. The host passes one
 * callback to each layer setter, and it must call setOnExpandButtonClickListener for the panel to
 * open at all. Each layer click runs its callback first and then collapses the panel. The view's
 * outline is rebuilt as a plain rectangle each time the view's size changes.
 */
package com.bralenor.driver.presentation.map

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.bralenor.mobile.commons.util.extensions.setOnSingleClickListener
import app.binding.LayerSelectorBinding

class ExpandableMapLayerButton(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {
    private val binding: LayerSelectorBinding
    init {
        binding = LayerSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Outline follows the view's current bounds
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A new provider is needed on each resize because it captures the size it is given. For
        // example, a 200 by 80 view gets the outline rectangle (0, 0, 200, 80).
        outlineProvider = RectOutlineProvider(w, h)
    }

    fun setOnDefaultLayerButtonClickListener(function: () -> Unit) {
        binding.defaultLayerButton.setOnSingleClickListener {
            function.invoke()
            binding.expandableLayout.collapse()
        }
    }

    /**
     * Until this is called, the initial button has no listener and the panel never toggles.
     */
    fun setOnExpandButtonClickListener() {
        binding.initialLayerButton.setOnSingleClickListener {
            binding.expandableLayout.toggle()
        }
    }

    fun setOnHybridLayerButtonClickListener(function: () -> Unit) {
        binding.hybridLayerButton.setOnSingleClickListener {
            function.invoke()
            binding.expandableLayout.collapse()
        }
    }

    fun setOnSatelliteLayerButtonClickListener(function: () -> Unit) {
        binding.satelliteLayerButton.setOnSingleClickListener {
            function.invoke()
            binding.expandableLayout.collapse()
        }
    }

    /**
     * Uses the size stored at creation instead of reading the view passed in. When the outline is
     * null, it does nothing.
     */
    inner class RectOutlineProvider(private val width: Int, private val height: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRect(0,0, width,height)
        }
    }
}
