package common.util.text.strings;

/**
 * String helpers.
 */
public class StringUtil {

    /** a followed by b; null counts as empty. */
    public static String concat(String a, String b) {
        // concat(null, null) gives "", never null, and concat("a", null) gives "a".
        return (a == null ? "" : a) + (b == null ? "" : b);
    }
}
