/*
 * Mutable image record filled through setters with a path, bucket, MIME type, add date, location
 * and size. Only the path has a getter, and ordering depends on addDate alone.
 */
package com.dorrafen.colorfulleditor.model;

/**
 * One image found by ImageFetcher. Sorting puts the newest addDate first.
 */
public class AlbumFile implements Comparable<AlbumFile> {

    private String path;
    private String bucketName;
    private String mimeType;
    private long addDate;
    private float latitude;
    private float longitude;
    private long size;

    @Override
    public int compareTo(AlbumFile other) {
        // The arguments are reversed. With this at 200 and other at 100, compare(100, 200) gives
        // -1, so this sorts first; equal dates give 0.
        return Long.compare(other.addDate, addDate);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
