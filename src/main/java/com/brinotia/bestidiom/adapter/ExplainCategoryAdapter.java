/*
 * Shows each IdiomExplainCategory as one row of the adapter_category_list layout, with its numeric
 * id in the index text and its name in the name text. Rows are recycled: a ViewHolder is stored as
 * the row's tag, so each row view is only looked up once.
 */
package com.brinotia.bestidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.model.IdiomExplainCategory;

import java.util.List;

public class ExplainCategoryAdapter extends BaseAdapter {
	private Context context;
    private List<IdiomExplainCategory> categories;
    private int categorySize;

	public ExplainCategoryAdapter(Context context, List<IdiomExplainCategory> categories) {
        this.context = context;
        this.categories = categories;
        // The count is fixed here, so the list must not change size after the adapter is built.
        this.categorySize = categories.size();
	}
    
	/**
	 * 获取数量
	 */
	@Override
	public int getCount() {
		return categorySize;
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取显示视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is only inflated when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_category_list, null);
			holder = new ViewHolder();
			holder.index = (TextView) convertView.findViewById(R.id.tv_title_index);
			holder.name = (TextView) convertView.findViewById(R.id.tv_title_name);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		IdiomExplainCategory category = categories.get(position);
		// The id is turned into a String because setText with an int would be read as a string
		// resource id.
		holder.getIndex().setText(String.valueOf(category.getId()));
		holder.getName().setText(category.getName());
		
		return convertView;
	}
	
	/**
	 * Caches the two TextViews of one row so getView does not repeat findViewById.
	 */
	public class ViewHolder {
		TextView index, name;

		public TextView getIndex() {
			return index;
		}

		public TextView getName() {
			return name;
		}
		
	}

	
}
