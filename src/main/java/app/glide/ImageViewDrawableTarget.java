package app.glide;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import c.b.a.t.h.g;
import c.b.a.t.i.b_2;
import view.animation.a_2;
import view.animation.d_2;
import view.animation.e_2;
import view.animation.l;
import view.animation.n;

/**
 * 把Glide加载到的图片交给图片查看器显示的Target
 */
public class ImageViewDrawableTarget extends g {

    /**
     * Expected to be an e_2; every callback casts it and throws otherwise.
     */
    public final a_2.j imageHolder;

    /**
     * The callback argument is not stored.
     */
    public ImageViewDrawableTarget(ImageLoadingCallback callback, a_2.j holder) {
        imageHolder = holder;
    }


    @Override
    public void a(Drawable errorDrawable) {
        e_2 item = (e_2) imageHolder;
        item.d.a(item.b, true, false);
    }

    @Override
    public void b(Drawable placeholderDrawable) {
        e_2 item = (e_2) imageHolder;
        item.d.a(item.b, false, item.a.getDrawable() == null);
    }

    @Override
    public void a(Object res, b_2 transition) {
        Drawable resource = (Drawable) res;
        e_2 item = (e_2) imageHolder;
        int w = resource.getIntrinsicWidth();
        int h = resource.getIntrinsicHeight();
        a_2 viewer = item.d.this$0;
        int viewerWidth = viewer.h;
        int viewerHeight = viewer.i;
        int minusY = 0;
        int newHeight = 0;
        // 按查看器宽度等比缩放，宽图垂直居中
        if (1.0f * w / h > 1.0f * viewerWidth / viewerHeight) {
            newHeight = (int) ((float) viewerWidth / w * h);
            minusY = (viewerHeight - newHeight) / 2;
            item.a.setTag(l.image_orientation, "horizontal");
        } else {
            // Tall images also scale to the viewer width but stay at top offset 0 and may be
            // taller than the viewer.
            newHeight = (int) ((float) viewerWidth / w * h);
            item.a.setTag(l.image_orientation, "vertical");
        }
        item.a.setImageDrawable(resource);
        item.d.a(item.b, false, false);
        n viewState = n.d(item.a, n.k);
        viewState.b = viewerWidth;
        viewState.c_4 = newHeight;
        viewState.d = 0;
        viewState.e = minusY;
        // Depending on item.c, the viewer animates to the computed state, or the state is applied
        // at once and the image fades in.
        if (item.c) {
            item.d.this$0.a(item.a, viewState);
        } else {
            n.b(item.a, viewState.a);
            item.a.setAlpha(0f);
            item.a.animate().alpha(1.0f).start();
        }
        item.a.addOnAttachStateChangeListener(new d_2(item));
        Drawable drawable = item.a.getDrawable();
        // Animated drawables such as GIFs are started if not already running.
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (!animatable.isRunning()) {
                animatable.start();
            }
        }
    }
}
