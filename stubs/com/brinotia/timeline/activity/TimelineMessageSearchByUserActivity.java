// Stand-in for the maker's timeline module (com.brinotia.timeline.activity.TimelineMessageSearchByUserActivity): a plain screen.
package com.brinotia.timeline.activity;

import com.brinotia.base.base.BaseActivity;

public class TimelineMessageSearchByUserActivity extends BaseActivity {
}
