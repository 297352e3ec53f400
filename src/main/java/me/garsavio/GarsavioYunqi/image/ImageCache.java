/*
 * Maps a WebImage to a cache file named from ApiConfig's suffix for the url, and decodes that file
 * when it exists. The class keeps no state, and its constructor stores nothing.
 */
package me.garsavio.GarsavioYunqi.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.download.ApiConfig;

/**
 * Downloaded images, one file per url in the cache directory.
 */
public final class ImageCache {
    /**
     * The download worker names the loading-screen and index images it fetches ahead of any
     * screen; they are cached as files like every other image, so nothing more is kept of them.
     */
    public ImageCache(String loadingImageUrl, String indexImageUrl) {
    }

    public static File getFile(WebImage webImage) {
        // The same url always gives the same file, so ImageLoader can check whether the file
        // exists to skip a download.
        return FilePaths.getCacheFile("image" + ApiConfig.toFileSuffix(webImage.getUrl()));
    }

    /**
     * The cached bitmap of the image, or null when it has not been downloaded.
     */
    public static Bitmap load(WebImage webImage) {
        File file = getFile(webImage);
        // decodeFile returns null for a file it cannot decode, so an existing but unreadable file
        // also gives null.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
