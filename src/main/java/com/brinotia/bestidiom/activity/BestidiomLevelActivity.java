package com.brinotia.bestidiom.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;

/**
 * A game mode's level screen: its header, the gold and the player's current level in that mode.
 * The game boards belong to the game modules.
 */
public abstract class BestidiomLevelActivity extends MyBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText(getHeader());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGold();
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(activity);
        ((TextView) findViewById(R.id.tv_level)).setText(getLevelText(infoBean));
    }

    protected abstract String getHeader();

    protected abstract String getLevelText(InfoBean infoBean);
}
