/*
 * Retrofit endpoints that list app-center apps one page at a time, with the page passed as "p".
 */
package com.dorrafen.colorfulleditor.service;

import com.dorrafen.colorfulleditor.model.AppCenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScrapBookService {
    /**
     * Same path as the popular list, with sort_by=2 added.
     */
    @GET("apps?sort_by=2")
    Call<ResponseData<ArrayList<AppCenter>>> getNewestAppsList(@Query("p") String page);

    @GET("apps")
    Call<ResponseData<ArrayList<AppCenter>>> getPopularAppsList(@Query("p") String page);
}
