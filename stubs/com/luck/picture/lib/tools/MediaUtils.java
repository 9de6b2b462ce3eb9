// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    /** A long image is more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > 3 * width;
    }
}
