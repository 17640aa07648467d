// Stand-in for the maker's game module (com.brinotia.game.common.api.SyncDataInterface).
package com.brinotia.game.common.api;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.game.common.model.SingleGameDataRequest;
import com.brinotia.game.common.model.UserMainDataRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SyncDataInterface {
    @POST("user/sync")
    Call<BaseResponse> syncUserData(@Query("appKey") String appKey, @Body UserMainDataRequest request);

    @POST("game/sync")
    Call<BaseResponse> syncSingleGameData(@Query("appKey") String appKey, @Body SingleGameDataRequest request);
}
