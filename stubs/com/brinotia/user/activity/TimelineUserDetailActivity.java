// Stand-in for the maker's user module (com.brinotia.user.activity.TimelineUserDetailActivity): a plain screen.
package com.brinotia.user.activity;

import com.brinotia.base.base.BaseActivity;

public class TimelineUserDetailActivity extends BaseActivity {
}
