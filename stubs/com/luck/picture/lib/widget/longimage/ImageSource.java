// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/** A picture for SubsamplingScaleImageView. */
public final class ImageSource {
    public final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) { this.bitmap = bitmap; }

    public static ImageSource bitmap(Bitmap bitmap) { return new ImageSource(bitmap); }
}
