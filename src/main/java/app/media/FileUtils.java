/*
 * Deletes a file by path: deleteFile returns true only when the path names an existing regular
 * file and the delete succeeds.
 */
package app.media;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String separator = File.separator;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() ? file.exists() ? file.delete() : false : false;
    }
}
