/*
 * Adds nothing to BaseUrlConfig; SyncDataService reaches the inherited buildRankServer through
 * this class name.
 */
package com.brinotia.bestidiom.server;

import com.brinotia.base.config.BaseUrlConfig;

public class HttpUrlConfig extends BaseUrlConfig {
}
