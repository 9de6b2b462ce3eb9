// Stand-in for the rich-text library's singleton that holds the image loader (com.sendtion.xrichtext.XRichText).
package com.sendtion.xrichtext;

public class XRichText {
    private static final XRichText INSTANCE = new XRichText();

    /** The image loader the editor and the rich text view show pictures through. */
    public IImageLoader imageLoader;

    public static XRichText getInstance() {
        return INSTANCE;
    }
}
