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
        image.setId(c.h.a.b_2.edit_imageView);
        image.setAdjustViewBounds(true);
        image.setScaleType(ScaleType.FIT_CENTER);
        image.setAbsolutePath(imagePath);
        layout.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        c.h.a.a_2 loader = c.h.a.f_2.a().a;
        if (loader != null) loader.loadImage(imagePath, image, 0);
        return layout;
    }
}
