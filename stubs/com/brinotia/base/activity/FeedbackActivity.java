// Stand-in for the maker's base module (com.brinotia.base.activity.FeedbackActivity): a plain screen.
package com.brinotia.base.activity;

import com.brinotia.base.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
}
