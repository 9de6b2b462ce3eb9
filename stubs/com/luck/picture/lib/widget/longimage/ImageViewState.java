// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

/** Starting scale, centre and orientation for SubsamplingScaleImageView. */
public class ImageViewState {
    public final float scale;
    public final PointF center;
    public final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
