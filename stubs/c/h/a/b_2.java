// Stand-in for the rich-text library's R.id (shrunk name c.h.a.b_2): id of the image view in an image block.
package c.h.a;

import android.view.View;

public final class b_2 {
    public static final int edit_imageView = View.generateViewId();
}
