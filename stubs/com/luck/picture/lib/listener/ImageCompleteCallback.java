// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.listener;

/** Told when an image load starts and ends, to show or hide a loading indicator. */
public interface ImageCompleteCallback {
    void onShowLoading();
    void onHideLoading();
}
