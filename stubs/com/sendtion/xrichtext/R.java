// Stand-in for the rich-text library's R (com.sendtion.xrichtext.R): id of the image view in an image block.
package com.sendtion.xrichtext;

import android.view.View;

public final class R {
    public static final class id {
        public static final int edit_imageView = View.generateViewId();
    }
}
