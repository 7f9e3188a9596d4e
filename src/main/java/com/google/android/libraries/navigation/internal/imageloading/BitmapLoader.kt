/*
 * Starts a Glide bitmap load for a URL and returns Glide's FutureTarget for the result. A
 * BitmapRequestListener is attached to the request so that the ImageLoadListener also hears about
 * success or failure through the UI executor.
 */
package com.google.android.libraries.navigation.internal.imageloading

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.FutureTarget
import com.google.android.libraries.navigation.internal.image.ImageLoadListener
import java.util.concurrent.Executor

/**
 * Class that is used to load a {@link Bitmap} with Glide.
 *
 */
@Deprecated("There is no use case for this in GMM. (for migration purposes only)")
class BitmapLoader(context: Context, private val uiExecutor: Executor) {
    /**
     * Glide.with ties these requests to the lifecycle of the given context.
     */
    private val requestManager: RequestManager = Glide.with(context)

    /**
     * Load photo into an internal bitmap target with Glide requests and return
     * the {@link FutureTarget}.
     */
    fun loadBitmap(url: String, listener: ImageLoadListener): FutureTarget<Bitmap> {
        val request: RequestBuilder<Bitmap> = requestManager.asBitmap()
            .load(UrlKeyFactory.create(url))
            .addListener(BitmapRequestListener(listener, uiExecutor))
        // FIT_CENTER lets Glide decode a smaller bitmap that fits the requested size while keeping
        // its aspect ratio.
        request.downsample(DownsampleStrategy.FIT_CENTER)

        // submit() with no arguments asks for the image at its original size.
        return request.submit()
    }

    companion object UrlKeyFactory {
        fun create(url: String): Any {
            // Only non-empty URLs are wrapped in GlideUrl; an empty string is passed on as the
            // model itself.
            return if (url.isNotEmpty()) GlideUrl(url) else url
        }
    }
}
