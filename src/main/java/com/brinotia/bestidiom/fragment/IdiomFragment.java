/*
 * Shows a list of idiom category sections, each a grid of groups loaded from IdiomInfoDAO. During
 * onActivityCreated, initView attaches an empty FindCategoryAdapter to the inflated list, and
 * initData then builds the sections and hands them to it. Tapping a group reaches
 * processOnItemClick through the anonymous listener. That method opens a dialog listing the idiom
 * types stored under that group.
 */
package com.brinotia.bestidiom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.bestidiom.R;
import com.brinotia.game.common.data.IdiomInfoDAO;
import com.brinotia.read.adapter.FindCategoryAdapter;
import com.brinotia.read.dialog.SelectIdiomByTypeDialog;
import com.brinotia.read.model.BaseFilter;
import com.brinotia.read.model.FindCategory;

import java.util.ArrayList;
import java.util.List;

public class IdiomFragment extends BaseTabFragment {
    /**
     * Created in initView and filled in initData, so it is null until onActivityCreated has run.
     */
    protected FindCategoryAdapter adapter;

    /**
     * Built during field initialisation so it exists before initView passes it to the adapter.
     */
    protected FindCategoryAdapter.FindCategoryListener onItemClick = new FindCategoryAdapter.FindCategoryListener() {
        @Override
        public void onItemClicked(BaseFilter categoryFilter, String uuid) {
            processOnItemClick(categoryFilter, uuid);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bestidiom_fragment_idiom, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: initData calls adapter.update, which needs the adapter created
        // there.
        initView();
        initData();
    }

    private void initView() {
        // The adapter starts with null data; its rows arrive later through update in initData.
        this.adapter = new FindCategoryAdapter(getActivity(), null, onItemClick);
        // getView() works here because onCreateView has already returned the inflated layout by
        // the time onActivityCreated runs.
        ListView lvIdiomCategory = getView().findViewById(R.id.lv_faved_item_list);
        lvIdiomCategory.setAdapter(this.adapter);
    }

    /**
     * Builds five sections in display order, using type strings "1" to "5", each with three
     * columns. Every section's data is the result of findGroupByCategory for its own type. Because
     * the method is protected, a subclass can replace the whole section list.
     */
    protected List<FindCategory> generateIdiomCategory() {
        List<FindCategory> categoryList = new ArrayList<>();

        FindCategory figureCategory = new FindCategory();
        figureCategory.setTitle("人物");
        figureCategory.setType("1");
        figureCategory.setColums(3);
        // setType must precede this line, since the query reads its key back through getType.
        figureCategory.setData(IdiomInfoDAO.getInstance().findGroupByCategory(figureCategory.getType()));
        categoryList.add(figureCategory);

        FindCategory zoologyCategory = new FindCategory();
        zoologyCategory.setTitle("动植物");
        zoologyCategory.setColums(3);
        zoologyCategory.setType("2");
        zoologyCategory.setData(IdiomInfoDAO.getInstance().findGroupByCategory(zoologyCategory.getType()));
        categoryList.add(zoologyCategory);

        FindCategory livingCategory = new FindCategory();
        livingCategory.setTitle("生活");
        livingCategory.setColums(3);
        livingCategory.setType("3");
        livingCategory.setData(IdiomInfoDAO.getInstance().findGroupByCategory(livingCategory.getType()));
        categoryList.add(livingCategory);

        FindCategory historyCategory = new FindCategory();
        historyCategory.setTitle("历史");
        historyCategory.setColums(3);
        historyCategory.setType("4");
        historyCategory.setData(IdiomInfoDAO.getInstance().findGroupByCategory(historyCategory.getType()));
        categoryList.add(historyCategory);

        FindCategory structureCategory = new FindCategory();
        structureCategory.setTitle("结构");
        structureCategory.setColums(3);
        structureCategory.setType("5");
        structureCategory.setData(IdiomInfoDAO.getInstance().findGroupByCategory(structureCategory.getType()));
        categoryList.add(structureCategory);

        return categoryList;
    }

    protected void initData() {
        List<FindCategory> categoryList = generateIdiomCategory();
        this.adapter.update(categoryList);
    }

    private void processOnItemClick(BaseFilter filter, String uuid) {
        // The uuid argument goes unused here. The dialog receives the groups found for the tapped
        // filter's id, and the filter's text as its label.
        SelectIdiomByTypeDialog dialog = new SelectIdiomByTypeDialog(getActivity(), IdiomInfoDAO.getInstance().findTypeByGroup(filter.getId()), filter.getText());
        dialog.show();
    }
}
