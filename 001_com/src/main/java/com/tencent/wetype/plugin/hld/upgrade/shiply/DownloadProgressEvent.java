/*
 * Immutable event carrying one integer download progress value, with value-based equality so two
 * events with the same progress are interchangeable in sets, maps and comparisons.
 */
package com.tencent.wetype.plugin.hld.upgrade.shiply;

public final class DownloadProgressEvent {

    private final int progress;

    public DownloadProgressEvent(int progress) {
        this.progress = progress;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgressEvent)) {
            return false;
        }
        // Only progress decides equality, and hashCode below uses the same field, so equal events
        // always have equal hashes.
        return this.progress == ((DownloadProgressEvent) obj).progress;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(this.progress);
    }

    @Override // java.lang.Object
    public String toString() {
        return "DownloadFullApkEventData(progress=" + this.progress + ")";
    }
}
