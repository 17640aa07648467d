/*
 * Shows a list of HotIdiom entries, one row per entry holding its word. Inflated rows are reused
 * through a ViewHolder stored in the view's tag. update swaps in a new list and refreshes the
 * view.
 */
package com.brinotia.bestidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinotia.bestidiom.R;
import com.brinotia.game.common.model.HotIdiom;

import java.util.List;

public class HotIdiomAdapter extends BaseAdapter {
    private Context context;
    private List<HotIdiom> idioms;

    public HotIdiomAdapter(Context context, List<HotIdiom> idioms){
        this.context = context;
        this.idioms = idioms;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return idioms == null ? 0 : idioms.size();
    }

    @Override
    public Object getItem(int i) {
        return idioms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View oldView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (oldView == null){
            // A row is inflated only when there is no view to recycle; its TextView is cached in
            // the tag so reused rows skip findViewById.
            oldView = LayoutInflater.from(context).inflate(R.layout.adapter_hot_idioms, null);
            viewHolder = new ViewHolder();

            viewHolder.name = (TextView) oldView.findViewById(R.id.tv_title_name);
            oldView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)oldView.getTag();
        }

        HotIdiom info = idioms.get(i);
        viewHolder.name.setText(info.getWord());

        return oldView;
    }

    public class ViewHolder{
        TextView name;
    }

    /**
     * Keeps the given list reference as is and tells the attached list view to redraw.
     */
    public void update(List<HotIdiom> list) {
        this.idioms = list;
        this.notifyDataSetChanged();
    }
}
