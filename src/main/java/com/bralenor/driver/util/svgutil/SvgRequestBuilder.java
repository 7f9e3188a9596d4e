/*
 * Wraps Glide's RequestBuilder so that every option, load and thumbnail call returns
 * SvgRequestBuilder instead of the base type, which lets callers keep chaining on this subclass.
 * Each override only delegates to the superclass and casts its result. The cast holds because the
 * superclass returns either this builder or a clone of it, and a clone keeps the runtime class.
 * Instances come from this package: SvgRequestManager.as creates them for new requests, and the
 * copy constructor creates them when a download-only File request is derived from an existing
 * builder.
 */
package com.bralenor.driver.util.svgutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the resource type handed to targets, such as Drawable, Bitmap or File. It is
 * fixed when the builder is constructed, and only the copy constructor produces a builder with a
 * different one.
 */
public class SvgRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Starts a fresh builder with no model. SvgRequestManager.as calls this once for each new
     * request and passes itself as requestManager, from which the superclass takes default options
     * and listeners.
     */
    SvgRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies the model, options and settings of other into a builder for a different transcode
     * class. getDownloadOnlyRequest uses this to turn the current request into one that yields a
     * File.
     */
    SvgRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @CheckResult
    @Override
    protected SvgRequestBuilder<File> getDownloadOnlyRequest() {
        // The copy keeps this builder's model and settings, then DOWNLOAD_ONLY_OPTIONS from the
        // superclass is applied on top and overrides them. Building an SvgRequestBuilder here,
        // rather than a plain RequestBuilder, keeps download-only requests in this subclass.
        return new SvgRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Unlike listener, this keeps any listeners already added and appends the new one.
        return (SvgRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @SuppressWarnings("unused")
    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> autoClone() {
        // After this call, each later option call works on a clone and returns it, so the instance
        // the caller holds stays unchanged. Always chain from the returned value rather than
        // reusing the old reference.
        return (SvgRequestBuilder<TranscodeType>) super.autoClone();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> centerCrop() {
        // centerCrop, centerInside, circleCrop and fitCenter register a required Bitmap
        // transformation. The optional variants further down skip resource types that cannot be
        // transformed instead of failing the load.
        return (SvgRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> centerInside() {
        return (SvgRequestBuilder<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> circleCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (SvgRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (SvgRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> dontAnimate() {
        return (SvgRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> dontTransform() {
        // Removes every transformation set earlier in the chain, including those from centerCrop
        // or fitCenter, so call it before adding new ones.
        return (SvgRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (SvgRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (SvgRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality applies to Bitmaps written with encodeFormat. The 0 to 100 range comes from the
        // annotation only, and this override passes the value through unchecked.
        return (SvgRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> fitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (SvgRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Sets the time, in microseconds, of the video frame to take. The annotation requires zero
        // or more.
        return (SvgRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Replaces all listeners added before, including those from addListener. Passing null
        // clears them.
        return (SvgRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> lock() {
        // Locks the options so that later changes throw, which is why the method has no
        // CheckResult. After lock, only clone or autoClone allow further changes.
        return (SvgRequestBuilder<TranscodeType>) super.lock();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, the request fails instead of fetching from the source when neither the memory
        // cache nor the disk cache holds the resource.
        return (SvgRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> optionalCenterInside() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> optionalFitCenter() {
        return (SvgRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (SvgRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> SvgRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // A second call with the same option replaces the earlier value.
        return (SvgRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key is mixed into cache keys, so changing it makes earlier cached results for the
        // same model miss.
        return (SvgRequestBuilder<TranscodeType>) super.signature(key);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size; for example, 0.5 with a 200 by 100 target loads at 100 by 50.
        // The 0 to 1 range is annotated but not checked here.
        return (SvgRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (SvgRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @SuppressWarnings("unused")
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (SvgRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        // Timeout in milliseconds for fetchers that honour it, such as network loads.
        return (SvgRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    @Deprecated
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (SvgRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType lets transition options written for a supertype of
        // TranscodeType be used here.
        return (SvgRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (SvgRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (SvgRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges only the options that requestOptions has set over the current ones; options it
        // leaves unset keep their present values.
        return (SvgRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        // The fallback is shown when the model is null, whereas error is shown when a load fails.
        return (SvgRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (SvgRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at exactly width by height pixels instead of the target's measured size.
        return (SvgRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> clone() {
        // Copies the options so the copy can change without touching this builder. The copy keeps
        // the SvgRequestBuilder class, which the cast relies on.
        return (SvgRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (SvgRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> SvgRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> transformation) {
        return (SvgRequestBuilder<TranscodeType>) super.optionalTransform(transcodeClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> override(int size) {
        // Same as override(size, size); for example, 64 loads a 64 by 64 image.
        return (SvgRequestBuilder<TranscodeType>) super.override(size);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (SvgRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Unlike optionalTransform, a resource type with no matching transformation makes the load
        // fail.
        return (SvgRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnail) {
        // Runs the given request alongside the main one and shows its result until the main result
        // arrives. Passing null removes any thumbnail set earlier.
        return (SvgRequestBuilder<TranscodeType>) super.thumbnail(thumbnail);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformation) {
        return (SvgRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (SvgRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @SafeVarargs
    @CheckResult
    @Override
    public final SvgRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        // Declared final because SafeVarargs is only allowed on methods that cannot be overridden.
        return (SvgRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> SvgRequestBuilder<TranscodeType> transform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> transformation) {
        return (SvgRequestBuilder<TranscodeType>) super.transform(transcodeClass, transformation);
    }

    @NonNull
    @Override
    public SvgRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // Starts builder only when the main request fails, and shows its result in place of an
        // error drawable.
        return (SvgRequestBuilder<TranscodeType>) super.error(builder);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
        // Accepts the thumbnails as a list instead of varargs.
        return (SvgRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> error(@Nullable Object placeholder) {
        return (SvgRequestBuilder<TranscodeType>) super.error(placeholder);
    }

    @Deprecated
    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at sizeMultiplier of the target size as a thumbnail; for example,
        // 0.25 with a 400 pixel target loads at 100 pixels.
        return (SvgRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Sets the model. A later load call replaces it, and only the last model is requested.
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // The superclass also turns off disk caching here, because the bitmap is already in
        // memory.
        return (SvgRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (SvgRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (SvgRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (SvgRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (SvgRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (SvgRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (SvgRequestBuilder<TranscodeType>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        // The byte array itself is the model, so it is decoded directly rather than fetched.
        return (SvgRequestBuilder<TranscodeType>) super.load(model);
    }
}
