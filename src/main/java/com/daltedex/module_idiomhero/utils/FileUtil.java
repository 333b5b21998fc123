/*
 * Copies assets, unpacks zips, reads and writes text files and deletes directory trees for level
 * data and materials. All streaming goes through copy with an 8 KB buffer, and text is decoded as
 * UTF-8. On failure the read methods return null, the asset copy and unzip return false, and the
 * void writers only log.
 */
package com.daltedex.module_idiomhero.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.daltedex.base.tplog.TLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Asset, file and zip helpers for level data and materials. Failures are logged and reported
 * through the return value.
 */
public class FileUtil {

    public static boolean makeMaterialDir(String dir) {
        File file = new File(dir);
        // True when the directory already exists or was created, including any missing parents.
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * Copies an asset to the same relative path under destRootDir.
     */
    public static boolean copyAssetsData(AssetManager assetManager, String assetPath, String destRootDir) {
        try (InputStream in = assetManager.open(assetPath)) {
            // The asset keeps its relative path: a/b.txt lands at destRootDir/a/b.txt, with its
            // folders made first.
            File dest = new File(destRootDir, assetPath);
            dest.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(dest)) {
                copy(in, out);
            }
            return true;
        } catch (IOException e) {
            TLog.printStackTrace(e);
            return false;
        }
    }

    public static boolean unZipFolder(String zipPath, String outDir) {
        File root = new File(outDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                // Entries whose canonical path is not strictly inside outDir, such as ../x, are
                // skipped, as is an entry naming outDir itself.
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are made even when the zip lists no directory entry for them.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            TLog.printStackTrace(e);
            return false;
        }
    }

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String readAssetsFile(String assetName, Context context) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFromExternalFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file's text, its lines joined with line breaks only when keepLineBreaks is set; null
     * when it can't be read.
     */
    public static String readFromFile(String path, boolean keepLineBreaks) {
        StringBuilder sb = new StringBuilder();
        // readLine drops each line ending, so with keepLineBreaks false the lines run together,
        // and with it set every line, the last included, ends in a newline.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                if (keepLineBreaks) {
                    sb.append('\n');
                }
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }

    public static void deleteDir(File dir) {
        // Null when dir is a plain file or can't be listed, so the recursion stops there and only
        // delete runs.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // A directory is deleted only after its children, since delete refuses a non-empty one;
        // failures are ignored.
        dir.delete();
    }

    public static void copyFile(File src, File dst) {
        // The parent folders of dst are made first, and an existing dst is overwritten.
        dst.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        } catch (IOException e) {
            TLog.printStackTrace(e);
        }
    }

    public static void writeStringToFile(String path, String content) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Replaces any existing content of the file.
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            TLog.printStackTrace(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; for a zip stream that is
        // the end of the current entry.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
