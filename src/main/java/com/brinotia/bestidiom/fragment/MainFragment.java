/*
 * Home tab that displays one randomly picked idiom over a rounded banner image and can open that
 * idiom's detail page. During onActivityCreated it may hide the reading section, then finds its
 * views and fills them. The chosen idiom is kept in dailyIdiom, so showIdiomStory opens the same
 * idiom the text view shows.
 */
package com.brinotia.bestidiom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.GlideUtils;
import com.brinotia.bestidiom.MyApplication;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.database.IdiomStoryDao;

public class MainFragment extends BaseTabFragment {
    private TextView tvIdiomName;
    private ImageView ivBannerBackground;
    /**
     * Set once in initData; it stays null until then.
     */
    private String dailyIdiom;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity rather than getView(), so this relies on the fragment's
        // layout already being attached to the activity's view tree. The null check covers layouts
        // without that section.
        LinearLayout llIdiomRead = getActivity().findViewById(R.id.ll_main_read);
        if (null != llIdiomRead) {
            // The reading section is hidden only when the app's channel string equals this exact
            // literal; every other channel keeps it visible.
            if ("xiaomi".equals(AppUtils.getChannel(getActivity()))) {
                llIdiomRead.setVisibility(View.GONE);
            }
        }
        // initView must run before initData, which writes into the views it finds.
        initView();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bestidiom_fragment_main, container, false);
    }

    private void initView() {
        tvIdiomName = getActivity().findViewById(R.id.tv_daily_idiom);
        ivBannerBackground = getActivity().findViewById(R.id.iv_bestidiom_banner_background);
    }

    private void initData() {
        dailyIdiom = IdiomStoryDao.findRandomIdiom(getActivity());
        tvIdiomName.setText(dailyIdiom);


        // No image URL is passed, only the drawable resource. The corner radius is 5dp converted
        // to pixels for the current screen density.
        GlideUtils.setRoundImage(getActivity(), ivBannerBackground, null, R.drawable.bestidiom_main_banner_background, AppUtils.dip2px(getActivity(), 5.0f));
    }

    /**
     * The View parameter is not read; the method just opens the detail page for the idiom stored
     * in dailyIdiom.
     */
    public void showIdiomStory(View view) {
        MyApplication.getInstance().showIdiomDetail(getActivity(), dailyIdiom);
    }

}
