/*
 * Level screen titled 成语填字: grade and level are shown as stored, with no offset, so grade 2 and
 * level 5 read 第2关 第5小关.
 */
package com.brinotia.bestidiom.activity;

import com.brinotia.bestidiom.model.InfoBean;

/**
 * AABB、ABAB、ABAC、AABC、ABCC 五种成语的关卡。
 */
public class BestidiomXxxLevelActivity extends BestidiomLevelActivity {

    @Override
    protected String getHeader() {
        return "成语填字";
    }

    @Override
    protected String getLevelText(InfoBean infoBean) {
        return "第" + infoBean.getGrade() + "关 第" + infoBean.getLevel() + "小关";
    }
}
