/*
 * Level screen for 成语接龙: it supplies the header and the stored normal chain level, shown as is, so
 * level 7 reads 第7关.
 */
package com.brinotia.bestidiom.activity;

import com.brinotia.bestidiom.model.InfoBean;

/**
 * 成语接龙的关卡。
 */
public class BestidiomChainLevelActivity extends BestidiomLevelActivity {

    @Override
    protected String getHeader() {
        return "成语接龙";
    }

    @Override
    protected String getLevelText(InfoBean infoBean) {
        return "第" + infoBean.getNormalChainLevel() + "关";
    }
}
