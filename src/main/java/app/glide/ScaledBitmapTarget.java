/*
 * A Glide target that shows a Bitmap in an ImageView and then resizes the view to the full parent
 * width. The new height is the bitmap's height scaled by the factor that maps the bitmap's width
 * onto the view's current width. A null bitmap only clears the view and leaves the layout
 * unchanged.
 */
package app.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.ImageViewTarget;

public class ScaledBitmapTarget extends ImageViewTarget<Bitmap> {
    public ImageView imageView;
    public ScaledBitmapTarget(ImageView view) {

        super(view);
        this.imageView = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        Bitmap bitmap = (Bitmap) resource;
        view.setImageBitmap(bitmap);
        if (bitmap != null){
            int newWidth, newHeight;

            newWidth = bitmap.getWidth();
            newHeight = bitmap.getHeight();
            // 按控件宽度等比缩放图片高度
            float ratio1 = (float)(0.1 * (double) imageView.getWidth()) / (float) (0.1 * (double) newWidth);
            // The 0.1 factors cancel, so ratio1 is the view width divided by the bitmap width: a
            // 1080-pixel-wide view and a 540x300 bitmap give ratio1 = 2 and a height of 600, while
            // a view not yet laid out has width 0 and gets height 0.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int)(newHeight * ratio1));
            lp.bottomMargin = 10;
            imageView.setLayoutParams(lp);
        }
    }
}
