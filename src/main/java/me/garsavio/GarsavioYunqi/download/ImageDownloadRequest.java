/*
 * Pairs a WebImage with an optional ImageCallback as one queued download for ImageDownloadWorker.
 * Two requests are equal when both fields are equal, nulls included, so the same image for the
 * same callback counts as a duplicate.
 */
package me.garsavio.GarsavioYunqi.download;

import me.garsavio.GarsavioYunqi.image.WebImage;

public final class ImageDownloadRequest {
    private ImageCallback callback;
    private WebImage webImage;

    public ImageDownloadRequest(WebImage webImage2, ImageCallback callback2) {
        this.webImage = webImage2;
        this.callback = callback2;
    }

    public final boolean isWanted() {
        // A request with no callback is always fetched. Otherwise the callback decides at the
        // moment the worker takes the request.
        return this.callback == null || this.callback.shouldLoad();
    }

    public final ImageCallback getCallback() {
        return this.callback;
    }

    public final WebImage getWebImage() {
        return this.webImage;
    }

    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise the classes must match exactly, then the
        // callbacks, then the images.
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            ImageDownloadRequest other = (ImageDownloadRequest) obj;
            if (this.callback == null) {
                if (other.callback != null) {
                    return false;
                }
            } else if (!this.callback.equals(other.callback)) {
                return false;
            }
            if (this.webImage == null) {
                if (other.webImage != null) {
                    return false;
                }
            } else if (!this.webImage.equals(other.webImage)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int i = 0;
        int hashCode;
        if (this.callback == null) {
            hashCode = 0;
        } else {
            hashCode = this.callback.hashCode();
        }
        // Null fields hash as 0, so with both fields null the result is (0 + 31) * 31 + 0 = 961.
        int hashCode2 = (hashCode + 31) * 31;
        if (this.webImage != null) {
            i = this.webImage.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * Shows only the image and leaves out the callback.
     */
    public final String toString() {
        return "ImageDownloadRequest [webImage=" + this.webImage + "]";
    }
}
