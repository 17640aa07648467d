/*
 * Level screen for 成语PPP: it supplies the header and the stored PPP level, shown as is, so level 3
 * reads 第3关.
 */
package com.brinotia.bestidiom.activity;

import com.brinotia.bestidiom.model.InfoBean;

/**
 * 成语PPP的关卡。
 */
public class BestidiomPPPLevelActivity extends BestidiomLevelActivity {

    @Override
    protected String getHeader() {
        return "成语PPP";
    }

    @Override
    protected String getLevelText(InfoBean infoBean) {
        return "第" + infoBean.getPppLevel() + "关";
    }
}
