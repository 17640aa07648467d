/*
 * Lists favourite idiom strings, one text per row in the adapter_idiom_fav layout. update swaps in
 * a new list and calls notifyDataSetChanged so the list view redraws. A null list counts as empty,
 * and getItem then returns null. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.brinotia.bestidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinotia.bestidiom.R;

import java.util.List;

public class IdiomFavAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private Context context;
	private List<String> idiomInfoList;
	
	
	public IdiomFavAdapter(Context context, List<String> idiomInfoList) {
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.idiomInfoList = idiomInfoList;
	}
	
	/**
	 * The list reference is kept as given, not copied.
	 */
	public void update(List<String> idiomInfoList){
		this.idiomInfoList = idiomInfoList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (idiomInfoList == null) ? 0 : idiomInfoList.size(); 
	}

	@Override
	public Object getItem(int position) {
		return (idiomInfoList == null) ? null : idiomInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_idiom_fav, null);
            holder.tvIdiom = (TextView)convertView.findViewById(R.id.tv_idiom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // The list view only asks for positions below getCount, so the list is non-null here.
        String idiomInfo = idiomInfoList.get(position);
        
        holder.tvIdiom.setText(idiomInfo);

        return convertView;
	}

	/**
	 * Holds the one TextView of a recycled row.
	 */
	private class ViewHolder {
		TextView tvIdiom;
	}
}
