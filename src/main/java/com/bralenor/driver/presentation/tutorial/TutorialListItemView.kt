/*
 * Shows one tutorial list entry as a text line with an optional icon. The icon is loaded with
 * Glide from a URL passed through buildConfigLink. With no usable URL, only the text is set.
 */
package com.bralenor.driver.presentation.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bralenor.driver.util.extensions.buildConfigLink
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank
import app.binding.TutorialListItemBinding

class TutorialListItemView(context: Context) : LinearLayout(context) {

	val binding = TutorialListItemBinding.inflate(
		LayoutInflater.from(context), this, true
	)

	fun bind(iconUrl: String?, text: String) {
		binding.tutorialListItemTextView.text = text

		// The explicit null check lets the compiler treat iconUrl as a non-null String in the load
		// call below.
		if (!iconUrl.isNullOrBlank() && iconUrl != null) {
			Glide.with(this)
				.load(iconUrl.buildConfigLink(context))
				.into(binding.tutorialListItemImageView)
		}
	}
}
