// Stand-in for the maker's game module (com.brinotia.game.ogexplain.activity.IdiomExplainLevelActivity): a plain screen.
package com.brinotia.game.ogexplain.activity;

import com.brinotia.base.base.BaseActivity;

public class IdiomExplainLevelActivity extends BaseActivity {
}
