// Stand-in for com.sendtion.xrichtext.DataImageView (no registry serves the library): an ImageView that keeps its file path.
package com.sendtion.xrichtext;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DataImageView extends ImageView {
    private String absolutePath;

    public DataImageView(Context context) {
        super(context);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /** Image block shared by RichTextEditor and RichTextView: a RelativeLayout holding the image, shown through the registered loader. */
    static RelativeLayout block(Context context, String imagePath) {
        RelativeLayout layout = new RelativeLayout(context);
        DataImageView image = new DataImageView(context);
        image.setId(R.id.edit_imageView);
        image.setAdjustViewBounds(true);
        image.setScaleType(ScaleType.FIT_CENTER);
        image.setAbsolutePath(imagePath);
        layout.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        IImageLoader loader = XRichText.getInstance().imageLoader;
        if (loader != null) loader.loadImage(imagePath, image, 0);
        return layout;
    }
}
