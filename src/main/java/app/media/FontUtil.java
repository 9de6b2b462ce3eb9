package app.media;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typeface of the day/week labels. No font file ships, so a platform typeface is used, created once.
 */
public class FontUtil {

    public static Typeface typeface;

    /**
     * The context is not used. The first call creates the typeface, and every later call returns
     * that same instance.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        return typeface;
    }
}
