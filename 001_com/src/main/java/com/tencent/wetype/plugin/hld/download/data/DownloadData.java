/*
 * Holds the state of one download (source URL, local path, file name, byte counts, progress,
 * status, child task count, date and last-modify string) and moves it across Android process or
 * component boundaries as a Parcelable. Instances are built either empty, from the full
 * constructor when a download record is created, or from a Parcel through CREATOR. Parcel reads
 * and writes must follow the same field order, so the parcel constructor and writeToParcel form
 * one contract. Plain getters and setters let callers update progress and status in place.
 */
package com.tencent.wetype.plugin.hld.download.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadData implements Parcelable {

    /**
     * CREATOR is the static field Android's Parcel machinery looks up by name to rebuild instances
     * and typed arrays.
     */
    public static final Creator<DownloadData> CREATOR = new Creator<DownloadData>() {
        @Override
        public DownloadData createFromParcel(Parcel in) {
            return new DownloadData(in);
        }

        @Override
        public DownloadData[] newArray(int size) {
            return new DownloadData[size];
        }
    };
    private String url;
    private String path;
    private String name;
    private int currentLength;
    private int totalLength;
    private float percentage;
    /**
     * A no-arg instance starts with status 0x1000, while the full constructor sets 0x1001, so the
     * two construction paths begin in different states.
     */
    private int status = 0x1000;
    private int childTaskCount;
    private long date;
    private String lastModify;

    public DownloadData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * only one side shifts every later value.
     */
    protected DownloadData(Parcel in) {
        url = in.readString();
        path = in.readString();
        name = in.readString();
        currentLength = in.readInt();
        totalLength = in.readInt();
        percentage = in.readFloat();
        status = in.readInt();
        childTaskCount = in.readInt();
        date = in.readLong();
        lastModify = in.readString();
    }

    /**
     * groupCount is stored as childTaskCount. Percentage is not derived from currentLength and
     * totalLength and stays 0 until setPercentage is called.
     */
    public DownloadData(String url, String path, int groupCount, String fileName, int currentLength, int totalLength, String lastModify, long date) {
        this.url = url;
        this.path = path;
        this.childTaskCount = groupCount;
        this.currentLength = currentLength;
        this.status = 0x1001;
        this.name = fileName;
        this.totalLength = totalLength;
        this.lastModify = lastModify;
        this.date = date;
    }

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public long getDate() {
        return date;
    }

    public String getLastModify() {
        return lastModify;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public String getUrl() {
        return url;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
    }

    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    /**
     * Takes an int although the field is a long, so the value is widened; a millisecond timestamp
     * does not fit in an int.
     */
    public void setDate(int date) {
        this.date = date;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The output includes url and path as they are, so a log line carries the full location
        // strings.
        return "DownloadData{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", percentage=" + percentage +
                ", status=" + status +
                ", childTaskCount=" + childTaskCount +
                ", date=" + date +
                ", lastModify='" + lastModify + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must mirror the Parcel constructor: strings, then the four ints and the
     * float in their listed positions, then the long date, then lastModify.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(currentLength);
        dest.writeInt(totalLength);
        dest.writeFloat(percentage);
        dest.writeInt(status);
        dest.writeInt(childTaskCount);
        dest.writeLong(date);
        dest.writeString(lastModify);
    }
}
