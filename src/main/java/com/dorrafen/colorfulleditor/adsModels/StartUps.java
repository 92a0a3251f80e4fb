/*
 * Gson model for a single JSON field, "app_id", kept as an untyped Object so whatever JSON value
 * the server sends can be deserialized into it.
 */
package com.dorrafen.colorfulleditor.adsModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartUps {

    @SerializedName("app_id")
    @Expose
    private Object appId;

    public Object getAppId() {
        return appId;
    }

    public void setAppId(Object appId) {
        this.appId = appId;
    }

}
