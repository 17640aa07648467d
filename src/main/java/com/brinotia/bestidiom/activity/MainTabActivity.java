/*
 * Hosts the app's four-tab home screen and handles the click callbacks for the buttons inside
 * those tabs. onCreate builds the fragment list and its adapter first. It then wires four
 * bottom-bar layouts and the ViewPager so that both a tap and a swipe end in updateSelection,
 * which keeps the page, the fragment and the highlighted tab in step. It also uploads locally
 * stored favourite idioms one at a time, sends the personal and social entries through a login
 * check, and exits the process on a second back press within two seconds.
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.GameApplication;
import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.config.BaseUrlConfig;
import com.brinotia.base.fragment.BaseTabFragment;
import com.brinotia.base.fragment.ViewPagerFragmentAdapter;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.player.BgMusicPlayUtil;
import com.brinotia.base.util.MarketUtils;
import com.brinotia.base.util.StatusBarUtil;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.database.FavDao;
import com.brinotia.bestidiom.fragment.IdiomFragment;
import com.brinotia.bestidiom.fragment.MainFragment;
import com.brinotia.bestidiom.fragment.MineFragment;
import com.brinotia.bestidiom.fragment.PoemFragment;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.game.common.activity.MakeMoneyActivity;
import com.brinotia.game.common.activity.RankActivity;
import com.brinotia.game.ogexplain.activity.IdiomExplainLevelActivity;
import com.brinotia.notification.activity.TimelineEscalationListActivity;
import com.brinotia.notification.activity.TimelineNotificationListActivity;
import com.brinotia.read.activity.FavedIdiomListActivity;
import com.brinotia.read.activity.FavedPoemListActivity;
import com.brinotia.read.activity.IdiomCategoryListActivity;
import com.brinotia.read.activity.IdiomSearchActivity;
import com.brinotia.read.activity.PoemCategoryListActivity;
import com.brinotia.read.activity.PoemSearchActivity;
import com.brinotia.read.activity.ReadListActivity;
import com.brinotia.read.api.ReadInterface;
import com.brinotia.timeline.activity.TimelineMessageAlbumSelectionActivity;
import com.brinotia.timeline.activity.TimelineMessageSearchByFavoriteActivity;
import com.brinotia.timeline.activity.TimelineMessageSearchByUserActivity;
import com.brinotia.user.activity.TimelineUserDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabActivity extends MyBaseActivity {

    /**
     * Direct references to individual tabs, so handlers such as showDailyIdiom and
     * onActivityResult can call methods on a specific fragment.
     */
    MainFragment mainFragment;
    IdiomFragment idiomFragment;
    PoemFragment poemFragment;
    MineFragment mineFragment;

    /**
     * List position is the tab index: 0 main, 1 idiom, 2 poem, 3 mine; the adapter and
     * updateSelection both rely on this order.
     */
    List<BaseTabFragment> mFragmentList = new ArrayList<>();
    ViewPagerFragmentAdapter mViewPagerFragmentAdapter;
    ViewPager mViewPager;

    /**
     * Used both for LoginActivity and for GameApplication.editPersonal, so returning from either
     * one refreshes the mine tab in onActivityResult.
     */
    public static final int REQUEST_LOGIN_CODE = 1001;

    /**
     * Bottom-bar tab buttons; for any position from 0 to 3, updateSelection marks exactly one of
     * them selected.
     */
    private LinearLayout llPoem, llIdiom, llMain, llMine;
    //记录第一次返回按钮的时间
    long currentTime = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which sets the adapter and calls updateSelection, and both
        // read the list built here.
        initFragmentList();
        initViews();
        //同步本地收藏的成语
        syncFav(FavDao.getInstance(MainTabActivity.this).getFavIdioms());
    }

    public void initFragmentList() {
        mainFragment = new MainFragment();
        mFragmentList.add(mainFragment);

        idiomFragment = new IdiomFragment();
        mFragmentList.add(idiomFragment);

        poemFragment = new PoemFragment();
        mFragmentList.add(poemFragment);

        mineFragment = new MineFragment();
        mFragmentList.add(mineFragment);

        // The adapter gets the same list instance, so pages appear in the list order above.
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragmentList);
    }

    public void initViews() {
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        // Each tab passes its fixed index into the same selection path that a swipe uses.
        llMain.setOnClickListener((view) -> {
            updateSelection(0);
        });

        llIdiom = (LinearLayout) findViewById(R.id.ll_idiom);
        llIdiom.setOnClickListener((view) -> {
            updateSelection(1);
        });

        llPoem = (LinearLayout) findViewById(R.id.ll_poem);
        llPoem.setOnClickListener((view) -> {
            updateSelection(2);
        });

        llMine = (LinearLayout) findViewById(R.id.ll_mine);
        llMine.setOnClickListener((view) -> {
            updateSelection(3);
        });

        mViewPager = (ViewPager) findViewById(R.id.ViewPagerLayout);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A tap calls updateSelection, whose setCurrentItem changes the page and lands
                // here, so updateSelection runs again for the same index. readyToShow can
                // therefore run twice for one tap, and the second setCurrentItem targets the
                // current page, so the chain stops.
                updateSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        // A limit of 4 covers the three pages beside any tab, so all four fragments stay alive
        // once created.
        mViewPager.setOffscreenPageLimit(4);
        // The "param_1" extra picks the starting tab and defaults to 0; a value outside 0–3 makes
        // mFragmentList.get throw inside updateSelection.
        int section = getIntent().getIntExtra("param_1", 0);
        mViewPager.setCurrentItem(section);
        // For the default 0 the pager is already on that page and reports no selection, so this
        // explicit call is what highlights the tab and readies its fragment.
        updateSelection(section);
    }

    private void updateSelection(int position) {
        // The fragment is prepared before the pager switches to it.
        mFragmentList.get(position).readyToShow();
        mViewPager.setCurrentItem(position);

        llMain.setSelected(position == 0);
        llIdiom.setSelected(position == 1);
        llPoem.setSelected(position == 2);
        llMine.setSelected(position == 3);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initTheme() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and get only
        // the StatusBarUtil calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTransparentWithoutRoot(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled here; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // currentTime starts at 0, so the first press always shows the toast and records the
            // time. A second press 1500 ms later exits. A press at 2500 ms shows the toast again
            // and restarts the window.
            if (System.currentTimeMillis() - currentTime > 2000) {
                ToastUtil.showSystemLongToast(getApplicationContext(), "连续点击两次退出");
                currentTime = System.currentTimeMillis();
                return true;
            } else {
                //关闭背景音乐播放服务
                BgMusicPlayUtil.destoryPlayer(activity);
                BgMusicPlayUtil.destoryPlayServer(activity);
                currentTime = 0;
                // The process ends here, so the return below is reached only by the toast branch's
                // early return or by other keys.
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true after starting LoginActivity for a logged-out user, and every caller then
     * returns without opening its screen.
     */
    private boolean checkLackLogin() {
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
        if (!infoBean.isLoggin()) {
            Intent intent = new Intent(MainTabActivity.this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN_CODE);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_CODE) {
            // Refreshes the mine tab whatever the resultCode, so a cancelled login also triggers a
            // refresh.
            if (mineFragment != null)
                mineFragment.refreshUser();
        }
    }

    /**
     * Uploads the list strictly one item at a time: each request starts only from the previous
     * one's onSuccess. For [A, B], A is sent; on success A leaves the list and FavDao, then B is
     * sent the same way.
     */
    protected void syncFav(List<String> favedIdioms) {
        // A null or empty list ends the chain, which is also how the recursion stops after the
        // last upload.
        if (favedIdioms != null && favedIdioms.size() > 0) {
            String idiom = favedIdioms.get(0);
            InfoBean infoBean = SyncDataService.getInstance().getInfoBean(MainTabActivity.this);
            Map<String, String> param = new HashMap<>();
            // The server receives the device id and the idiom text as form parameters.
            param.put("deviceId", infoBean.getDeviceId());
            param.put("word", idiom);
            BaseUrlConfig.buildRankServer().create(ReadInterface.class)
                    .saveFavIdiom(param)
                    .enqueue(new AiwordCallback<BaseResponse<Boolean>>() {
                        @Override
                        public void onSuccess(BaseResponse<Boolean> response) {
                            // Only onSuccess is overridden here, so after a failed request nothing
                            // more is sent. The remaining idioms stay in FavDao and are read again
                            // on the next onCreate.
                            favedIdioms.remove(0);
                            FavDao.getInstance(activity).deleteFav(idiom);
                            syncFav(favedIdioms);
                        }
                    });
        }
    }

    /**
     * These handlers take a single View and return void, the signature an android:onClick
     * attribute calls.
     */
    public void showMainRank(View view) {
        startToActivity(RankActivity.class);
    }

    public void showDailyIdiom(View view) {
        // Delegates to the main tab; the null check covers a call before initFragmentList has run.
        if (mainFragment != null) {
            mainFragment.showIdiomStory(view);
        }
    }

    public void showMoney(View view) {
        startToActivity(MakeMoneyActivity.class);
    }

    public void showRead(View view) {
        startToActivity(ReadListActivity.class);
    }

    public void showIdiomChain(View view) {
        startToActivity(BestidiomChainLevelActivity.class);
    }

    public void showMainIdiomxxx(View view) {
        startToActivity(BestidiomXxxLevelActivity.class);
    }

    public void showMainIdiomppp(View view) {
        startToActivity(BestidiomPPPLevelActivity.class);
    }

    public void showIdiomExplain(View view) {
        startToActivity(IdiomExplainLevelActivity.class);
    }

    public void showMainIdiomGuess(View view) {
        startToActivity(BestidiomGuessLevelActivity.class);
    }

    public void showMainMore(View view) {
        startToActivity(OtherGameListActivity.class);
    }

    public void showPoem(View view) {
        startToActivity(PoemCategoryListActivity.class);
    }

    public void showIdiom(View view) {
        startToActivity(IdiomCategoryListActivity.class);
    }

    public void showPoemSearch(View view) {
        startToActivity(PoemSearchActivity.class);
    }

    public void showIdiomSearch(View view) {
        startToActivity(IdiomSearchActivity.class);
    }

    /**
     * 个人中心
     */
    public void showPersonal(View view) {
        if (checkLackLogin()) {
            return;
        }
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
        Intent intent = new Intent(activity, TimelineUserDetailActivity.class);
        // The logged-in device id goes to the detail screen as "param_1", the same key the other
        // screens here use for their main argument.
        intent.putExtra("param_1", infoBean.getDeviceId());
        activity.startActivity(intent);
    }

    public void editPersonal(View view) {
        if (checkLackLogin()) {
            return;
        }
        // Passing REQUEST_LOGIN_CODE routes the edit result to onActivityResult, which refreshes
        // the mine tab.
        GameApplication.getInstance().editPersonal(this, REQUEST_LOGIN_CODE);
    }

    public void showSetting(View view) {
        startToActivity(SettingActivity.class);
    }

    public void showMyCircle(View view) {
        if (checkLackLogin()) {
            return;
        }
        InfoBean infoBean = SyncDataService.getInstance().getInfoBean(getApplicationContext());
        Intent intent = new Intent(MainTabActivity.this, TimelineMessageSearchByUserActivity.class);
        intent.putExtra("param_1", infoBean.getDeviceId());
        // The search screen receives the device id plus the nickname as "param_2".
        intent.putExtra("param_2", infoBean.getNickName());
        startActivity(intent);
    }

    public void showMyAlbum(View view) {
        if (checkLackLogin()) {
            return;
        }
        startToActivity(TimelineMessageAlbumSelectionActivity.class);
    }

    public void showMyFavorite(View view) {
        if (checkLackLogin()) {
            return;
        }
        startToActivity(TimelineMessageSearchByFavoriteActivity.class);
    }

    public void showFeedback(View view) {
        startToActivity(FeedbackActivity.class);
    }

    public void showAboutus(View view) {
        startToActivity(AboutUsActivity.class);
    }

    public void showLike(View view) {
        // Opens the app market page for this app's own package name.
        MarketUtils.showMarket(MainTabActivity.this, getPackageName());
    }

    public void shareApp(View view) {
        ShareDialog shareDialog = new ShareDialog(MainTabActivity.this);
        shareDialog.show();
    }

    public void showAdminMessage(View view) {
        startToActivity(TimelineEscalationListActivity.class);
    }

    /**
     * 消息列表
     */
    public void showTimelineNotification(View view) {
        if (checkLackLogin()) {
            return;
        }
        startToActivity(TimelineNotificationListActivity.class);
    }

    public void showFavPoem(View view) {
        startToActivity(FavedPoemListActivity.class);
    }

    public void showFavIdiom(View view) {
        startToActivity(FavedIdiomListActivity.class);
    }
}
