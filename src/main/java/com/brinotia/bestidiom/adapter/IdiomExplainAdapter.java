/*
 * Renders idiom rows, each with its idiom text and, on the first row of a letter group, a header
 * showing that letter. The activity passes in the list and a letter-to-position map together
 * through update. The map holds 1-based positions, so a row shows its header when its index equals
 * the mapped value minus one.
 */
package com.brinotia.bestidiom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinotia.base.util.StringUtil;
import com.brinotia.bestidiom.R;
import com.brinotia.game.common.model.IdiomInfo;

import java.util.List;
import java.util.Map;

public class IdiomExplainAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;

    private List<IdiomInfo> idiomInfoList;

    /**
     * Letter to 1-based position of the first row with that initial; it must describe the same
     * list as idiomInfoList, or headers land on the wrong rows.
     */
    private Map<String, Integer> alphaIndexer;

    public IdiomExplainAdapter(Context context, List<IdiomInfo> idiomInfoList, Map<String, Integer> alphaIndexer){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.idiomInfoList = idiomInfoList;
        this.alphaIndexer = alphaIndexer;
    }

    public void update(List<IdiomInfo> infoList,  Map<String, Integer> alphaIndexer){
        this.idiomInfoList = infoList;
        this.alphaIndexer = alphaIndexer;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Both fields are null until the first update, which shows as an empty list.
        return idiomInfoList == null ? 0 : idiomInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return idiomInfoList == null ? null : idiomInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View oldView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (oldView == null){
            viewHolder = new ViewHolder();

            oldView = inflater.inflate(R.layout.adapter_idiom_explain, null);
            viewHolder.setTvAlpha((TextView) oldView.findViewById(R.id.tv_alpha));
            viewHolder.setTvIdiom((TextView)oldView.findViewById(R.id.tv_idiom));
            oldView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)oldView.getTag();
        }

        IdiomInfo iInfo = idiomInfoList.get(i);

        // Visibility is set in every branch because a recycled row may still show the header of
        // the row it held before.
        if (!StringUtil.isEmpty(iInfo.getStandingInitial())) {
            // Only the first character of the standing initial is used as the group key. Example:
            // initial "ba" and map {"b" → 3} put the "b" header on row index 2 only.
            String alpha = iInfo.getStandingInitial().substring(0, 1);

            Integer pos = alphaIndexer.get(alpha);

            // show the letter header only on the first item of its group
            if (pos != null && pos - 1 == i) {
                viewHolder.getTvAlpha().setVisibility(View.VISIBLE);
                viewHolder.getTvAlpha().setText(alpha);
            } else
                viewHolder.getTvAlpha().setVisibility(View.GONE);
        } else {
            viewHolder.getTvAlpha().setVisibility(View.GONE);
        }
        viewHolder.getTvIdiom().setText(iInfo.getIdiom());

        return oldView;
    }

    /**
     * Holds the header and idiom TextViews of one inflated row so getView can refill it without
     * looking them up again.
     */
    private class ViewHolder{
        private TextView tvAlpha;
        private TextView tvIdiom;

        TextView getTvAlpha() {
            return tvAlpha;
        }

        void setTvAlpha(TextView tvAlpha) {
            this.tvAlpha = tvAlpha;
        }

        TextView getTvIdiom() {
            return tvIdiom;
        }

        void setTvIdiom(TextView tvIdiom) {
            this.tvIdiom = tvIdiom;
        }
    }
}
