// Stands in for the picture picker library (com.luck.picture.lib), which no registry serves.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked picture: the original file and its compressed copy. */
public class LocalMedia implements Serializable {
    public String path;
    public String compressPath;

    public String getPath() { return path; }
    public String getCompressPath() { return compressPath; }
}
