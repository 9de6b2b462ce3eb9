package view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Full-screen image viewer laid over an activity (see DialogHelper). It stays hidden until a load
 * reports a state for one of its images; a tap or close() hides it again.
 */
public class FloatingView extends FrameLayout {

    /** The loader images are shown through (app.glide.ImageLoadingCallback). */
    public interface ImageLoader {}

    /** An image being loaded into the viewer. */
    public interface ImageHolder {}

    /** One image of the viewer: its view, its index, and whether it animates into place. */
    public static class ImageItem implements ImageHolder {
        public ImageView image;
        public int position;
        public boolean animate;
        public FloatingView viewer;
    }

    /** Stops an animated image (GIF) once its view leaves the window. */
    public static class DetachListener implements View.OnAttachStateChangeListener {
        public final ImageItem item;

        public DetachListener(ImageItem item) {
            this.item = item;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Drawable drawable = item.image.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
            // Removes itself after the first detach, so it stops the drawable once per
            // registration.
            v.removeOnAttachStateChangeListener(this);
        }
    }

    public final ImageLoader loader;
    /** True while animateTo runs. */
    public boolean animating;
    /** True while the image shown is still loading: back then waits for it. */
    public boolean showing;
    /** The image last animated into place. */
    public ImageView currentImage;
    /** Size images are fitted to; the screen size until the viewer is laid out. */
    public int viewerWidth, viewerHeight;
    /** Loading / failed text, centred over the images. */
    public final TextView stateView;

    public FloatingView(Context context, ImageLoader loader) {
        super(context);
        this.loader = loader;
        viewerWidth = getResources().getDisplayMetrics().widthPixels;
        viewerHeight = getResources().getDisplayMetrics().heightPixels;
        setBackgroundColor(Color.BLACK);
        // Hidden until showState, so nothing is drawn and no touches are taken before an image
        // reports a state.
        setVisibility(GONE);
        stateView = new TextView(context);
        stateView.setTextColor(Color.WHITE);
        stateView.setVisibility(GONE);
        // WRAP_CONTENT with Gravity.CENTER centres the state text in the viewer.
        addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A tap anywhere hides the viewer. The return value of close is ignored here.
        setOnClickListener(v -> close());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewerWidth = w;
        viewerHeight = h;
    }

    /**
     * Shows the viewer with the state of the image at position: loading, failed, or (both false)
     * loaded, which hides the state text.
     */
    public void showState(int position, boolean failed, boolean loading) {
        // Every state makes the viewer visible, a failure included. It then covers the activity
        // until closed.
        setVisibility(VISIBLE);
        // Only the loading state sets showing, and a loaded or failed state clears it.
        showing = loading;
        // When both flags are false, the loading text is set but stays hidden.
        stateView.setText(failed ? "图片加载失败" : "加载中...");
        stateView.setVisibility(failed || loading ? VISIBLE : GONE);
        // Image views added after stateView would draw over it. Moving it to the last child keeps
        // the text on top.
        stateView.bringToFront();
    }

    /** Animates view from its current state to state (already stored on it under state.tagId). */
    public void animateTo(ImageView view, ViewStateAnimator state) {
        // Set even when no animator runs, so currentImage always follows the latest call.
        currentImage = view;
        ValueAnimator animator = ViewStateAnimator.animateTo(view, state.tagId).animator;
        // With no animator, animating keeps its previous value.
        if (animator == null) {
            return;
        }
        // Cleared only in onAnimationEnd, which also runs when the animation is cancelled.
        animating = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animator.start();
    }

    /** Hides the viewer; returns whether it was visible. */
    public boolean close() {
        // GONE and INVISIBLE both return false and change nothing.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        showing = false;
        currentImage = null;
        stateView.setVisibility(GONE);
        setVisibility(GONE);
        return true;
    }
}
