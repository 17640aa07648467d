/*
 * Holds app-wide static values: a test-mode switch, fixed gold rewards for new users, renaming and
 * login streaks of one to five days, and a shared ExtraProperty that is made on demand.
 */
package com.brinotia.bestidiom.data;

import com.brinotia.bestidiom.model.response.ExtraProperty;

public class Config {
	public static boolean testMode = false;  // 测试模式
	
	/** 新人金币 **/
	public static final int GOLD_NEWUSER = 500;
	
	/** 修改昵称获得金币 **/
	public static final int GOLD_RENAME = 200;
	
	/** 连续登录-金币 **/
	public static final int GOLD_CONTINUE_DAY_1 = 10;
	
	/** 连续登录-金币 **/
	public static final int GOLD_CONTINUE_DAY_2 = 20;
	
	/** 连续登录-金币 **/
	public static final int GOLD_CONTINUE_DAY_3 = 30;
	
	/** 连续登录-金币 **/
	public static final int GOLD_CONTINUE_DAY_4 = 40;
	
	/** 连续登录-金币 **/
	public static final int GOLD_CONTINUE_DAY_5 = 50;
	
	public static ExtraProperty extras;
	/**
	 * If no ExtraProperty has been assigned, an empty one is created on the first call, so this
	 * never returns null.
	 */
	public static ExtraProperty getExtras() {
		if(extras == null)
			extras = new ExtraProperty();
		return extras;
	}
	
}
