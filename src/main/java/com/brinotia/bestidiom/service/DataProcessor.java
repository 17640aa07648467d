/*
 * Connects the shared game library's BaseProcessor callbacks to this app. Gold reads and changes
 * go through the SyncDataService singleton, which keeps and persists the user record. After each
 * change the tv_gold label on the calling screen is redrawn. Idiom detail, the money screen and
 * settings are opened through explicit intents.
 */
package com.brinotia.bestidiom.service;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.interfaces.BaseProcessor;
import com.brinotia.base.model.UserMetaData;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.activity.DictionaryIdiomDetailActivity;
import com.brinotia.bestidiom.activity.SettingActivity;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.game.common.activity.MakeMoneyActivity;

public class DataProcessor implements BaseProcessor {
    @Override
    public void refreshGold(BaseActivity that) {
        // Redraws nothing when the screen has no tv_gold view or no user record exists, so callers
        // on any screen may call it.
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(that);
        TextView goldTv = that.findViewById(R.id.tv_gold);
        if (infoBean != null && goldTv != null) {
            goldTv.setText(String.valueOf(infoBean.getGold()));
        }
    }

    @Override
    public void addGold(BaseActivity that, int number) {
        // changeGold saves the new balance locally and reports it to the server before the label
        // is redrawn.
        SyncDataService.getInstance().changeGold(number);
        refreshGold(that);
    }

    @Override
    public void subGold(BaseActivity that, int number) {
        // The amount is negated, so subGold(that, 20) becomes changeGold(-20); changeGold never
        // lets the balance fall below 0.
        SyncDataService.getInstance().changeGold(-number);
        refreshGold(that);
    }

    @Override
    public boolean isGoldEnough(BaseActivity that, int value) {
        // Compares the stored balance: with a balance of 50, a value of 50 is enough and 51 is
        // not.
        return SyncDataService.getInstance().getInfoBean(that).getGold() >= value;
    }

    @Override
    public boolean showIdiomDetail(BaseActivity activity, String id) {
        Intent intent = new Intent(activity, DictionaryIdiomDetailActivity.class);
        intent.putExtra("KEY_IDIOM_ID", id);
        activity.startActivity(intent);
        // Always reports the request as handled once the activity has been started.
        return true;
    }

    @Override
    public void onGameScore(BaseActivity that, String type, int level, int changeAmount) {
        // Sends the reported change as a single record, tagged by type and level.
        SyncDataService.getInstance().syncGameData(type, level, changeAmount);
    }

    @Override
    public UserMetaData getUserMetaData(Context that) {
        return SyncDataService.getInstance().getInfoBean(that);
    }

    @Override
    public void startMakeMoney(Context that) {
        Intent makeMoneyIntent = new Intent(that, MakeMoneyActivity.class);
        // If a MakeMoneyActivity already sits in the task, the activities above it are cleared
        // rather than a second copy being stacked.
        makeMoneyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        that.startActivity(makeMoneyIntent);
    }

    @Override
    public void startPersonal(Context that) {
        Intent settingIntent = new Intent(that,SettingActivity.class);
        that.startActivity(settingIntent);
    }
}
