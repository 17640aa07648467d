// Stand-in for the maker's timeline module (com.brinotia.timeline.activity.TimelineMessageMainActivity): a plain screen.
package com.brinotia.timeline.activity;

import com.brinotia.base.base.BaseActivity;

public class TimelineMessageMainActivity extends BaseActivity {
}
