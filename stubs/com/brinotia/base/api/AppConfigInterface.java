// Stand-in for the maker's base module (com.brinotia.base.api): the splash's config calls.
package com.brinotia.base.api;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.model.FeatureConfig;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppConfigInterface {
    @GET("app/features")
    Call<BaseResponse<List<FeatureConfig>>> getFeatures(@Query("appKey") String appKey);

    @GET("app/extras")
    Call<BaseResponse<Map<String, Object>>> getExtras(@Query("appKey") String appKey);
}
