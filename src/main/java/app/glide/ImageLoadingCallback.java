package app.glide;

/**
 * Has no members and adds nothing beyond the implemented interface.
 */
public class ImageLoadingCallback implements c.c.a.a.a_2.k  {

}
