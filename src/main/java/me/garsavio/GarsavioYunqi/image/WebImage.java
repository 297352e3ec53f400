/*
 * url and encrypted form the identity of a WebImage, while bitmap is mutable state outside it.
 * equals and hashCode both use url and encrypted, so a WebImage can serve as a key or be found
 * with contains.
 */
package me.garsavio.GarsavioYunqi.image;

import android.graphics.Bitmap;

/**
 * An image of the app's servers: its url (absolute, or a path on the image host), whether the
 * host serves it encrypted, and the bitmap once it is downloaded. Two WebImages of the same url
 * are equal.
 */
public final class WebImage {
    private final String url;
    private final boolean encrypted;
    /**
     * Filled in after the download. It is not part of equals, so a WebImage with its bitmap equals
     * one without.
     */
    private Bitmap bitmap;

    public WebImage(String url, boolean encrypted) {
        this.url = url;
        this.encrypted = encrypted;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof WebImage))
            return false;
        WebImage other = (WebImage) obj;
        // Equality needs the encrypted flag to match as well as the url.
        return url.equals(other.url) && encrypted == other.encrypted;
    }

    @Override
    public final int hashCode() {
        return url.hashCode() * 31 + (encrypted ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "WebImage [url=" + url + "]";
    }
}
