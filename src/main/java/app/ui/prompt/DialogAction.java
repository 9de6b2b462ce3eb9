package app.ui.prompt;

import android.graphics.Color;
import android.graphics.RectF;

/**
 * One button of a PromptView dialog: its label, look, hit area and click listener.
 */
public class DialogAction {

    /** Called when the button is tapped. */
    public interface Listener {
        void onClick(DialogAction action);
    }

    public String text;
    public int textColor = Color.BLACK;
    /** In dp. */
    public float textSize = 16;
    /** Fill of a pressed button in the centred panel. */
    public int pressedColor = Color.LTGRAY;
    /** Hit area in view coordinates; PromptView sets it while drawing. */
    public RectF bounds;
    /**
     * True while the button is held down. It selects the pressedColor fill.
     */
    public boolean pressed;
    /** Whether a tap closes the dialog before the listener runs. */
    public boolean dismissOnClick = true;
    /** May be null: the button then only closes the dialog. */
    public Listener listener;

    /**
     * Only text and listener are set here. bounds stays null until the first draw, so the button
     * has no hit area before it.
     */
    public DialogAction(String text, Listener listener) {
        this.text = text;
        this.listener = listener;
    }
}
