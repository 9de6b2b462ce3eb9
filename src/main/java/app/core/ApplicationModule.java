/*
 * Adapts Glide to the rich-text library's IImageLoader interface. Each loadImage call loads the
 * path as a bitmap, using the application as the Glide context, and hands the result to an
 * ImageTarget that also carries the requested height.
 */
package app.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornevan.diary.MyApplication;
import com.sendtion.xrichtext.IImageLoader;

public class ApplicationModule implements IImageLoader {
    public final MyApplication application;

    public ApplicationModule(MyApplication MyApplication) {
        application = MyApplication;
    }

    @Override
    public void loadImage(String imagePath, ImageView imageView, int imageHeight) {
        Glide.with(application).asBitmap().load(imagePath).into(new ImageTarget(this, imageHeight, imageView, imagePath));
    }
}
