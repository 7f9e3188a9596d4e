/*
 * Shows one tutorial step by putting its title and summary into an inflated layout and, when the
 * step has an image URL, loading that image with Glide. The view attaches its own layout at
 * construction. It is reused through bind and onViewRecycled, which clears the picture before
 * reuse.
 */
package com.bralenor.driver.presentation.tutorial

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bralenor.driver.config.models.tutorial.TutorialDetail
import com.bralenor.driver.util.extensions.buildConfigLink
import com.bralenor.mobile.commons.util.extensions.isNullOrBlank
import app.binding.TutorialItemBinding

class TutorialDetailView(context: Context) : LinearLayout(context) {

	val binding = TutorialItemBinding.inflate(
		LayoutInflater.from(context), this, true
	)

	/**
	 * Returns the Glide target when an image load starts, or null when androidUrl is null or
	 * blank; the text fields are filled in either case.
	 */
	fun bind(tutorialDetail: TutorialDetail): ViewTarget<ImageView, Drawable>? = with(binding) {
		tutorialTitleTextView.text = tutorialDetail.title
		tutorialSummaryTextView.text = tutorialDetail.summary

		tutorialDetail.androidUrl.takeIf { !it.isNullOrBlank() }?.let {
			Glide.with(this@TutorialDetailView)
				.load(it.buildConfigLink(context))
				.into(tutorialDetailImageView)
		}
	}

	/**
	 * Empties the image so a reused view shows no earlier picture until the next bind loads one.
	 */
	fun onViewRecycled() {
		binding.tutorialDetailImageView.setImageBitmap(null)
	}
}
