/*
 * Robolectric tests for MainActivity covering the daily check-in dialog, the message fetch that
 * applies rewards and role changes, the balloon video-ad offer, the menu handlers, the back key
 * and the signature warning. Tests set the user state through SyncDataService before building the
 * activity. Message tests first post events to the test server's admin endpoint, so MainActivity
 * finds them when it fetches at setup or on resume.
 */
package com.brinotia.bestidiom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brinotia.base.config.BaseUrlConfig;
import com.brinotia.base.util.BaseDateUtil;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.bestidiom.activity.MainActivity;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.bestidiom.view.CheckInDayDialogUtil;
import com.brinotia.bestidiom.view.FlyImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {
    /**
     * Milliseconds in a day, 86,400,000, held as a long so that daysAgo * DAY is computed in long
     * arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private InfoBean user() {
        return SyncDataService.getInstance().getInfoBean(app);
    }

    /**
     * Backdates the last login by daysAgo days, sets the streak, saves without sync and builds a
     * fresh MainActivity. Recording the dialog count first limits the scan to dialogs shown by
     * this build. The first CheckInDayDialog still showing is returned; null means no check-in was
     * offered.
     */
    private CheckInDayDialogUtil.CheckInDayDialog startAfterLastLogin(long daysAgo, int streak) {
        InfoBean user = user();
        user.setLastLoginDay(BaseDateUtil.getSimpleDateFormat(new Date(System.currentTimeMillis() - daysAgo * DAY)));
        user.setContinueLoginDay(streak);
        SyncDataService.getInstance().updateUserInfoWithoutSync(app, user);
        int before = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
            if (dialog instanceof CheckInDayDialogUtil.CheckInDayDialog && dialog.isShowing()) {
                return (CheckInDayDialogUtil.CheckInDayDialog) dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** An admin's event for this device, through the server's own call. */
    private void event(String type, int amount, long time) throws IOException {
        // The URL is the SERVER_URL system property plus admin/event. The body ties the event to
        // this install's id and gives its type, createTime and reward amount.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(BaseUrlConfig.SERVER_URL) + "admin/event").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("{deviceId:'" + UUIDUtils.getInstallationId(app) + "',notificationType:'" + type
                + "',createTime:" + time + ",reward:{amount:" + amount + "}}").getBytes(StandardCharsets.UTF_8));
        // A reply other than 200 fails the test at once, before any activity is built.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void checkInOfADayInARowGivesTheStreakAndItsGold() {
        // A login yesterday with a streak of 4 continues the streak to 5 days, which pays +50.
        // Claiming adds that to the starting 500 for 550 and makes today the last login day.
        CheckInDayDialogUtil.CheckInDayDialog dialog = startAfterLastLogin(1, 4);
        assertEquals("已连续签到5天", text(dialog, R.id.tv_check_in_day));
        assertEquals("+50金币", text(dialog, R.id.tv_check_in_gold));
        dialog.findViewById(R.id.btn_check_in).performClick();
        assertEquals("领取成功~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(BaseDateUtil.getSimpleDateFormat(new Date()), user().getLastLoginDay());
        assertEquals(5, user().getContinueLoginDay());
        assertEquals(550, user().getGold());
    }

    @Test
    public void streakRestartsAfterAGapAndTodayAsksNothing() {
        // A three-day gap resets the streak to 1 day, worth +10. A streak of 7 continuing to 8
        // still pays +50, so the reward stops growing at 50. A login already today shows no
        // dialog, and each call builds its own activity.
        assertEquals("+10金币", text(startAfterLastLogin(3, 4), R.id.tv_check_in_gold));
        assertEquals("已连续签到1天", text(startAfterLastLogin(3, 4), R.id.tv_check_in_day));
        assertEquals("+50金币", text(startAfterLastLogin(1, 7), R.id.tv_check_in_gold));
        assertNull(startAfterLastLogin(0, 2));
    }

    @Test
    public void messagesAreFetchedAppliedAndCounted() throws IOException {
        // Four events: the 30 and 20 gold rewards give 500 + 50 = 550, each of the two forbid
        // events appends MSG to the roles for MSGMSG, and the badge counts all four.
        event("REWARD_GOLD", 30, 1000);
        event("REWARD_GOLD", 20, 2000);
        event("MSG_FORBIDDEN", 0, 3000);
        event("MSG_FORBIDDEN", 0, 4000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = controller.get().findViewById(R.id.tv_message_amount);
        waitFor(() -> "4".contentEquals(badge.getText()));
        assertEquals(550, user().getGold());
        assertEquals("MSGMSG", user().getForbiddenRoles());

        // Each of the two allow events removes one MSG, leaving an empty string. The pause and
        // resume must trigger a new fetch, and the badge then counts all six events, not only the
        // two new ones.
        event("MSG_ALLOW", 0, 5000);
        event("MSG_ALLOW", 0, 6000);
        controller.pause().resume();
        waitFor(() -> "6".contentEquals(badge.getText()));
        assertEquals("", user().getForbiddenRoles());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void balloonOffersTheVideoAdWhileOneIsReady() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FlyImage balloon = controller.get().findViewById(R.id.img_fly);
        // After setup the balloon is visible and flying, and pausing the activity stops the
        // flight.
        assertEquals(View.VISIBLE, balloon.getVisibility());
        assertTrue(balloon.isFlying());
        controller.pause();
        assertFalse(balloon.isFlying());
        controller.resume();

        // Clicking offers the video reward. Accepting hides the balloon, and it stays hidden even
        // after the main looper advances 61 seconds.
        balloon.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("100~200金币"));
        press(offer, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.INVISIBLE, balloon.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.INVISIBLE, balloon.getVisibility());
    }

    @Test
    public void handlersOpenTheirScreensAndBackAsksTwice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pairs of a button label and the simple class name its handler starts. The loop steps by
        // 2 and matches on a leading dot, so a class name cannot match only the tail of another.
        String[] screens = {"写成语", "TimelineMessageMainActivity", "在线对战", "OnlineMainActivity", "阅读", "ReadListActivity",
                "排行榜", "RankActivity", "更多游戏", "OtherGameListActivity", "成语词典", "DictionaryMainActivity",
                "赚金币", "MakeMoneyActivity", "设置", "SettingActivity", "成语填字", "BestidiomXxxLevelActivity",
                "看图猜成语", "BestidiomGuessLevelActivity", "成语接龙", "BestidiomChainLevelActivity", "成语消消乐", "BestidiomPPPLevelActivity"};
        for (int i = 0; i < screens.length; i += 2) {
            click(main.getWindow().getDecorView(), screens[i]);
            assertTrue(screens[i], nextStarted(main).endsWith("." + screens[i + 1]));
        }
        // A single back press does not exit; it shows the press-twice toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("连续点击两次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsignedBuildIsSentToTheGenuineDownload() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog sign = null;
        // Scans every shown dialog for an AlertDialog whose positive button has the expected
        // label; when several match, the last one is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "下载正版".contentEquals(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                sign = (AlertDialog) dialog;
            }
        }
        // The message must be the errror_appsign string, and accepting opens the app_url resource
        // as intent data.
        assertEquals(app.getString(R.string.errror_appsign), shadowOf(sign).getMessage().toString());
        press(sign, DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.app_url), shadowOf(main).getNextStartedActivity().getDataString());
    }
}
