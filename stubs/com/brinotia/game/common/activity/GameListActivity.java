// Stand-in for the maker's game module (com.brinotia.game.common.activity.GameListActivity): the
// list of the other games.
package com.brinotia.game.common.activity;

import android.content.Intent;

import com.brinotia.base.base.BaseActivity;
import com.brinotia.game.common.data.Constant;

public class GameListActivity extends BaseActivity {
    /** Opens that game's page. */
    public void showGame(Constant.GameType type) {
        startActivity(new Intent(this, GameActivity.class).putExtra(GameActivity.KEY_TYPE, type.name()));
    }
}
