// Stand-in for the maker's notification module (com.brinotia.notification.activity.TimelineNotificationListActivity): a plain screen.
package com.brinotia.notification.activity;

import com.brinotia.base.base.BaseActivity;

public class TimelineNotificationListActivity extends BaseActivity {
}
