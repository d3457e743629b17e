/*
 * A mutable record for one image shown in the preview list: its id, size in bytes, date added and
 * file path. Fields default to 0 and a null path until the setters run.
 */
package com.tencent.wetype.plugin.hld.imagepreview;

public final class ImagePreviewItem {

    private long id;
    private long fileSize;
    private long dateAdded;

    /** The image's MediaStore row id, which its thumbnail is looked up by. */
    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getFileSize() {
        return fileSize;
    }

    public final long getDateAdded() {
        return dateAdded;
    }

    public final String getPath() {
        return path;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * Declared after the accessors; its position does not affect initialization.
     */
    private String path;

}
