/*
 * Shows the entries of one dictionary group as a list and opens a result screen for the tapped
 * entry. onCreate reads a group id and a title from the starting Intent, then fills the list from
 * IdiomExplainDao rows for that group. The DAO stays open until onDestroy.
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

public class DictionarySubCategoryActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set in onCreate, then closed and cleared in onDestroy, so it can only be used between those
     * two callbacks.
     */
    IdiomExplainDao idiomDao;

    private ListView subCategoryListView;
    private String title = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idiomDao = IdiomExplainDao.getInstance();
        int groupId = getIntent().getIntExtra("param_1", 0);
        // A missing "param_1" extra defaults to 0, so a start without a group id finishes before
        // any view is found or query is run.
        if (groupId <= 0) {
            finish();
            return;
        }
        title = getIntent().getStringExtra("param_2");
        this.setHeaderText(title);
        initView();
        initData(groupId);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_listview;
    }

    private void initView() {
        subCategoryListView = (ListView) this.findViewById(R.id.lv_common_list);
    }

    private void initData(int groupId) {
        ExplainCategoryAdapter adapter = new ExplainCategoryAdapter(DictionarySubCategoryActivity.this,
                idiomDao.findBestidiomTypeByGroup(groupId));
        subCategoryListView.setAdapter(adapter);
        subCategoryListView.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry's number and name come from the tapped row's ViewHolder, so the index view
        // must hold a plain integer or parseInt throws.
        ExplainCategoryAdapter.ViewHolder viewHolder = (ExplainCategoryAdapter.ViewHolder) view.getTag();
        Intent intent = new Intent(activity, DictionaryCategoryResultActivity.class);
        intent.putExtra("param_1", Integer.parseInt(viewHolder.getIndex().getText().toString()));
        // The child title chains onto this one, so title "A" and entry "B" give "A-B".
        intent.putExtra("param_2", title + "-" + viewHolder.getName().getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (idiomDao != null) {
            idiomDao.closeDB();
            idiomDao = null;
        }
    }

}
