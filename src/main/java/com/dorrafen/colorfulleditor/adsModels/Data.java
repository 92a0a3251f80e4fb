/*
 * Gson model for one entry of the ads config list, holding its google ad ids.
 */
package com.dorrafen.colorfulleditor.adsModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("google")
    @Expose
    private Google google;

    public Google getGoogle() {
        return google;
    }
}
