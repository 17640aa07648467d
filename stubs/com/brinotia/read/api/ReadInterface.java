// Stand-in for the maker's read module (com.brinotia.read.api.ReadInterface).
package com.brinotia.read.api;

import com.brinotia.base.model.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReadInterface {
    /** Saves a favourite idiom of a device: fields deviceId and word. */
    @FormUrlEncoded
    @POST("read/fav")
    Call<BaseResponse<Boolean>> saveFavIdiom(@FieldMap Map<String, String> param);
}
