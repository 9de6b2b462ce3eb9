/*
 * Wraps Glide's RequestBuilder so that every chained option and load call keeps the static type
 * GlideRequestBuilder, and callers can chain the overridden methods without casting. Each override
 * only calls the superclass method and casts its result; the class adds no state and no behavior
 * of its own. The casts hold while the superclass returns this builder or a copy of it, since a
 * copy made through Object.clone keeps the runtime class. A result of any other class would throw
 * ClassCastException inside the override. GlideRequests.as creates these builders, so every typed
 * request it hands out is one of them.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 项目内的RequestBuilder，链式调用都返回本类型
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Like every override below, this returns whatever the superclass returns, only narrowed by
     * the cast; the listener receives resources of TranscodeType, the type fixed when
     * GlideRequests built this builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * Accepts any BaseRequestOptions, so both a plain RequestOptions and a GlideRequestOptions can
     * be merged into the chain.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean z) {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(z);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int i) {
        return (GlideRequestBuilder<TranscodeType>) super.error(i);
    }

    /**
     * The three model setters store the model and mark it set directly on this builder without
     * copying it.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Overloads are chosen by static type, so a Uri or String held in an Object variable reaches
     * this overload rather than the typed ones below and above.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * Width and height go to the superclass unchanged, so their allowed range is whatever the
     * superclass enforces.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The type parameter Y ties value to the option's declared type, so a mismatched pair is
     * rejected at compile time before it reaches the superclass.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float multiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean z) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(z);
    }

    /**
     * super.transform uses the two-argument overload with true, like the options class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Takes the superclass's four arguments and stores nothing itself; GlideRequests.as passes its
     * inherited glide, itself as the request manager, the resource class and its context.
     */
    public GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returning GlideRequestBuilder lets a cloned builder keep chaining the overrides above; the
     * cast holds because a copy made through Object.clone has the same runtime class as this
     * builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
