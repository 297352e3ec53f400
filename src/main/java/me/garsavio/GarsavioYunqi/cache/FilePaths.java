/*
 * Builds every path under one GarsavioDoctor directory on external storage. Each directory getter
 * goes through dir, which tries to create its directory on every call. The file getters join a
 * name onto those directories but never create the file. copyFile copies the bytes of one file
 * into another.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps its files on external storage. Each directory getter makes the directory
 * when it is missing and returns its path with a trailing "/".
 */
public final class FilePaths {
    private static String dir(String name) {
        // An empty name, as getDirectory passes, resolves to the GarsavioDoctor directory itself,
        // so every other directory sits inside it.
        File dir = new File(Environment.getExternalStorageDirectory(), "GarsavioDoctor/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getDirectory() {
        return dir("");
    }

    /**
     * Downloaded files (audio, images) and cached data.
     */
    public static String getCacheDir() {
        return dir("cache");
    }

    /**
     * Media of the question being asked.
     */
    public static String getMediaDir() {
        return dir("media");
    }

    /**
     * Unsent questions, one file per problem id ("new" for one not yet created).
     */
    public static String getDraftDir() {
        return dir("draft");
    }

    public static File getFile(String name) {
        return new File(getDirectory(), name);
    }

    public static File getCacheFile(String name) {
        return new File(getCacheDir(), name);
    }

    public static File getDraftFile(String problemId) {
        return new File(getDraftDir(), problemId);
    }

    /**
     * A new file name for a photo, taken from the current time.
     */
    public static File newImageFile() {
        // Only the photo directory is created here; the file itself is left for whoever writes the
        // picture.
        return new File(dir("photo"), System.currentTimeMillis() + ".jpg");
    }

    public static void copyFile(File from, File to) throws IOException {
        FileInputStream in = new FileInputStream(from);
        try {
            FileOutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the input, which ends the loop. The nested finally
                // blocks close the output first, and they still close the input when the output
                // can't be opened.
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
