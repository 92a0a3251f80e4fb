/*
 * Read-only model. With no @SerializedName, Gson matches each field to the JSON key of the same
 * name, image_path included, and a missing key stays null.
 */
package com.dorrafen.colorfulleditor.model;

/**
 * One app of the app-center lists, as Gson reads it.
 */
public class AppCenter {

    private String name;
    private String image_path;
    private String downloads;
    private String rating;
    private String url;

    public String getName() {
        return name;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getRating() {
        return rating;
    }

    public String getUrl() {
        return url;
    }
}
