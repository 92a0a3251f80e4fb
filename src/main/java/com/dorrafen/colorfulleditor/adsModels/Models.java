package com.dorrafen.colorfulleditor.adsModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ads config server's answer: a list of entries, each with its Google ad unit ids.
 */
public class Models {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
