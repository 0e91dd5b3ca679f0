package com.callenia.baselibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers. */
public class FileUtil {
    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return false;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /** Copies a file over the target; a failure is thrown unchecked. */
    public static void copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
    /**
     * The size of a file, or of a folder with everything in it, in the unit [sizeType] names:
     * 1 bytes, 2 KB, 3 MB, 4 GB. A missing path gives 0.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        if (path == null) return 0;
        double bytes = sizeOf(new File(path));
        switch (sizeType) {
            case 2: return bytes / 1024;
            case 3: return bytes / (1024 * 1024);
            case 4: return bytes / (1024 * 1024 * 1024);
            default: return bytes;
        }
    }

    private static long sizeOf(File file) {
        if (!file.exists()) return 0;
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += sizeOf(child);
        }
        return total;
    }
}
