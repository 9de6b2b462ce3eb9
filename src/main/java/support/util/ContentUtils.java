package support.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date, note-html and cache-folder helpers of the app.
 */
public class ContentUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1. Calendar.SUNDAY is 1, so Sunday is first.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>");
    /**
     * The captured src stops at the first quote of either kind, so it never contains a quote mark.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"']");

    /** "2020-05-17" -> "星期日"; text that is not a date gives "". */
    public static String getWeek(String yyyyMMdd) {
        try {
            Calendar calendar = Calendar.getInstance();
            // parse reads from the start and ignores trailing text, so a full "2020-05-17
            // 10:00:00" works too. The format is lenient, so "2020-02-30" becomes 2020-03-01
            // rather than "".
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(yyyyMMdd));
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /** The src of the first <img> tag (double or single quotes), or "" when there is none. */
    public static String getImageSrc(String html) {
        // html must not be null.
        Matcher m = IMG_SRC.matcher(html);
        return m.find() ? m.group(1) : "";
    }

    /** Text parts and whole <img .../> tags in document order; empty text parts are left out. */
    public static List<String> splitByImageTag(String html) {
        List<String> parts = new ArrayList<>();
        Matcher m = IMG_TAG.matcher(html);
        int start = 0;
        // Example: "a<img src='x'/>b" gives ["a", "<img src='x'/>", "b"], and "" gives an empty
        // list.
        while (m.find()) {
            if (m.start() > start) {
                parts.add(html.substring(start, m.start()));
            }
            parts.add(m.group());
            start = m.end();
        }
        if (start < html.length()) {
            parts.add(html.substring(start));
        }
        return parts;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Size of the internal and (when mounted) external cache dirs, e.g. "0.0Byte", "1.50KB". */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir may return null, and folderSize counts that as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += folderSize(context.getExternalCacheDir());
        }
        // Example: 500 bytes give "500.0Byte", and 1536 bytes give 1.5 KB, shown as "1.50KB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return (double) size + "Byte";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }

    /** Deletes the files and sub-folders inside folder; the folder itself stays. */
    public static void clearFolder(File folder) {
        // A null folder, a plain file or an unreadable folder yields no children, and nothing is
        // deleted.
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // The sub-folder is emptied first, because File.delete removes only an empty
                // directory.
                clearFolder(child);
            }
            child.delete();
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file, so a file counts its own length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }
}
