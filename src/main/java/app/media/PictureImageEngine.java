/*
 * Implements the picture selector's ImageEngine with Glide, covering GIFs, folder covers, grid
 * thumbnails and previews. getInstance lazily creates one shared instance. Folder covers are
 * decoded as bitmaps and shown through a rounded drawable, and grid thumbnails are center-cropped
 * squares with a placeholder. The two preview overloads decode a bitmap and use
 * MediaUtils.isLongImg to choose a display. A long image goes to the subsampling view with zoom
 * and pan enabled, any other image goes to the plain ImageView, and the unused view is hidden. The
 * callback overload also reports when loading starts and ends.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

import com.lornevan.diary.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.ImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class PictureImageEngine implements ImageEngine {
    public static PictureImageEngine instance;
    /**
     * The null check inside the lock stops two threads that both saw null outside it from each
     * creating an instance.
     */
    public static PictureImageEngine getInstance(){
        if(instance==null){
            synchronized (PictureImageEngine.class){
                if(instance==null){
                    instance=new PictureImageEngine();
                }
            }
        }
        return instance;

    }
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {

        // Decodes the url as an animated GIF and plays it in imageView, with the request tied to
        // the given context.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }


    @Override
    public void loadFolderImage(Context context, String url, final ImageView imageView) {

        // The requested size of 180x180 is scaled by the 0.5 multiplier, so the bitmap is decoded
        // at about 90x90 pixels before it is center-cropped.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                          @Override
                          protected void setResource(Bitmap resource) {
                              // Replaces Glide's default bitmap display so the cover appears with
                              // rounded corners instead of square ones.
                              Resources resources = context.getResources();
                              // The radius is in pixels of the drawable, applied to the bitmap as
                              // decoded.
                              float cornerRadius = 8;
                              // The factory picks the drawable class for the platform version.
                              RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                              // 设置圆角半径，半径未变化时不重绘
                              roundedDrawable.setCornerRadius(cornerRadius);
                              imageView.setImageDrawable(roundedDrawable);
                          }
                      }
                );
    }

    @Override
    public void loadGridImage(Context context, String url,
                              ImageView imageView) {
        // Without asBitmap, the image loads as a drawable, cropped to fill a 200x200 square, with
        // the placeholder shown until it arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url,
                          ImageView imageView) {
        // Loads with no size or crop options, so Glide sizes the image to the ImageView itself.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url
            , final ImageView imageView, final SubsamplingScaleImageView longImageView) {

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Glide can pass null here when the target is cleared, and then neither
                        // view is touched.
                        if(resource!=null) {
                            Bitmap bitmap=(Bitmap)resource;
                            // Long or not is decided only from the decoded width and height.
                            boolean isLongImage = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                            // Exactly one of the two views is left visible for each image.
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                            if (isLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // Starts the long view at scale 0, at point (0,0), with no
                                // rotation.
                                longImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));

                            } else {

                                // A normal image goes to the ImageView, and the long view stays
                                // hidden.
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url
            , final ImageView imageView, final SubsamplingScaleImageView longImageView,final ImageCompleteCallback loadCallback) {

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // setResource(null) fires onHideLoading and changes no view, so the
                        // callback sees hide and then show when a load begins.
                        setResource(null);
                        imageView.setImageDrawable(placeholder);
                        if (loadCallback != null) {
                            loadCallback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Through setResource(null) the callback gets onHideLoading before the
                        // error drawable is shown, and it gets onHideLoading once more just below.
                        setResource(null);
                        imageView.setImageDrawable(errorDrawable);
                        if (loadCallback != null) {
                            loadCallback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        Bitmap bitmap=(Bitmap)resource;
                        // Loading is reported as finished for every result, including a null one
                        // from a clear, before the bitmap is checked.
                        if (loadCallback != null) {
                            loadCallback.onHideLoading();
                        }
                        if(bitmap!=null){
                            boolean isLongImage = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                            // Long images use the same zoom, pan and start-state setup as the
                            // overload without a callback.
                            if (isLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }
}
