/*
 * A tile view that inflates the badged card item into itself on construction. Each bind call fills
 * in the icon, the title in a semi-bold font, the new badge and a click action for the whole tile.
 */
package com.bralenor.driver.presentation.more.tiles

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bralenor.driver.R
import app.binding.BadgedCardItemBinding

class TileItemLayout(context: Context) : LinearLayout(context) {

    var binding: BadgedCardItemBinding = BadgedCardItemBinding.inflate(LayoutInflater.from(context), this, true)
    fun bind(drawable: Drawable?, name: String?, showNewBadge: Boolean, clickListener: () -> Unit) {
        binding.image.setImageDrawable(drawable)
        binding.title.text = name
        // GONE rather than INVISIBLE, so a tile without the badge leaves no empty space for it.
        binding.newBadge.visibility = if (showNewBadge) View.VISIBLE else View.GONE
        binding.title.typeface = ResourcesCompat.getFont(context, R.font.barlow_semi_bold)

        // Replaces any earlier listener, so a recycled tile runs only the action of its latest
        // bind.
        setOnClickListener { clickListener.invoke() }
    }
}
