/*
 * Narrows Glide's RequestOptions to its own type, so option chains and static factories keep
 * returning SvgRequestOptions and callers never cast. Every instance override forwards to the
 * RequestOptions method and casts the result. That result is this object or, once auto-clone is
 * on, a copy made by clone, and the clone keeps the runtime class, so the cast holds. Static
 * factories build a fresh instance per call, except six no-argument ones that build one shared
 * instance on first use, store it in a static field and mark it auto-cloning. Apart from those six
 * statics, all state lives in the Glide base class.
 */
package com.bralenor.driver.util.svgutil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class SvgRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each stays null until its factory first runs. From then on it holds the one shared,
     * auto-cloning instance that the factory returns on every later call.
     */
    private static SvgRequestOptions centerCropTransform;
    private static SvgRequestOptions centerInsideTransform;
    private static SvgRequestOptions circleCropTransform;
    private static SvgRequestOptions fitCenterTransform;
    private static SvgRequestOptions noAnimation;
    private static SvgRequestOptions noTransformation;
    /**
     * The transformation is required, not optional, so a load whose resource type it cannot handle
     * fails instead of skipping it.
     */
    @CheckResult
    @NonNull
    public static SvgRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new SvgRequestOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions centerCropTransform() {
        if (centerCropTransform == null) {
            // autoClone locks the shared object, so a caller chaining .override(64) on it gets a
            // modified copy and the cached center-crop options stay as built.
            centerCropTransform = new SvgRequestOptions().centerCrop().autoClone();
        }

        return centerCropTransform;
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions centerInsideTransform() {
        if (centerInsideTransform == null) {
            centerInsideTransform = new SvgRequestOptions().centerInside().autoClone();
        }

        return centerInsideTransform;
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions circleCropTransform() {
        // Same build-once pattern as centerCropTransform; circleCrop crops to a circle and leaves
        // the pixels outside it transparent.
        if (circleCropTransform == null) {
            circleCropTransform = new SvgRequestOptions().circleCrop().autoClone();
        }
        return circleCropTransform;
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
        // Sets the class Glide must produce, for example Bitmap.class to get a bitmap instead of a
        // drawable. Decoders and transformations are chosen to match it.
        return new SvgRequestOptions().decode(clazz);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions diskCacheStrategyOf(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return new SvgRequestOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new SvgRequestOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new SvgRequestOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 value is a hint passed to bitmap compression along with the format from
        // encodeFormatOf. Android's lossless PNG format ignores it.
        return new SvgRequestOptions().encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions errorOf(@Nullable Drawable errorDrawable) {
        return new SvgRequestOptions().error(errorDrawable);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions fitCenterTransform() {
        if (fitCenterTransform == null) {
            fitCenterTransform = new SvgRequestOptions().fitCenter().autoClone();
        }

        return fitCenterTransform;
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions formatOf(@NonNull DecodeFormat format) {
        return new SvgRequestOptions().format(format);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        // Picks a video frame by its time in microseconds, so 2_000_000 asks for the frame at two
        // seconds.
        return new SvgRequestOptions().frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions noAnimation() {
        if (noAnimation == null) {
            noAnimation = new SvgRequestOptions().dontAnimate().autoClone();
        }

        return noAnimation;
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions noTransformation() {
        // dontTransform leaves the options with no transformation at all; the result is cached and
        // auto-cloned as in centerCropTransform.
        if (noTransformation == null) {
            noTransformation = new SvgRequestOptions().dontTransform().autoClone();
        }

        return noTransformation;
    }

    @CheckResult
    @NonNull
    public static <T> SvgRequestOptions option(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // The generic T ties the value's type to the option's, so a mismatched value fails at
        // compile time rather than when Glide reads it.
        return new SvgRequestOptions().set(option, value);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions overrideOf(int width, int height) {
        return new SvgRequestOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions placeholderOf(@Nullable Drawable placeholderDrawable) {
        return new SvgRequestOptions().placeholder(placeholderDrawable);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions priorityOf(@NonNull Priority priority) {
        return new SvgRequestOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions signatureOf(@NonNull com.bumptech.glide.load.Key signature) {
        return new SvgRequestOptions().signature(signature);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions sizeMultiplierOf(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Glide throws IllegalArgumentException for values outside 0 to 1; a value of 0.5 loads
        // the image at half the target width and height.
        return new SvgRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new SvgRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions timeoutOf(@IntRange(from = 0) int value) {
        // The value is in milliseconds and bounds network fetches such as HTTP requests.
        return new SvgRequestOptions().timeout(value);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions errorOf(@DrawableRes int resourceId) {
        return new SvgRequestOptions().error(resourceId);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions overrideOf(int size) {
        // One size sets both sides, so overrideOf(64) requests the same 64 by 64 pixel target as
        // overrideOf(64, 64).
        return new SvgRequestOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static SvgRequestOptions placeholderOf(@DrawableRes int resourceId) {
        return new SvgRequestOptions().placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Copies in only the values explicitly set on requestOptions. Those overwrite the matching
        // values here, while unset ones keep their current settings.
        return (SvgRequestOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public SvgRequestOptions autoClone() {
        // Locks this object and turns on auto-cloning, so from then on each modifier returns a
        // changed copy. The cached factories above depend on this.
        return (SvgRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions centerCrop() {
        return (SvgRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions centerInside() {
        return (SvgRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions circleCrop() {
        return (SvgRequestOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions decode(@NonNull Class<?> clazz) {
        return (SvgRequestOptions) super.decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions disallowHardwareConfig() {
        // Stops Glide from decoding into Bitmap.Config.HARDWARE, whose pixels cannot be read back
        // or drawn on a software Canvas.
        return (SvgRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (SvgRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions dontAnimate() {
        return (SvgRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions dontTransform() {
        return (SvgRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (SvgRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (SvgRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (SvgRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions fitCenter() {
        return (SvgRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions format(@NonNull DecodeFormat format) {
        return (SvgRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (SvgRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public SvgRequestOptions lock() {
        // Once locked, any modifier call throws IllegalStateException unless autoClone was also
        // called; clone gives an editable copy.
        return (SvgRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, a load that finds nothing in the memory or disk cache fails instead of
        // fetching from the source.
        return (SvgRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions optionalCenterCrop() {
        // The optional forms apply only to resource types Glide can transform and skip the rest.
        // By contrast, centerCrop makes the load fail for an unknown type.
        return (SvgRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions optionalCenterInside() {
        return (SvgRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions optionalCircleCrop() {
        return (SvgRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions optionalFitCenter() {
        return (SvgRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions priority(@NonNull Priority priority) {
        return (SvgRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> SvgRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (SvgRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (SvgRequestOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions sizeMultiplier(
        @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (SvgRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // Skipping the memory cache leaves disk caching as set by diskCacheStrategy.
        return (SvgRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions theme(@Nullable Resources.Theme theme) {
        // Used to resolve drawable resource ids, such as those passed to placeholder, error or
        // fallback.
        return (SvgRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions timeout(@IntRange(from = 0) int timeout) {
        return (SvgRequestOptions) super.timeout(timeout);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final SvgRequestOptions transforms(@NonNull Transformation<Bitmap>... transforms) {
        // @SafeVarargs is only permitted on methods that cannot be overridden, so this method and
        // the varargs transform are final.
        return (SvgRequestOptions) super.transforms(transforms);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions useAnimationPool(boolean useAnimationPool) {
        // When true, the load runs on Glide's animation executor instead of its usual source
        // executor.
        return (SvgRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions useUnlimitedSourceGeneratorsPool(
            boolean useUnlimitedSourceGeneratorsPool) {
        // When true, source loading uses an unbounded executor instead of the default limited one.
        return (SvgRequestOptions) super.useUnlimitedSourceGeneratorsPool(
                useUnlimitedSourceGeneratorsPool);
    }

    @Override
    @CheckResult
    public SvgRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy, which carries every option set so
        // far, casts back to SvgRequestOptions.
        return (SvgRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions error(@Nullable Drawable drawable) {
        return (SvgRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions fallback(@Nullable Drawable drawable) {
        // The fallback shows when the model being loaded is null, while error shows when a load
        // fails.
        return (SvgRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (SvgRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions override(int width, int height) {
        // Sizes are in pixels; passing Target.SIZE_ORIGINAL for either side keeps the source
        // dimension.
        return (SvgRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions placeholder(@Nullable Drawable drawable) {
        return (SvgRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions error(@DrawableRes int resourceId) {
        return (SvgRequestOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions fallback(@DrawableRes int resourceId) {
        return (SvgRequestOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> SvgRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                                @NonNull Transformation<Y> transformation) {
        // The transformation runs only for resources of resourceClass and is not required, so
        // other types load untransformed.
        return (SvgRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions override(int size) {
        return (SvgRequestOptions) super.override(size);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions placeholder(@DrawableRes int resourceId) {
        return (SvgRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public SvgRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (SvgRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final SvgRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Two or more transformations are combined and applied in argument order, each to the
        // previous result. A single one behaves like the single-argument form, and an empty array
        // leaves the options unchanged.
        return (SvgRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> SvgRequestOptions transform(@NonNull Class<Y> resourceClass,
                                        @NonNull Transformation<Y> transformation) {
        // The transformation is registered for resourceClass only and marked required, so a load
        // whose resource type has no transformation fails.
        return (SvgRequestOptions) super.transform(resourceClass, transformation);
    }
}
