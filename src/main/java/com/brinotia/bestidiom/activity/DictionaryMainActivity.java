/*
 * Dictionary hub: a search button and one list holding the idiom groups of categories 1 to 5,
 * joined in category order. A tapped group opens DictionarySubCategoryActivity with the group's id
 * as "param_1" and its name as "param_2".
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.adapter.ExplainCategoryAdapter;
import com.brinotia.bestidiom.database.IdiomExplainDao;
import com.brinotia.bestidiom.model.IdiomExplainCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 成语词典: the search, and the idiom groups of the five categories.
 */
public class DictionaryMainActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the rows in adapter order, so a click position indexes it directly.
     */
    private List<IdiomExplainCategory> groups = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_dictionary_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("成语词典");
        // Groups are appended category by category, so the list is ordered by category first, then
        // by the DAO's order within each category.
        for (int categoryId = 1; categoryId <= 5; categoryId++) {
            groups.addAll(IdiomExplainDao.getInstance().findGroupByCategory(categoryId));
        }
        ListView groupListView = (ListView) findViewById(R.id.lv_dictionary_group);
        groupListView.setAdapter(new ExplainCategoryAdapter(this, groups));
        groupListView.setOnItemClickListener(this);
    }

    public void showSearch(View view) {
        startToActivity(DictionarySearchActivity.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the test data, position 2 is the group with id 3, 动物.
        IdiomExplainCategory group = groups.get(position);
        Intent intent = new Intent(activity, DictionarySubCategoryActivity.class);
        intent.putExtra("param_1", group.getId());
        intent.putExtra("param_2", group.getName());
        startActivity(intent);
    }
}
