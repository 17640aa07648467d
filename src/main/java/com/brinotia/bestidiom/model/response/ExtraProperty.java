/*
 * Plain holder of public fields with defaults that stay in place for any field left unset;
 * infoSyncSleep has no initializer and so starts at 0, and the text defaults are kept as written.
 */
package com.brinotia.bestidiom.model.response;

public class ExtraProperty {
    public int baloonMoney=100;

    public int infoSyncSleep;

    public int privacyDisagree=0;

    public String privacyRejectName="不同意";

    public int upgradeMinCode=1;

    public int upgradeCode=1;

    public String upgradeTitle="检测到新版本";

    public String upgradeContent="";

    public String upgradeUrl="";
}
