/*
 * Adapts Glide's request callbacks to an ImageLoadListener. Each outcome is posted as a runnable
 * to the given executor rather than handled inline on the thread that delivers the callback.
 */
package com.google.android.libraries.navigation.internal.imageloading

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.libraries.navigation.internal.image.ImageLoadListener
import java.util.concurrent.Executor

/**
 * Listener for Glide image loading.
 */
@Deprecated("Just use the Future API.")
class BitmapRequestListener(
    val listener: ImageLoadListener,
    private val executor: Executor
) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        executor.execute(ListenerFailureRunnable(listener))
        // Returning true marks the event as handled, so Glide does not also notify the target.
        return true
    }
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // The runnable gets this whole listener object rather than only the ImageLoadListener.
        executor.execute(ResourceReadyRunnable(this, resource))
        return true
    }
}
