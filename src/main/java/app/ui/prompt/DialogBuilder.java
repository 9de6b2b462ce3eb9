package app.ui.prompt;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Shows a PromptView over the whole activity as a bottom list of buttons, and removes it again.
 */
public class DialogBuilder {

    /** Mode in which PromptView hands taps to the buttons (and closes on taps outside the list). */
    public static final int MODE_BUTTONS = 107;

    public final Activity activity;
    /** True from show until the view is detached (PromptView clears it). */
    public boolean showing;
    public PromptView view;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * actions[0] is drawn at the bottom in a card of its own, the rest stacked above it. The title
     * and cancelable are written into the shared DialogConfig, which PromptView reads.
     */
    public void show(String title, boolean cancelable, DialogAction... actions) {
        // A second show while one is up is ignored, so only one PromptView sits on the decor view.
        if (showing) {
            return;
        }
        // The config is shared, so the title and cancelable set here stay in effect for later
        // dialogs until overwritten.
        DialogConfig config = DialogConfig.get();
        config.title = title;
        config.cancelable = cancelable;
        view = new PromptView(activity, config, this);
        view.mode = MODE_BUTTONS;
        view.stacked = true;
        view.buttons = actions;
        // The bar is laid out so that its bottom is the view's bottom: the buttons' hit bounds are
        // measured from viewHeight while drawing is measured from bottomY, so both must agree.
        view.barHeight = (config.margin * 1.5f + config.itemHeight * actions.length) * view.density;
        view.bottomY = view.barHeight;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // MATCH_PARENT on the decor view puts the dim layer and the list over the whole activity.
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    /**
     * Removes the dialog; does nothing when none is shown. The removal is posted, because PromptView
     * calls this from onTouchEvent and its detach clears the buttons that the event still loops over.
     */
    public void dismiss() {
        final PromptView shown = view;
        if (shown != null) {
            shown.post(() -> ((ViewGroup) activity.getWindow().getDecorView()).removeView(shown));
        }
        // Cleared at once, even though the removal runs later, so a show right after a dismiss is
        // not ignored.
        view = null;
        showing = false;
    }
}
