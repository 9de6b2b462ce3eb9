/*
 * Subclasses Glide's RequestOptions so that chained option calls return GlideRequestOptions
 * instead of the base type, mirroring GlideRequestBuilder's overrides for a standalone options
 * object. Every override defers to the superclass and only narrows the result by a cast, which
 * would throw ClassCastException if the superclass returned an object of another class.
 * GlideRequests.setRequestOptions wraps any other RequestOptions into a new instance of this
 * class, so the request manager's defaults always have this type. The class is final, so no
 * subtype can change these return types.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 项目内的RequestOptions，链式调用都返回本类型
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Chains should continue from the returned object, as with every method here: the cast only
     * narrows whatever instance the superclass hands back, and that instance need not be the
     * receiver.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * The cast after super.clone holds because a copy made through Object.clone keeps the runtime
     * class GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * super.lock sets the locked flag on this very object and returns it rather than a copy.
     */
    @Override
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions placeholder(int i) {
        return (GlideRequestOptions) super.placeholder(i);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean z) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions error(int i) {
        return (GlideRequestOptions) super.error(i);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Y binds the value to the option's declared type, so a wrongly typed value fails at compile
     * time rather than inside the superclass.
     */
    @Override
    public <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean z) {
        return (GlideRequestOptions) super.skipMemoryCache(z);
    }

    /**
     * super.transform goes through the two-argument overload with true.
     */
    @Override
    public GlideRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * GlideRequests.setRequestOptions calls this on a fresh instance to copy another
     * RequestOptions' settings into this type, so the result carries those settings along with
     * this class's return types.
     */
    @Override
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }
}
