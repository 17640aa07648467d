/*
 * Poetry tab listing three filter sections: dynasties, collections and poem types, each loaded
 * from the BasePoemDAO singleton. During onActivityCreated, initView fetches the DAO and attaches
 * an empty FindCategoryAdapter, and initData then builds the sections and passes them to it.
 * Tapping a filter opens SearchPoemResultListActivity with the filter's text and uuid, so the
 * search happens in that activity.
 */
package com.brinotia.bestidiom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.bestidiom.R;
import com.brinotia.read.activity.SearchPoemResultListActivity;
import com.brinotia.read.adapter.FindCategoryAdapter;
import com.brinotia.read.db.BasePoemDAO;
import com.brinotia.read.model.BaseFilter;
import com.brinotia.read.model.CType;
import com.brinotia.read.model.FindCategory;

import java.util.ArrayList;
import java.util.List;

public class PoemFragment extends BaseTabFragment {
    /**
     * Assigned in initView; generatePoemCategory dereferences it, so it must be set before
     * initData runs.
     */
    protected BasePoemDAO poemNewDAO;
    protected FindCategoryAdapter adapter;

    protected FindCategoryAdapter.FindCategoryListener onItemClick = new FindCategoryAdapter.FindCategoryListener() {
        @Override
        public void onItemClicked(BaseFilter categoryFilter, String uuid) {
            processOnItemClick(categoryFilter, uuid);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bestidiom_fragment_poem, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // initView must come first, since initData needs both poemNewDAO and the adapter it
        // creates.
        initData();
    }

    private void initView() {
        poemNewDAO = BasePoemDAO.getInstance();
        // The adapter starts with no data; update in initData supplies the sections.
        this.adapter = new FindCategoryAdapter(getActivity(), null, onItemClick);
        ListView lvPoemCategory = getView().findViewById(R.id.lv_faved_item_list);
        lvPoemCategory.setAdapter(this.adapter);
    }


    /**
     * The column counts are 4, 3 and 4 for the three sections. Each section's type string comes
     * from its CType constant, and its items come from a matching DAO query. Because the method is
     * protected, a subclass can change the sections.
     */
    protected List<FindCategory> generatePoemCategory() {
        List<FindCategory> categoryList = new ArrayList<>();

        FindCategory cDCategory = new FindCategory();
        cDCategory.setTitle("朝代");
        cDCategory.setType(CType.CHAODAI.getFliterClassify());
        cDCategory.setColums(4);
        cDCategory.setData(poemNewDAO.getAllCD());
        categoryList.add(cDCategory);

        FindCategory sJCategory = new FindCategory();
        sJCategory.setTitle("诗集");
        sJCategory.setColums(3);
        sJCategory.setType(CType.SHIJI.getFliterClassify());
        sJCategory.setData(poemNewDAO.getAllSJ());
        categoryList.add(sJCategory);

        FindCategory lXCategory = new FindCategory();
        lXCategory.setTitle("类型");
        lXCategory.setColums(4);
        lXCategory.setType(CType.LEIXING.getFliterClassify());
        lXCategory.setData(poemNewDAO.getAllFL());
        categoryList.add(lXCategory);

        return categoryList;
    }

    protected void initData() {
        List<FindCategory> categoryList = generatePoemCategory();
        this.adapter.update(categoryList);
    }

    /**
     * Unlike the idiom tab, this handler uses the uuid. The result activity reads the text as
     * param_1 and the uuid as param_2, so the key names must match on both sides.
     */
    private void processOnItemClick(BaseFilter filter, String uuid) {
        Intent intent = new Intent(getActivity(), SearchPoemResultListActivity.class);
        intent.putExtra("param_1", filter.getText());
        intent.putExtra("param_2", uuid);
        getActivity().startActivity(intent);
    }

}
