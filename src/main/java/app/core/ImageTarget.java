package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.glide.ScaledBitmapTarget;
import c.b.a.c_2;
import c.b.a.t.h.g;
import com.lornevan.diary.R;

/**
 * Load target that gets the first bitmap and then starts a second load of the same url into the
 * image view.
 */
public class ImageTarget extends g {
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
     * The loaded bitmap is cast but never read. With a positive maxHeight the view gets a fixed
     * height and a 10 px bottom margin; otherwise the image goes through ScaledBitmapTarget.
     */
    @Override
    public void a(Object resource, c.b.a.t.i.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;

        if (maxHeight > 0) {
            RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight);
            photoParams.bottomMargin = 10;
            imageView.setLayoutParams(photoParams);

            c_2.b(application.application.getApplicationContext())
                    .d()
                    .a(imageUrl)
                    .b()
                    .b(R.mipmap.img_load_fail)
                    .a(R.mipmap.img_load_fail)
                    .a(imageView);
        } else {
            c_2.b(application.application.getApplicationContext())
                    .d()
                    .a(imageUrl)
                    .b(R.mipmap.img_load_fail)
                    .a(R.mipmap.img_load_fail)
                    .a(new ScaledBitmapTarget(imageView));
        }
    }
}
