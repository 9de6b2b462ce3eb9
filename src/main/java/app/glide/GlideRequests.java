/*
 * Acts as the project's Glide request manager: it builds every typed request as a
 * GlideRequestBuilder and keeps its default options as a GlideRequestOptions. The method as is the
 * single place where builders are created. asBitmap, asDrawable and asGif cast the superclass
 * result, which holds as long as the superclass starts each of them from as. The Uri and String
 * load shortcuts go through asDrawable.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 项目内的RequestManager，创建的都是GlideRequestBuilder
 */
public class GlideRequests extends RequestManager {
    /**
     * Passes this instance as the builder's request manager, together with the inherited glide and
     * context fields.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        // super.asGif starts from as(GifDrawable.class) and applies the shared gif decode options.
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        // Uri and String loads both go through asDrawable(), so they share its defaults.
        return (GlideRequestBuilder<Drawable>) asDrawable().load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) asDrawable().load(string);
    }

    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * A GlideRequestOptions is passed through as it is; any other options are applied onto a fresh
     * instance, so the superclass only ever stores the project type.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // 统一转成项目内的GlideRequestOptions
        super.setRequestOptions(!(requestOptions instanceof GlideRequestOptions) ? new GlideRequestOptions().apply(requestOptions) : requestOptions);
    }
}
