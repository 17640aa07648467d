// Stand-in for the maker's read module (com.brinotia.read.adapter.FindCategoryAdapter).
package com.brinotia.read.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotia.read.model.BaseFilter;
import com.brinotia.read.model.FindCategory;

import java.util.List;

/** One row per section: its title, then its choices as buttons, colums to a line. */
public class FindCategoryAdapter extends BaseAdapter {
    public interface FindCategoryListener {
        /** type is the section's type. */
        void onItemClicked(BaseFilter filter, String type);
    }

    private final Context context;
    private List<FindCategory> categories;
    private final FindCategoryListener listener;

    public FindCategoryAdapter(Context context, List<FindCategory> categories, FindCategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    public void update(List<FindCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindCategory category = categories.get(position);
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(category.getTitle());
        section.addView(title);
        LinearLayout line = null;
        List<? extends BaseFilter> data = category.getData();
        for (int i = 0; data != null && i < data.size(); i++) {
            if (i % category.getColums() == 0) {
                line = new LinearLayout(context);
                section.addView(line);
            }
            BaseFilter filter = data.get(i);
            Button button = new Button(context);
            button.setText(filter.getText());
            button.setOnClickListener(v -> listener.onItemClicked(filter, category.getType()));
            line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return section;
    }
}
