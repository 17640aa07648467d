// Stand-in for the maker's game module (com.brinotia.game.online.activity.OnlineMainActivity): a plain screen.
package com.brinotia.game.online.activity;

import com.brinotia.base.base.BaseActivity;

public class OnlineMainActivity extends BaseActivity {
}
