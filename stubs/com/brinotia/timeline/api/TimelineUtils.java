// Stand-in for the maker's timeline module (com.brinotia.timeline.api.TimelineUtils): the
// timeline calls go to the same server as the others here.
package com.brinotia.timeline.api;

import com.brinotia.base.config.BaseUrlConfig;

import retrofit2.Retrofit;

public class TimelineUtils {
    public static Retrofit buildTimelineServer() {
        return BaseUrlConfig.buildRankServer();
    }
}
