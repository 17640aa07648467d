/*
 * Robolectric tests for the game side of the app: the more-games list, the four level screens, the
 * shared BaseProcessor, SyncUserService and the ApkUtil install and download helpers. Each test
 * reads or edits the user through the SyncDataService singleton and UserInfoDAO. It then checks
 * the screen, the local database and the test server's record for the device id held by
 * AppTestBase. Server updates arrive asynchronously, so every server-side check goes through
 * waitFor instead of a direct assertion.
 */
package com.brinotia.bestidiom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.brinotia.GameApplication;
import com.brinotia.base.interfaces.BaseProcessor;
import com.brinotia.base.model.UserMetaData;
import com.brinotia.base.receiver.DownCompleteReceiver;
import com.brinotia.bestidiom.activity.BestidiomChainLevelActivity;
import com.brinotia.bestidiom.activity.BestidiomGuessLevelActivity;
import com.brinotia.bestidiom.activity.BestidiomPPPLevelActivity;
import com.brinotia.bestidiom.activity.BestidiomXxxLevelActivity;
import com.brinotia.bestidiom.activity.OtherGameListActivity;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.server.HttpUrlConfig;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.bestidiom.utils.ApkUtil;
import com.brinotia.game.common.data.Constant;
import com.brinotia.user.listener.SyncUserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppTestBase {

    /**
     * Fetches the user bean from the SyncDataService singleton on every call, so each check reads
     * the state SyncDataService reports at that moment.
     */
    private InfoBean user() {
        return SyncDataService.getInstance().getInfoBean(app);
    }

    /**
     * Reads the text of the view with the given id, cast to TextView; an id that is absent or not
     * a TextView makes the test fail with an exception instead of an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void otherGamesOpenTheirPages() {
        OtherGameListActivity games = Robolectric.buildActivity(OtherGameListActivity.class).setup().get();
        assertEquals("更多好玩", games.getTitle().toString());
        // The labels are listed in the same order as Constant.GameType values, because the loop
        // pairs label i with values()[i]; reordering either side breaks every later match.
        String[] buttons = {"2048", "诗词填字", "数独", "绕口令", "脑筋急转弯", "猜电影", "猜谜语", "百科问答", "成语解释", "诗词", "猜标志", "歇后语", "猜美食"};
        for (int i = 0; i < buttons.length; i++) {
            click(games.getWindow().getDecorView(), buttons[i]);
            // getNextStartedActivity consumes the started intent, so each iteration sees only the
            // start caused by its own click, and its param_1 extra must be the enum name.
            assertEquals(buttons[i], Constant.GameType.values()[i].name(), shadowOf(games).getNextStartedActivity().getStringExtra("param_1"));
        }
    }

    @Test
    public void levelScreensShowTheGoldAndTheirLevel() {
        InfoBean user = user();
        user.setGold(30);
        user.setGrade(2);
        user.setNormalChainLevel(7);
        user.setGuessIdiomLevel(3);
        user.setGuessIdiomSubLevel(2);
        user.setPppLevel(4);
        // Saved without sync so that every level screen reads these values from the local user
        // when it is set up.
        SyncDataService.getInstance().updateUserInfoWithoutSync(app, user);
        // Each row holds the activity class, its expected title and its expected level text. The
        // guess screen shows sub-level 3 for a stored sub-level of 2, one above the saved value.
        // The chain and PPP screens show their stored levels 7 and 4 as they are, and the Xxx
        // screen shows grade 2 as its level.
        Object[][] screens = {{BestidiomXxxLevelActivity.class, "成语填字", "第2关 第1小关"}, {BestidiomChainLevelActivity.class, "成语接龙", "第7关"},
                {BestidiomGuessLevelActivity.class, "成语猜猜猜", "第3关 第3小关"}, {BestidiomPPPLevelActivity.class, "成语PPP", "第4关"}};
        for (Object[] screen : screens) {
            // The cast is unchecked because the row is a plain Object array.
            @SuppressWarnings("unchecked")
            Activity level = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            assertEquals(screen[1], level.getTitle().toString());
            // Every screen must show the 30 gold stored above.
            assertEquals("30", text(level, R.id.tv_gold));
            assertEquals(screen[2], text(level, R.id.tv_level));
        }
    }

    @Test
    public void processorKeepsGoldClampedSavedAndSynced() {
        BaseProcessor processor = GameApplication.getInstance().getProcessor();
        BestidiomChainLevelActivity level = Robolectric.buildActivity(BestidiomChainLevelActivity.class).setup().get();
        String deviceId = user().getDeviceId();
        user().setGold(30);
        // Subtracting 50 from 30 gold must clamp at zero instead of going negative. The zero must
        // show on the screen, in UserInfoDAO and, after the asynchronous sync, on the server.
        processor.subGold(level, 50);
        assertEquals("0", text(level, R.id.tv_gold));
        assertEquals(0, UserInfoDAO.getInstance(app).getUserInfo().getGold());
        waitFor(() -> server.users.get(deviceId).has("gold") && server.users.get(deviceId).get("gold").getAsInt() == 0);
        // From zero, adding 20 gives 20, so isGoldEnough is true for a cost of 20 and false for
        // 21; the boundary is therefore gold at least equal to the cost.
        processor.addGold(level, 20);
        assertEquals("20", text(level, R.id.tv_gold));
        assertTrue(processor.isGoldEnough(level, 20));
        assertFalse(processor.isGoldEnough(level, 21));
        // A score of 8 for IDIOM_CHAIN must appear under games on the server, while the server's
        // gold stays at 20, which the wait also requires.
        processor.onGameScore(level, "IDIOM_CHAIN", 8, 3);
        waitFor(() -> server.users.get(deviceId).get("gold").getAsInt() == 20 && server.users.get(deviceId).has("games"));
        assertEquals(8, server.users.get(deviceId).getAsJsonObject("games").get("IDIOM_CHAIN").getAsInt());

        // The processor's metadata for the app must equal the bean SyncDataService returns.
        assertEquals(user(), processor.getUserMetaData(app));
        processor.showIdiomDetail(level, "画蛇添足");
        assertEquals("画蛇添足", shadowOf(level).getNextStartedActivity().getStringExtra("KEY_IDIOM_ID"));
        // getFlags is compared for equality, so the make-money start must set
        // FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        processor.startMakeMoney(level);
        Intent money = shadowOf(level).getNextStartedActivity();
        assertTrue(money.getComponent().getClassName().endsWith("MakeMoneyActivity"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, money.getFlags());
        processor.startPersonal(level);
        assertTrue(nextStarted(level).endsWith("SettingActivity"));
    }

    @Test
    public void userServiceChangesAreSavedAndAnsweredByTheServer() throws Exception {
        SyncUserService service = GameApplication.getInstance().getSyncUserService();
        String deviceId = user().getDeviceId();
        // Waits until the server holds a record for this device before changing anything, so every
        // update below finds that record.
        waitFor(() -> server.users.containsKey(deviceId));
        // changes and fields are parallel arrays: entry i runs one change and names the server
        // field and string value it must produce. Gold is compared as text, and changeGold(5)
        // producing 505 means the balance was 500 before the call.
        Runnable[] changes = {() -> service.changeName("新名字"), () -> service.changeAvatar("file:///sdcard/a.png"),
                () -> service.changeComment("你好"), () -> service.changeUnionId("u9"), () -> service.changeGold(5, "ad")};
        String[][] fields = {{"nickName", "新名字"}, {"avatar", "file:///sdcard/a.png"}, {"comment", "你好"}, {"unionId", "u9"}, {"gold", "505"}};
        for (int i = 0; i < changes.length; i++) {
            changes[i].run();
            String[] field = fields[i];
            // field is a fresh local on each pass, which lets the lambda capture it as effectively
            // final, with this step's pair.
            waitFor(() -> server.users.containsKey(deviceId) && server.users.get(deviceId).has(field[0])
                    && server.users.get(deviceId).get(field[0]).getAsString().equals(field[1]));
        }
        // changeGold records its source argument in the static Constant.lastSource.
        assertEquals("ad", Constant.lastSource);
        // The local database must hold the name, union id and gold that were set through the
        // service.
        InfoBean saved = UserInfoDAO.getInstance(app).getUserInfo();
        assertEquals("新名字", saved.getNickName());
        assertEquals("u9", saved.getUnionId());
        assertEquals(505, saved.getGold());
        // Asks the rank server for the user by the new union id; execute runs the call
        // synchronously on the test thread. The answer must carry this device, the comment and the
        // 505 gold.
        InfoBean answered = HttpUrlConfig.buildRankServer().create(RankInterface.class).getUserInfoByUnionId("u9").execute().body().getResult();
        assertEquals(deviceId, answered.getDeviceId());
        assertEquals("你好", answered.getComment());
        assertEquals(505, answered.getGold());

        UserMetaData meta = new UserMetaData();
        meta.setNickName("元数据");
        meta.setForbiddenRoles("MSG");
        // The metadata checks run right after the call with no wait, so the nickname and forbidden
        // roles must reach the local user synchronously.
        service.changeMetadata(meta);
        assertEquals("元数据", UserInfoDAO.getInstance(app).getUserInfo().getNickName());
        assertTrue(UserInfoDAO.getInstance(app).getUserInfo().isForbidden("MSG"));
        // After deleteLocalUser, UserInfoDAO returns null for the user.
        service.deleteLocalUser();
        assertNull(UserInfoDAO.getInstance(app).getUserInfo());
    }

    @Test
    public void apkHelpersInstallDownloadOrOpenTheStore() throws Exception {
        Activity activity = Robolectric.buildActivity(OtherGameListActivity.class).setup().get();
        // An empty path must not start an install; the download-error toast is shown instead.
        ApkUtil.installNormal(activity, "");
        assertEquals("下载文件异常，请重新下载或者去应用市场下载", ShadowToast.getTextOfLatestToast());
        // A real but empty file under filesDir is enough for the install path. The install intent
        // must carry a content URI from the app's file provider authority and the APK MIME type.
        File apk = new File(activity.getFilesDir(), "game.apk");
        assertTrue(apk.createNewFile());
        ApkUtil.installNormal(activity, apk.getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.brinotia.bestidiom.fileprovider/files/game.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Robolectric's shadow sets the active network; the cases below use mobile, then Wi-Fi,
        // then no network.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On a mobile network the download waits for a confirmation dialog, so no id is registered
        // until the positive button is pressed. myDownloadIds is static, so the counts add up: 1
        // after this confirmed download and 2 after the Wi-Fi one.
        ApkUtil.startDownload(activity, "https://example.com/games/sudoku", "com.brinotia.sudoku");
        assertTrue(DownCompleteReceiver.myDownloadIds.isEmpty());
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, DownCompleteReceiver.myDownloadIds.size());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // On Wi-Fi the download starts without a dialog.
        ApkUtil.startDownload(activity, "http://example.com/games/2048.apk", "com.brinotia.g2048");
        assertEquals(2, DownCompleteReceiver.myDownloadIds.size());
        // With no active network an error dialog is shown and no download is added, so the count
        // stays at 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ApkUtil.startDownload(activity, "http://example.com/games/2048.apk", "com.brinotia.g2048");
        assertEquals("网络错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(2, DownCompleteReceiver.myDownloadIds.size());

        // The ftp URL is not downloaded; the helper opens a market details URI built from the
        // package name.
        ApkUtil.startDownload(activity, "ftp://example.com/2048.apk", "com.brinotia.g2048");
        assertEquals("market://details?id=com.brinotia.g2048", shadowOf(activity).getNextStartedActivity().getDataString());
        // startYingyongbao opens the given URL as the data of the started intent.
        ApkUtil.startYingyongbao(activity, "https://example.com/games");
        assertEquals("https://example.com/games", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
