/*
 * Supplies the layout and header for a list of extra games and maps each button handler to one
 * Constant.GameType, leaving the actual launch to the inherited showGame. Every handler takes a
 * single View, the form an android:onClick attribute calls, and no handler keeps any state of its
 * own.
 */
package com.brinotia.bestidiom.activity;

import android.os.Bundle;
import android.view.View;

import com.brinotia.bestidiom.R;
import com.brinotia.game.common.activity.GameListActivity;
import com.brinotia.game.common.data.Constant;

/**
 * 其他游戏界面
 */
public class OtherGameListActivity extends GameListActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_other_game_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header text is set only after super.onCreate has run the inherited setup.
        setHeaderText("更多好玩");
    }

    public void show2048(View view) {
        showGame(Constant.GameType.GAME2048);
    }

    public void showPoemxxx(View view) {
        showGame(Constant.GameType.POEMXXX);
    }

    //数独游戏
    public void showSudoku(View view) {
        showGame(Constant.GameType.SUDOKU);
    }

    //绕口令游戏
    public void showTwister(View view) {
        showGame(Constant.GameType.TWISTER);
    }
    //脑筋急转弯
    public void showNiddle(View view) {
        showGame(Constant.GameType.NIDDLE);
    }
    //电影成语
    public void showMovie(View view) {
        showGame(Constant.GameType.MOVIE);
    }

    //谜语
    public void showRiddle(View view) {
        showGame(Constant.GameType.RIDDLE);
    }
    public void showBaike(View view) {
        showGame(Constant.GameType.BAIKE);
    }
    public void showExplain(View view) {
        showGame(Constant.GameType.EXPLAIN);
    }
    public void showPoem(View view) {
        // This handler passes SHICI, while showPoemxxx passes the separate POEMXXX type.
        showGame(Constant.GameType.SHICI);
    }
    public void showLogo(View view) {
        showGame(Constant.GameType.LOGO);
    }
    public void showSaying(View view) {
        showGame(Constant.GameType.SAYING);
    }
    public void showFood(View view) {
        showGame(Constant.GameType.FOOD);
    }

}
