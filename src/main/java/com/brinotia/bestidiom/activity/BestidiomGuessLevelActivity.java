/*
 * Level screen for 成语猜猜猜: it supplies the header, the level and the sub-level plus one, so level 2
 * with stored sub-level 0 reads 第2关 第1小关.
 */
package com.brinotia.bestidiom.activity;

import com.brinotia.bestidiom.model.InfoBean;

/**
 * 成语猜猜猜的关卡；小关从 0 数起，显示时加 1。
 */
public class BestidiomGuessLevelActivity extends BestidiomLevelActivity {

    @Override
    protected String getHeader() {
        return "成语猜猜猜";
    }

    @Override
    protected String getLevelText(InfoBean infoBean) {
        return "第" + infoBean.getGuessIdiomLevel() + "关 第" + (infoBean.getGuessIdiomSubLevel() + 1) + "小关";
    }
}
