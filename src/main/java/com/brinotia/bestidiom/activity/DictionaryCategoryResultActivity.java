/*
 * Lists the idioms of one dictionary type and lets the letter bar jump among them. onCreate asks
 * IdiomExplainDao for the type's idioms, and that call also fills alphaIndexer with the row where
 * each initial starts. The adapter and the letter touches share that one map. Tapping a row opens
 * the detail screen for that idiom.
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.adapter.IdiomExplainAdapter;
import com.brinotia.bestidiom.database.IdiomExplainDao;
import com.brinotia.bestidiom.view.LetterListView;
import com.brinotia.game.common.model.IdiomInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The idioms of one type ("param_1" its id, "param_2" the title), with the letter bar.
 */
public class DictionaryCategoryResultActivity extends MyBaseActivity implements LetterListView.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {

    private ListView lv_idiom;
    /**
     * Maps an initial to the 1-based row of its first idiom; getIdiomByType fills it in onCreate
     * before the adapter receives it.
     */
    private Map<String, Integer> alphaIndexer = new HashMap<String, Integer>();
    private List<IdiomInfo> idiomInfoList;

    @Override
    protected int getContentView() {
        return R.layout.activity_dictionary_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText(getIntent().getStringExtra("param_2"));
        lv_idiom = (ListView) findViewById(R.id.lv_idiom);
        ((LetterListView) findViewById(R.id.ll_letter)).setOnTouchingLetterChangedListener(this);

        // A missing "param_1" asks for type 0.
        idiomInfoList = IdiomExplainDao.getInstance().getIdiomByType(getIntent().getIntExtra("param_1", 0), alphaIndexer);
        lv_idiom.setAdapter(new IdiomExplainAdapter(activity, idiomInfoList, alphaIndexer));
        lv_idiom.setOnItemClickListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // indexer values are 1-based list positions
        if (alphaIndexer.get(s) != null) {
            // For example, 'l' indexed at 4 selects list position 3, the fourth row.
            lv_idiom.setSelection(alphaIndexer.get(s) - 1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DictionaryIdiomDetailActivity.class);
        // The detail screen is keyed by the idiom text itself, not by a numeric id.
        intent.putExtra(DictionaryIdiomDetailActivity.KEY_IDIOM_ID, idiomInfoList.get(position).getIdiom());
        startActivity(intent);
    }
}
