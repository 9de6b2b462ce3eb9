// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Builds a picker request and opens PictureSelectorActivity; reads the picked pictures back. */
public class PictureSelector {
    public static final String EXTRA_MAX = "maxSelectNum", EXTRA_COMPRESS = "compress",
            EXTRA_QUALITY = "compressQuality", EXTRA_RESULT = "selectList";
    public final Activity activity;
    public ImageEngine engine;
    public int maxSelectNum = 1, compressQuality = 90;
    public boolean compress;

    public PictureSelector(Activity activity) { this.activity = activity; }

    public static PictureSelector create(Activity activity) { return new PictureSelector(activity); }

    /** Only images are listed, whatever the kind. */
    public PictureSelector openGallery(int mimeType) { return this; }
    public PictureSelector loadImageEngine(ImageEngine engine) { this.engine = engine; return this; }
    public PictureSelector maxSelectNum(int max) { maxSelectNum = max; return this; }
    public PictureSelector compress(boolean compress) { this.compress = compress; return this; }
    public PictureSelector compressQuality(int quality) { compressQuality = quality; return this; }

    /** Opens the picker; the result comes back to the activity under requestCode. */
    public PictureSelector forResult(int requestCode) {
        PictureSelectorActivity.engine = engine; // not parcelable, so handed over statically
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MAX, maxSelectNum).putExtra(EXTRA_COMPRESS, compress)
                .putExtra(EXTRA_QUALITY, compressQuality), requestCode);
        return this;
    }

    /** The pictures the picker returned in its result intent (empty if none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return list != null ? list : new ArrayList<LocalMedia>();
    }
}
