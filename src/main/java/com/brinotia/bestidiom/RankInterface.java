package com.brinotia.bestidiom;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.bestidiom.model.InfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The rank server's user lookups; the result is null for an unknown user.
 */
public interface RankInterface {
    @GET("user/info")
    Call<BaseResponse<InfoBean>> getUserInfo(@Query("deviceId") String deviceId);

    @GET("user/union")
    Call<BaseResponse<InfoBean>> getUserInfoByUnionId(@Query("unionId") String unionId);
}
