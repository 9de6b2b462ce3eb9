// Test-only stand-in for androidx.appcompat.view.ContextThemeWrapper (appcompat is not on the classpath).
// Glide's DrawableDecoderCompat names it; the JVM, unlike a device, must load it to verify that class,
// so without it every Glide load with a placeholder throws NoClassDefFoundError. With it, Glide finds
// AppCompatResources missing and falls back to the platform drawable, as on a device without appcompat.
package androidx.appcompat.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base);
    }
}
