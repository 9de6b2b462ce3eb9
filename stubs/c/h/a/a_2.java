// Stand-in for the rich-text library's image-loader interface (shrunk name c.h.a.a_2); no registry serves it.
package c.h.a;

import android.widget.ImageView;

public interface a_2 {
    /** Shows the picture at imagePath in imageView. */
    void loadImage(String imagePath, ImageView imageView, int imageHeight);
}
