// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.config;

/** Media kinds the picker can list; only images are used. */
public final class PictureMimeType {
    /** Code for "images only" handed to PictureSelector.openGallery. */
    public static int ofImage() { return 1; }
}
