// Stand-in for the rich-text library's image-loader interface (com.sendtion.xrichtext.IImageLoader); no registry serves it.
package com.sendtion.xrichtext;

import android.widget.ImageView;

public interface IImageLoader {
    /** Shows the picture at imagePath in imageView. */
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
