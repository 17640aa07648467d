// Stand-in for the maker's base module (com.brinotia.base.interfaces.BaseProcessor): what the
// base and game modules ask of the app.
package com.brinotia.base.interfaces;

import android.content.Context;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.model.UserMetaData;

public interface BaseProcessor {
    void refreshGold(BaseActivity that);

    void addGold(BaseActivity that, int number);

    void subGold(BaseActivity that, int number);

    boolean isGoldEnough(BaseActivity that, int value);

    boolean showIdiomDetail(BaseActivity activity, String id);

    void onGameScore(BaseActivity that, String type, int level, int changeAmount);

    UserMetaData getUserMetaData(Context that);

    void startMakeMoney(Context that);

    void startPersonal(Context that);
}
