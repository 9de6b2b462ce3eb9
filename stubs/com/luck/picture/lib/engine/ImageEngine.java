// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.listener.ImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** Loads pictures into the picker's views; the app supplies it (PictureImageEngine). */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView);
    void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, ImageCompleteCallback callback);
    void loadFolderImage(Context context, String url, ImageView imageView);
    void loadAsGifImage(Context context, String url, ImageView imageView);
    void loadGridImage(Context context, String url, ImageView imageView);
}
