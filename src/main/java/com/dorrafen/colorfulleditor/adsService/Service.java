/*
 * Retrofit API with one GET, resolved against the base URL of whichever client creates it, whose
 * response body is parsed into Models.
 */
package com.dorrafen.colorfulleditor.adsService;

import com.dorrafen.colorfulleditor.adsModels.Models;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Service {
    @GET("com.dorrafen.colorfulleditor")
    Call<Models> getAdsDataList();
}
