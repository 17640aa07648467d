// Stand-in for the maker's game module (com.brinotia.game.common.activity.RankActivity): a plain screen.
package com.brinotia.game.common.activity;

import com.brinotia.base.base.BaseActivity;

public class RankActivity extends BaseActivity {
}
