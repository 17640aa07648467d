// Stand-in for the maker's game modules (2048, sudoku, riddles...): the games are not rebuilt;
// this plain page names the game it stands for.
package com.brinotia.game.common.activity;

import android.os.Bundle;

import com.brinotia.base.base.BaseActivity;

public class GameActivity extends BaseActivity {
    public static final String KEY_TYPE = "param_1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText(getIntent().getStringExtra(KEY_TYPE));
    }
}
