/*
 * A Glide target that, once a first bitmap load for an image path finishes, starts a second Glide
 * load of the same path straight into the ImageView. The height passed through from
 * ApplicationModule.loadImage picks between a fixed-height, center-cropped display and handing the
 * image to ScaledBitmapTarget. Both paths show the same mipmap while pending and on failure.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.glide.ScaledBitmapTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornevan.diary.R;

public class ImageTarget extends SimpleTarget<Bitmap> {
    /**
     * Only its application field is read, to get the context for the second Glide load.
     */
    public final ApplicationModule application;
    public final int maxHeight;
    public final ImageView imageView;
    public final String imageUrl;

    public ImageTarget(ApplicationModule ap, int max, ImageView img, String url) {
        this.application = ap;
        maxHeight = max;
        imageView = img;
        imageUrl = url;
    }

    /**
     * The loaded bitmap is not read. With a positive maxHeight the view gets a fixed
     * height and a 10 px bottom margin; otherwise the image goes through ScaledBitmapTarget.
     */
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (maxHeight > 0) {
            // Full width with maxHeight as the exact height. For example, maxHeight 400 gives a
            // full-width view 400 px tall, and centerCrop fills it by cutting off whatever
            // overflows.
            RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight);
            photoParams.bottomMargin = 10;
            imageView.setLayoutParams(photoParams);

            Glide.with(application.application.getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.img_load_fail)
                    .error(R.mipmap.img_load_fail)
                    .into(imageView);
        } else {
            Glide.with(application.application.getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .placeholder(R.mipmap.img_load_fail)
                    .error(R.mipmap.img_load_fail)
                    .into(new ScaledBitmapTarget(imageView));
        }
    }
}
