/*
 * Shows one idiom, passed as its text under KEY_IDIOM_ID, with its story from IdiomStoryDao and a
 * button that adds it to or removes it from the favourites in FavDao. After each toggle the button
 * label is read again from FavDao, so it follows what is stored rather than what was clicked.
 */
package com.brinotia.bestidiom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.database.FavDao;
import com.brinotia.bestidiom.database.IdiomStoryDao;
import com.brinotia.game.common.model.IdiomInfo;

/**
 * An idiom ("KEY_IDIOM_ID") with its story, and the favourite switch.
 */
public class DictionaryIdiomDetailActivity extends MyBaseActivity {
    public static final String KEY_IDIOM_ID = "KEY_IDIOM_ID";

    private String idiom;
    private Button btnFav;

    @Override
    protected int getContentView() {
        return R.layout.activity_idiom_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idiom = getIntent().getStringExtra(KEY_IDIOM_ID);
        setHeaderText(idiom);
        ((TextView) findViewById(R.id.tv_idiom_name)).setText(idiom);
        // When no story is stored, the text falls back to 暂无成语故事.
        IdiomInfo story = IdiomStoryDao.findStoryById(this, idiom);
        ((TextView) findViewById(R.id.tv_idiom_story)).setText(story != null ? story.getProvenance() : "暂无成语故事");
        btnFav = (Button) findViewById(R.id.btn_fav);
        refreshFav();
    }

    /**
     * Flips the stored favourite: a faved idiom is deleted and any other is saved, then refreshFav
     * relabels the button from the store.
     */
    public void toggleFav(View view) {
        FavDao favDao = FavDao.getInstance(this);
        if (favDao.isFaved(idiom)) {
            favDao.deleteFav(idiom);
        } else {
            favDao.saveFavIdiom(idiom);
        }
        refreshFav();
    }

    private void refreshFav() {
        btnFav.setText(FavDao.getInstance(this).isFaved(idiom) ? "取消收藏" : "收藏");
    }
}
