// Stand-in for the maker's base module (com.brinotia.base.config.BaseUrlConfig).
package com.brinotia.base.config;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game server's Retrofit. Its address is the setting "brinotia.server.url" (a system
 * property), by default the stand-in server on this machine.
 */
public class BaseUrlConfig {
    public static final String SERVER_URL = "brinotia.server.url";

    public static Retrofit buildRankServer() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_URL, "http://localhost:8086/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
