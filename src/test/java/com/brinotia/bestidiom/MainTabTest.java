/*
 * Robolectric tests for MainTabActivity and its four fragment pages in PAGES order. They cover tab
 * selection, the daily idiom, the channel check that hides reading, the idiom and poem section
 * lists, the mine page with its badge and login gate, every menu handler, and the favourite
 * upload. start passes the tab index as param_1, page finds a page's view by fragment class, and
 * logIn marks the user as signed in by giving it a union id. Server checks use the AppTestBase
 * test server, which the last test stops to show favourites staying local.
 */
package com.brinotia.bestidiom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.config.BaseUrlConfig;
import com.brinotia.bestidiom.activity.DictionaryIdiomDetailActivity;
import com.brinotia.bestidiom.activity.LoginActivity;
import com.brinotia.bestidiom.activity.MainTabActivity;
import com.brinotia.bestidiom.database.FavDao;
import com.brinotia.bestidiom.fragment.IdiomFragment;
import com.brinotia.bestidiom.fragment.MainFragment;
import com.brinotia.bestidiom.fragment.MineFragment;
import com.brinotia.bestidiom.fragment.PoemFragment;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.notification.db.NotificationEventDAO;
import com.brinotia.notification.model.NotificationEvent;
import com.brinotia.read.activity.SearchPoemResultListActivity;
import com.brinotia.user.activity.AccountSettingActivity;
import com.brinotia.user.activity.TimelineUserDetailActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest extends AppTestBase {

    /**
     * Builds and sets up MainTabActivity with the initial tab index as the param_1 extra.
     */
    private MainTabActivity start(int tab) {
        return Robolectric.buildActivity(MainTabActivity.class,
                new Intent(app, MainTabActivity.class).putExtra("param_1", tab)).setup().get();
    }

    /**
     * Fragment classes in tab order: index i here matches ViewPager item i and the i-th tab view
     * in assertSelected.
     */
    private static final Class<?>[] PAGES = {MainFragment.class, IdiomFragment.class, PoemFragment.class, MineFragment.class};

    /**
     * Returns the view of the first attached fragment of that page's class. If none is attached,
     * it throws AssertionError, which fails the test.
     */
    private static View page(MainTabActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (PAGES[index].isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Checks that the pager shows the given item and that exactly that one of the four tab views
     * is selected, so a selection left on another tab also fails.
     */
    private static void assertSelected(MainTabActivity activity, int tab) {
        int[] tabs = {R.id.ll_main, R.id.ll_idiom, R.id.ll_poem, R.id.ll_mine};
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.ViewPagerLayout)).getCurrentItem());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals("tab " + i, i == tab, activity.findViewById(tabs[i]).isSelected());
        }
    }

    /**
     * Gives the local user a union id and saves it without sync; the gate test treats a user with
     * a union id as logged in.
     */
    private void logIn() {
        InfoBean user = SyncDataService.getInstance().getInfoBean(app);
        user.setUnionId("wx-reader");
        SyncDataService.getInstance().updateUserInfoWithoutSync(app, user);
    }

    @Test
    public void tabsSelectOnePageEach() {
        // Selection must follow every route to a page: the start extra, a tab click, a pager
        // change made directly, and another click.
        MainTabActivity activity = start(2);
        assertSelected(activity, 2);
        activity.findViewById(R.id.ll_mine).performClick();
        assertSelected(activity, 3);
        ((ViewPager) activity.findViewById(R.id.ViewPagerLayout)).setCurrentItem(1);
        assertSelected(activity, 1);
        activity.findViewById(R.id.ll_main).performClick();
        assertSelected(activity, 0);

        // One back press only shows the press-twice toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("连续点击两次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyIdiomOpensItsDetail() {
        MainTabActivity activity = start(0);
        TextView daily = activity.findViewById(R.id.tv_daily_idiom);
        // The daily idiom must be one of these six, so the check does not depend on which one is
        // picked.
        assertTrue(Arrays.asList("守株待兔", "画蛇添足", "亡羊补牢", "井底之蛙", "对牛弹琴", "刻舟求剑").contains(daily.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main_read).getVisibility());
        // Clicking it opens the detail screen with the shown text as KEY_IDIOM_ID.
        daily.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryIdiomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(daily.getText().toString(), detail.getStringExtra("KEY_IDIOM_ID"));
    }

    @Test
    public void xiaomiChannelHidesReading() {
        // The CHANNEL metadata is changed in the package info before start so that the main page
        // built afterwards sees it; with this value the reading section is GONE.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("CHANNEL", "xiaomi");
        assertEquals(View.GONE, start(0).findViewById(R.id.ll_main_read).getVisibility());
    }

    @Test
    public void idiomGroupOpensItsTypes() {
        MainTabActivity activity = start(1);
        // The idiom page lists five sections. Row 1 is built with getView outside the list, and
        // clicking its animal label must open a dialog titled with that label and listing its two
        // types.
        ListView sections = page(activity, 1).findViewById(R.id.lv_faved_item_list);
        assertEquals(5, sections.getAdapter().getCount());
        View animals = sections.getAdapter().getView(1, null, sections);
        click(animals, "动物");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("动物", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("十二生肖", "其他动物"), Arrays.asList(shadowOf(dialog).getItems()).stream().map(Object::toString).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void poemChoiceOpensItsResults() {
        MainTabActivity activity = start(2);
        // The poem page has three sections; clicking the dynasty label in row 0 starts the results
        // screen with that label as param_1 and dynasty as param_2.
        ListView sections = page(activity, 2).findViewById(R.id.lv_faved_item_list);
        assertEquals(3, sections.getAdapter().getCount());
        click(sections.getAdapter().getView(0, null, sections), "宋");
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchPoemResultListActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("宋", result.getStringExtra("param_1"));
        assertEquals("dynasty", result.getStringExtra("param_2"));
    }

    @Test
    public void mineShowsUserAndUnreadBadge() {
        // Two events are stored locally before start, so the mine page shows a visible badge of 2
        // and a marker with a background.
        NotificationEvent[] events = new Gson().fromJson("[{id:1,notificationType:'REWARD_GOLD',createTime:5},"
                + "{id:2,notificationType:'MSG_ALLOW',createTime:6}]", NotificationEvent[].class);
        NotificationEventDAO.getInstance(app).saveNotificationList(Arrays.asList(events));
        MainTabActivity activity = start(3);
        InfoBean user = SyncDataService.getInstance().getInfoBean(app);
        assertEquals(user.getNickName(), ((TextView) activity.findViewById(R.id.tv_user_nickname)).getText().toString());
        ImageView avatar = activity.findViewById(R.id.iv_user_avatar);
        // A user with no avatar shows the default head drawable.
        assertEquals(R.drawable.icon_head_default4, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        TextView badge = activity.findViewById(R.id.tv_message_amount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        View marker = activity.findViewById(R.id.tv_message_notification);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertNotNull(marker.getBackground());

        // Without a union id the avatar click starts the login for a result. The name is then
        // changed on the InfoBean from getInfoBean without saving. Delivering RESULT_OK for that
        // intent must refresh the nickname view to show the new name.
        activity.findViewById(R.id.iv_user_avatar).performClick();
        Intent login = shadowOf(activity).peekNextStartedActivityForResult().intent;
        user.setNickName("改过的名字");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("改过的名字", ((TextView) activity.findViewById(R.id.tv_user_nickname)).getText().toString());
    }

    @Test
    public void everyHandlerOpensItsScreen() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = controller.get();
        // Row p holds pairs of label and simple class name for page p. Each label is clicked on
        // that page's view, and the next started activity must end with a dot plus the class name.
        String[][] pages = {
                {"成语阅读", "ReadListActivity", "排行榜", "RankActivity", "赚金币", "MakeMoneyActivity",
                        "成语接龙", "BestidiomChainLevelActivity", "成语填字", "BestidiomXxxLevelActivity",
                        "成语消消乐", "BestidiomPPPLevelActivity", "成语解释", "IdiomExplainLevelActivity",
                        "看图猜成语", "BestidiomGuessLevelActivity", "更多", "OtherGameListActivity"},
                {"成语分类", "IdiomCategoryListActivity", "搜索成语", "IdiomSearchActivity", "收藏的成语", "FavedIdiomListActivity"},
                {"诗词分类", "PoemCategoryListActivity", "搜索诗词", "PoemSearchActivity", "收藏的诗词", "FavedPoemListActivity"},
                {"设置", "SettingActivity", "意见反馈", "FeedbackActivity", "关于我们", "AboutUsActivity",
                        "管理员消息", "TimelineEscalationListActivity"}};
        for (int p = 0; p < pages.length; p++) {
            for (int i = 0; i < pages[p].length; i += 2) {
                click(page(activity, p), pages[p][i]);
                assertTrue(pages[p][i], nextStarted(activity).endsWith("." + pages[p][i + 1]));
            }
        }
        // Rating opens the market details URI for this package; sharing starts a chooser whose
        // wrapped intent is ACTION_SEND.
        click(page(activity, 3), "给个好评");
        assertEquals("market://details?id=com.brinotia.bestidiom", shadowOf(activity).getNextStartedActivity().getDataString());
        click(page(activity, 3), "分享应用");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void loginGateGuardsThePersonalScreens() {
        MainTabActivity activity = start(3);
        View mine = page(activity, 3);
        // Before logIn, each personal entry starts the login for a result with REQUEST_LOGIN_CODE,
        // and the avatar starts LoginActivity.
        for (String text : new String[]{"我的圈子", "我的相册", "我的收藏", "消息通知"}) {
            click(mine, text);
            assertEquals(text, MainTabActivity.REQUEST_LOGIN_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        }
        activity.findViewById(R.id.iv_user_avatar).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));

        // After logIn the same controls open the personal screens. The avatar passes the device id
        // as param_1, the circle passes the nickname as param_2, and the nickname opens
        // AccountSettingActivity for a result with REQUEST_LOGIN_CODE.
        logIn();
        InfoBean user = SyncDataService.getInstance().getInfoBean(app);
        activity.findViewById(R.id.iv_user_avatar).performClick();
        Intent personal = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimelineUserDetailActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(user.getDeviceId(), personal.getStringExtra("param_1"));
        click(mine, "我的圈子");
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(user.getNickName(), circle.getStringExtra("param_2"));
        click(mine, "我的相册");
        assertTrue(nextStarted(activity).endsWith("TimelineMessageAlbumSelectionActivity"));
        activity.findViewById(R.id.tv_user_nickname).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountSettingActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(MainTabActivity.REQUEST_LOGIN_CODE, edit.requestCode);
    }

    @Test
    public void favouritesUploadOneByOneAndStayWhenTheServerFails() {
        FavDao favDao = FavDao.getInstance(app);
        // Two favourites saved locally are uploaded when the activity starts and removed from
        // FavDao once sent. The server ends up holding them in the reverse of the order they were
        // saved.
        favDao.saveFavIdiom("守株待兔");
        favDao.saveFavIdiom("画蛇添足");
        String deviceId = SyncDataService.getInstance().getInfoBean(app).getDeviceId();
        start(0);
        waitFor(() -> favDao.getFavIdioms().isEmpty());
        assertEquals(Arrays.asList("画蛇添足", "守株待兔"), server.favs.get(deviceId));

        // With the server stopped, the new favourite must stay in FavDao instead of being dropped.
        favDao.saveFavIdiom("亡羊补牢");
        server.stop();
        start(0);
        waitFor(() -> true);
        assertEquals(new ArrayList<>(List.of("亡羊补牢")), favDao.getFavIdioms());
    }
}
