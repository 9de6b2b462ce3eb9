package view.animation;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a FloatingView (hidden until it shows an image) image viewer over an activity's decor view.
 */
public class DialogHelper {

    public FloatingView floatingView;

    /**
     * The viewer is added at once but starts GONE, so it neither draws nor takes touches until
     * showState.
     */
    public static DialogHelper create(Activity activity, FloatingView.ImageLoader loader) {
        DialogHelper helper = new DialogHelper();
        helper.floatingView = new FloatingView(activity, loader);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(helper.floatingView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return helper;
    }
}
