/*
 * Serves as an abstract base for this app's activities and adds refreshGold, which copies the
 * stored gold count into a tv_gold view; the null checks let layouts without that view call it
 * harmlessly.
 */
package com.brinotia.bestidiom.activity;

import android.widget.TextView;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.util.WeakHandler;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;

public abstract class MyBaseActivity extends BaseActivity implements WeakHandler.IHandler {

    protected void refreshGold() {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(activity);
        TextView tvGold = (TextView) findViewById(R.id.tv_gold);
        if(infoBean!=null && tvGold!=null){
            tvGold.setText(String.valueOf(infoBean.getGold()));
        }
    }
}
