/*
 * Immutable width and height pair compared by value; equal objects always share a hash, so it can
 * serve as a map key.
 */
package com.tencent.wetype.plugin.hld.utils;

public final class MediaMetadata {

    private final int height;

    private final int width;

    public MediaMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata mediaMetadata = (MediaMetadata) obj;
        // Both dimensions must match, so a swapped pair such as 3x2 versus 2x3 is not equal.
        return this.width == mediaMetadata.width && this.height == mediaMetadata.height;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int hashCode = Integer.hashCode(this.width);
        // Standard 31-multiplier combination: width 2 and height 3 hash to 2 * 31 + 3 = 65.
        return Integer.hashCode(this.height) + (hashCode * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return "MediaMetadata(width=" + this.width + ", height=" + this.height + ")";
    }
}
