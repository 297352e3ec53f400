/*
 * Decodes a picture file at reduced size and hands it back either as a Bitmap for thumbnails or as
 * a JPEG in the cache directory for upload. Both public resize methods go through decode. decode
 * first reads only the bounds, then picks a sample size, then scales exactly to the limits.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales picture files down, for thumbnails in lists and for upload.
 */
public final class ImageResizer {
    /**
     * Decodes the file at the largest power-of-two reduction that keeps both sides at least the
     * given sizes, then scales it to fit within them. Null when the file is no picture.
     */
    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0)
            return null;
        // Example: for a 4000x3000 file with limits 800x800, sample 2 still leaves 2000x1500.
        // Sample 4 would leave 1000x750, with the height below 800, so the loop stops at 2.
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight)
            sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return null;
        // Continuing the example, scale is min(800/2000, 800/1500) = 0.4, giving 800x600; a
        // picture already within the limits is returned as decoded and is never enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1)
            return bitmap;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        // createScaledBitmap may return the same bitmap, and that one must not be recycled.
        if (scaled != bitmap)
            bitmap.recycle();
        return scaled;
    }

    /**
     * A thumbnail whose longer side is at most maxSize pixels.
     */
    public static Bitmap resize(String path, int maxSize) {
        return decode(path, maxSize, maxSize);
    }

    /**
     * Writes the picture, fitted within maxWidth x maxHeight, as a JPEG in the cache directory.
     * Null when the file can't be read or the JPEG can't be written.
     */
    public static ResizedImage resize(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = decode(path, maxWidth, maxHeight);
        if (bitmap == null)
            return null;
        ResizedImage image = new ResizedImage();
        // Width and height are read first because the finally below recycles the bitmap whether or
        // not the write succeeds.
        image.width = bitmap.getWidth();
        image.height = bitmap.getHeight();
        // The name follows the source file's name, so resizing a file with the same name again
        // overwrites the earlier JPEG.
        image.path = FilePaths.getCacheDir() + "upload_" + new File(path).getName() + ".jpg";
        try {
            FileOutputStream out = new FileOutputStream(image.path);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
        return image;
    }
}
