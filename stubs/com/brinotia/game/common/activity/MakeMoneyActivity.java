// Stand-in for the maker's game module (com.brinotia.game.common.activity.MakeMoneyActivity): a plain screen.
package com.brinotia.game.common.activity;

import com.brinotia.base.base.BaseActivity;

public class MakeMoneyActivity extends BaseActivity {
}
