/*
 * Deletes directory trees and extracts zip packages on the file system.
 */
package com.tallatix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    /** Deletes path and everything under it. */
    public static void deleteDir(String path) {
        File file = new File(path);
        // listFiles gives null for a plain file or a missing path, so recursion stops there and
        // only the delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child.getPath());
            }
        }
        // Runs after the children are gone, as a directory must be empty to delete; a failed
        // delete is ignored.
        file.delete();
    }

    /**
     * Extracts the content of the zip package zipFile (a .lwp wallpaper) into destDir, keeping its
     * folders; returns false on any IOException.
     */
    public static boolean unzip(String zipFile, String destDir) {
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
            // One 100 KB buffer is reused to copy every entry.
            byte[] buffer = new byte[100 * 1024];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File dst = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    dst.mkdirs();
                    continue;
                }
                // A file entry may come before any entry for its folder, so parent folders are
                // created here.
                dst.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(dst);
                int readCount;
                // Reading ends with -1 at the end of the current entry, not the whole zip.
                while ((readCount = in.read(buffer)) != -1) {
                    out.write(buffer, 0, readCount);
                }
                out.close();
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
