/*
 * Receives the Drawable that Glide loads for one page of the FloatingView image viewer and reports
 * loading, failure and success to the viewer through showState with the item's position. On
 * success it sizes the image to the viewer's full width, with a height that keeps the drawable's
 * aspect ratio, and tags it as horizontal or vertical. It then either animates the image into that
 * state or applies the state at once and fades the image in. Every callback reads the viewer, the
 * position and the image view from the ImageItem held in imageHolder.
 */
package app.glide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import view.animation.FloatingView;
import view.animation.R;
import view.animation.ViewStateAnimator;

/**
 * 把Glide加载到的图片交给图片查看器显示的Target
 */
public class ImageViewDrawableTarget extends SimpleTarget<Drawable> {

    /**
     * Expected to be an ImageItem; every callback casts it and throws otherwise.
     */
    public final FloatingView.ImageHolder imageHolder;

    public ImageViewDrawableTarget(ImageLoadingCallback callback, FloatingView.ImageHolder holder) {
        imageHolder = holder;
    }


    /**
     * A failure passes true as showState's second argument for this position; the image view keeps
     * whatever drawable it already had.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        FloatingView.ImageItem item = (FloatingView.ImageItem) imageHolder;
        item.viewer.showState(item.position, true, false);
    }

    /**
     * The third showState argument is true only while the image view has no drawable yet, so a
     * page that already shows an image is reported differently from an empty one.
     */
    @Override
    public void onLoadStarted(Drawable placeholderDrawable) {
        FloatingView.ImageItem item = (FloatingView.ImageItem) imageHolder;
        item.viewer.showState(item.position, false, item.image.getDrawable() == null);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        FloatingView.ImageItem item = (FloatingView.ImageItem) imageHolder;
        int w = resource.getIntrinsicWidth();
        int h = resource.getIntrinsicHeight();
        FloatingView viewer = item.viewer;
        int viewerWidth = viewer.viewerWidth;
        int viewerHeight = viewer.viewerHeight;
        int minusY = 0;
        int newHeight = 0;
        // 按查看器宽度等比缩放，宽图垂直居中
        if (1.0f * w / h > 1.0f * viewerWidth / viewerHeight) {
            newHeight = (int) ((float) viewerWidth / w * h);
            minusY = (viewerHeight - newHeight) / 2;
            item.image.setTag(R.id.image_orientation, "horizontal");
        } else {
            newHeight = (int) ((float) viewerWidth / w * h);
            item.image.setTag(R.id.image_orientation, "vertical");
        }
        item.image.setImageDrawable(resource);
        item.viewer.showState(item.position, false, false);
        // The width, height and both translations of the captured state are replaced with the
        // computed values before the state is animated to or applied.
        ViewStateAnimator viewState = ViewStateAnimator.captureState(item.image, ViewStateAnimator.DEFAULT_TAG);
        viewState.width = viewerWidth;
        viewState.height = newHeight;
        viewState.translationX = 0;
        viewState.translationY = minusY;
        // Depending on item.animate, the viewer animates to the computed state, or the state is applied
        // at once and the image fades in.
        if (item.animate) {
            item.viewer.animateTo(item.image, viewState);
        } else {
            ViewStateAnimator.applyState(item.image, viewState.tagId);
            item.image.setAlpha(0f);
            item.image.animate().alpha(1.0f).start();
        }
        item.image.addOnAttachStateChangeListener(new FloatingView.DetachListener(item));
        Drawable drawable = item.image.getDrawable();
        // Reads the drawable back from the view and starts it when it is Animatable and not
        // already running, so animated images such as GifDrawable play once they are shown.
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (!animatable.isRunning()) {
                animatable.start();
            }
        }
    }
}
