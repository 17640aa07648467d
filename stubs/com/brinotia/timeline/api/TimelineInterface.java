// Stand-in for the maker's timeline module (com.brinotia.timeline.api.TimelineInterface).
package com.brinotia.timeline.api;

import com.brinotia.base.model.BaseResponse;
import com.brinotia.notification.model.NotificationEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TimelineInterface {
    /** The device's events created after since (ms). */
    @GET("timeline/events")
    Call<BaseResponse<List<NotificationEvent>>> fetchLatestEvent(@Query("deviceId") String deviceId, @Query("since") long since);
}
