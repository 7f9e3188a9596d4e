/*
 * Replaces Glide's RequestManager so that the requests it builds are SvgRequestBuilder instances
 * and its stored default options are SvgRequestOptions. The method as creates the builder
 * directly. The other as, download and load methods reuse superclass logic that goes through as,
 * which is why their casts hold. setRequestOptions converts any plain RequestOptions it receives,
 * including those passed through setDefaultRequestOptions.
 */
package com.bralenor.driver.util.svgutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Requests started through this manager are paused, resumed and cleared along with the Lifecycle
 * passed to the constructor.
 */
public class SvgRequestManager extends RequestManager {

    @SuppressWarnings("WeakerAccess")
    public SvgRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the subclass type are stored as given. Any other RequestOptions is
        // copied into a new SvgRequestOptions so the stored defaults keep that type; for example,
        // a plain RequestOptions with centerCrop becomes an SvgRequestOptions carrying centerCrop.
        if (toSet instanceof SvgRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new SvgRequestOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public SvgRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener applies to every request this manager starts afterwards.
        return (SvgRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    @NonNull
    @Override
    public synchronized SvgRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Merges requestOptions into the current defaults rather than replacing them. The method
        // is synchronized to match the superclass method it overrides.
        return (SvgRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> SvgRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Each call returns a new builder bound to this manager, so options set on one request
        // never reach another.
        return new SvgRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Bitmap> asBitmap() {
        // The superclass builds this result through as, so it is an SvgRequestBuilder and the cast
        // holds; the same applies to the other as methods below.
        return (SvgRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> asDrawable() {
        return (SvgRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<File> asFile() {
        return (SvgRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<GifDrawable> asGif() {
        return (SvgRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    public synchronized SvgRequestManager clearOnStop() {
        // Requests are cleared, not just paused, when the lifecycle stops.
        return (SvgRequestManager) super.clearOnStop();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<File> download(@Nullable Object model) {
        return (SvgRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<File> downloadOnly() {
        return (SvgRequestBuilder<File>) super.downloadOnly();
    }

    @SuppressWarnings("unused")
    @NonNull
    @Override
    public synchronized SvgRequestManager setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // Replaces the defaults outright. The value passes through setRequestOptions above and is
        // wrapped if needed.
        return (SvgRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload here starts from asDrawable, so the results are Drawables whatever
        // the model type.
        return (SvgRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (SvgRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable String string) {
        return (SvgRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (SvgRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable File file) {
        return (SvgRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (SvgRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable URL url) {
        return (SvgRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (SvgRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<Drawable> load(@Nullable Object model) {
        return (SvgRequestBuilder<Drawable>) super.load(model);
    }
}
