// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Long-image view: a plain ImageView that shows the given bitmap; the zoom settings are only kept. */
public class SubsamplingScaleImageView extends ImageView {
    public static final int ORIENTATION_0 = 0;
    public boolean quickScaleEnabled, zoomEnabled, panEnabled;
    public int doubleTapZoomDuration, minimumScaleType, doubleTapZoomDpi;
    public ImageViewState state;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setQuickScaleEnabled(boolean enabled) { quickScaleEnabled = enabled; }
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }
    public void setPanEnabled(boolean enabled) { panEnabled = enabled; }
    public void setDoubleTapZoomDuration(int millis) { doubleTapZoomDuration = millis; }
    public void setMinimumScaleType(int type) { minimumScaleType = type; }
    public void setDoubleTapZoomDpi(int dpi) { doubleTapZoomDpi = dpi; }

    /** Shows the source's bitmap, top first. */
    public void setImage(ImageSource source, ImageViewState state) {
        // The state is only stored here; the library opens the view at the state's scale and
        // centre.
        this.state = state;
        setScaleType(ScaleType.FIT_START);
        setImageBitmap(source.bitmap);
    }
}
