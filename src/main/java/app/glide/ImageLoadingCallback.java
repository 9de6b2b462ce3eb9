/*
 * An empty implementation of FloatingView.ImageLoader; ImageViewDrawableTarget's constructor
 * accepts it as its first argument.
 */
package app.glide;

public class ImageLoadingCallback implements view.animation.FloatingView.ImageLoader  {

}
