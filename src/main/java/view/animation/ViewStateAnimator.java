/*
 * Keeps snapshots of a view's size, translation, scale and alpha as view tags keyed by resource
 * ids, and restores or animates between them. captureState writes the current values into the
 * snapshot under a tag, creating it when needed. applyState copies a snapshot back at once, and
 * animateTo captures the current look under CURRENT_TAG and blends toward a stored snapshot over
 * 200 ms. A snapshot must be captured under a tag before applyState or animateTo can use it;
 * otherwise they do nothing.
 */
package view.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewStateAnimator {

    /**
     * Tag ids for snapshots; a view holds at most one snapshot per id.
     */
    public static final int ORIGIN_TAG = R.id.state_origin;
    public static final int THUMB_TAG = R.id.state_thumb;
    public static final int DEFAULT_TAG = R.id.state_default;
    public static final int CURRENT_TAG = R.id.state_current;
    public static final int TEMP_TAG = R.id.state_temp;
    public static final int TOUCH_DRAG_TAG = R.id.state_touch_drag;
    public static final int EXIT_TAG = R.id.state_exit;
    public static final int TOUCH_SCALE_TAG = R.id.state_touch_scale;

    /**
     * The tag this snapshot was created for. width and height are pixel sizes from getWidth and
     * getHeight.
     */
    public int tagId;
    public int width;
    public int height;
    public float translationX;
    public float translationY;
    public float scaleX;
    public float scaleY;
    public float alpha;

    public ViewStateAnimator(int tagId) {
        this.tagId = tagId;
    }

    public static ViewStateAnimator getState(View itemView, int tagId) {
        if (itemView == null) return null;
        // Any other object stored under the tag makes this cast throw ClassCastException.
        return itemView.getTag(tagId) != null ? (ViewStateAnimator) itemView.getTag(tagId) : null;
    }

    /**
     * A null view or a missing snapshot makes this a no-op.
     */
    public static void applyState(View itemView, int tagId) {
        ViewStateAnimator state = getState(itemView, tagId);
        if (state != null) {
            itemView.setTranslationX(state.translationX);
            itemView.setTranslationY(state.translationY);
            itemView.setScaleX(state.scaleX);
            itemView.setScaleY(state.scaleY);
            itemView.setAlpha(state.alpha);
            //调整宽高度
            if (itemView.getLayoutParams().width != state.width
                    || itemView.getLayoutParams().height != state.height) {
                itemView.getLayoutParams().width = state.width;
                itemView.getLayoutParams().height = state.height;
                itemView.requestLayout();
            }
        }
    }

    public static ViewStateAnimator captureState(View itemView, int tagId) {
        if (itemView == null){
            return null;
        }
        ViewStateAnimator state = getState(itemView, tagId);
        if (state == null) {
            state = new ViewStateAnimator(tagId);
            // Attached on first use, so later captures update the same object in place.
            itemView.setTag(tagId, state);
        }

        // A view that has not been laid out yet reports 0 by 0 here.
        state.width = itemView.getWidth();
        state.height = itemView.getHeight();
        state.translationX = itemView.getTranslationX();
        state.translationY = itemView.getTranslationY();
        state.scaleX = itemView.getScaleX();
        state.scaleY = itemView.getScaleY();
        state.alpha = itemView.getAlpha();
        return state;
    }

    //从当前状态过渡到 tagId 所保存的状态
    public static AnimatorHolder animateTo(final View itemView, int tagId) {
        ValueAnimator animator = null;
        if (itemView != null) {
            final ViewStateAnimator from = captureState(itemView, CURRENT_TAG);
            // An unmeasured view borrows the size stored under ORIGIN_TAG, so the size animation
            // has a real starting point.
            if (from.width == 0 && from.height == 0) {
                ViewStateAnimator tmp = getState(itemView, ORIGIN_TAG);
                if (tmp != null) {
                    from.width = tmp.width;
                    from.height = tmp.height;
                }
            }

            final ViewStateAnimator to = getState(itemView, tagId);
            // Without a target snapshot no animator is built and the holder carries null, so
            // callers must check it before starting.
            if (to != null) {
                // Built but not started; starting it is left to the caller.
                animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float per = (float) animation.getAnimatedValue();

                        // Linear blend, value = from + per * (to - from). For example,
                        // translationX going from 0 to 100 is 50 at per 0.5.
                        itemView.setTranslationX(from.translationX
                                + per * (to.translationX - from.translationX));
                        itemView.setTranslationY(from.translationY
                                + per * (to.translationY - from.translationY));
                        itemView.setScaleX(from.scaleX + per * (to.scaleX - from.scaleX));
                        itemView.setScaleY(from.scaleY + per * (to.scaleY - from.scaleY));
                        itemView.setAlpha(from.alpha + per * (to.alpha - from.alpha));

                        // Size animates only when width and height both differ and the target is
                        // non-zero. For example, 100x200 to 300x200 keeps the layout size because
                        // the heights match.
                        if (from.width != to.width && from.height != to.height
                                && to.width != 0 && to.height != 0) {
                            itemView.getLayoutParams().width = (int) (from.width + per
                                    * (to.width - from.width));
                            itemView.getLayoutParams().height = (int) (from.height + per
                                    * (to.height - from.height));
                            itemView.requestLayout();
                        }
                    }
                });
            }
        }

        return new AnimatorHolder(animator);
    }

    /**
     * Wraps the animator from animateTo, which is null when there was no target snapshot.
     */
    public static class AnimatorHolder {
        public ValueAnimator animator;

        public AnimatorHolder(ValueAnimator animator) {
            this.animator = animator;
        }
    }
}
