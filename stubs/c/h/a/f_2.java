// Stand-in for the rich-text library's singleton that holds the image loader (shrunk name c.h.a.f_2).
package c.h.a;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    /** The image loader the editor and the rich text view show pictures through. */
    public a_2 a;

    public static f_2 a() {
        return INSTANCE;
    }
}
