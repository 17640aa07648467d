/*
 * Drives the settings screen under Robolectric and checks what it shows and does: the user row
 * before and after a WeChat sign-in, the confirmation asked before taking an account bound to
 * another device, the binding rules of LoginUtils, the three switches and their stored state, and
 * the share, feedback and about rows. Each test builds a fresh SettingActivity through open() and
 * reads the current user back through SyncDataService, so assertions check what the screen's
 * actions stored and not only what its views show. Inherited helpers such as click, answer,
 * waitFor and the server field carry the taps and the asynchronous waits.
 */
package com.brinotia.bestidiom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinotia.base.player.PlayerService;
import com.brinotia.bestidiom.activity.AboutUsActivity;
import com.brinotia.bestidiom.activity.SettingActivity;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.bestidiom.utils.LoginUtils;
import com.brinotia.user.activity.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTestBase {

    /**
     * setup() runs the activity through create, start and resume, so its views exist and their
     * click handlers are bound before a test touches them; each call gives a new instance, which
     * is how the switch test checks that flags outlive the screen.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The cast is unchecked: the id must belong to a TextView, or this throws ClassCastException.
     */
    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Called afresh at each use instead of held in a field, so an assertion made after a sign-in
     * or binding sees whatever getInfoBean returns at that moment.
     */
    private InfoBean user() {
        return SyncDataService.getInstance().getInfoBean(app);
    }

    @Test
    public void showsTheUserAndBindsWeChatThroughShowLogin() {
        SettingActivity setting = open();
        // A user who has not signed in starts with 500 gold, the "tap to log in" label as the
        // name, and the default avatar.
        assertEquals("500", text(setting, R.id.tv_user_gold));
        assertEquals("点击登录", text(setting, R.id.tv_user_name));
        // getCreatedFromResId gives the resource id the drawable was loaded from, so this checks
        // which image is shown, not just that one is.
        assertEquals(R.drawable.icon_head_default4, shadowOf(((ImageView) setting.findViewById(R.id.iv_user_avatar)).getDrawable()).getCreatedFromResId());

        click(setting.getWindow().getDecorView(), "点击登录");
        answer("王维");
        // Binding finishes asynchronously, so the test polls until isLoggin is true before reading
        // the union id; the answer typed in comes back as that union id.
        waitFor(() -> user().isLoggin());
        assertEquals("王维", user().getUnionId());
        // The name row now shows the nickname, which is why the next tap finds the row by that
        // nickname rather than by the login label.
        assertEquals(user().getNickName(), text(setting, R.id.tv_user_name));

        click(setting.getWindow().getDecorView(), user().getNickName());
        assertEquals(AccountSettingActivity.class.getName(), nextStarted(setting));
    }

    @Test
    public void weChatBoundOnAnotherDeviceAsksBeforeTakingThatAccount() {
        // Seeds an account owned by another device with 900 gold; signing in with its union id
        // must then ask before taking it over.
        account("dev-li", "li", "李白", 900);
        SettingActivity setting = open();
        click(setting.getWindow().getDecorView(), "点击登录");
        answer("li");
        // The confirmation message names the other account with its gold, here "(900 gold)", so
        // the user sees what they would switch to.
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("李白(900金币)"));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Accepting adopts the other account wholesale: its device id and its nickname replace the
        // local ones.
        assertEquals("dev-li", user().getDeviceId());
        assertEquals("李白", text(setting, R.id.tv_user_name));
    }

    @Test
    public void bindingRebindsOnlyAnAccountOfThisDeviceOrOfNone() {
        SettingActivity setting = open();
        InfoBean sameDevice = new InfoBean();
        sameDevice.setDeviceId(user().getDeviceId());
        // An account whose device id matches this device, or one with no device id at all, is
        // bound at once; one from another device is left unbound and a dialog is shown instead, so
        // the union id stays u2.
        LoginUtils.confirmOverride(setting, "u1", sameDevice, setting.handler);
        assertEquals("u1", user().getUnionId());
        LoginUtils.confirmOverride(setting, "u2", new InfoBean(), setting.handler);
        assertEquals("u2", user().getUnionId());
        InfoBean elsewhere = new InfoBean();
        elsewhere.setDeviceId("dev-other");
        LoginUtils.confirmOverride(setting, "u3", elsewhere, setting.handler);
        assertEquals("u2", user().getUnionId());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // With the server stopped, checkWeChatUser cannot reach it; the test waits for the
        // "binding failed" toast and checks that the earlier binding survives.
        server.stop();
        LoginUtils.checkWeChatUser(setting, "u4", setting.handler);
        waitFor(() -> "绑定失败。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u2", user().getUnionId());
    }

    @Test
    public void switchesFlipTheirStoredFlagsAndIcons() {
        SettingActivity setting = open();
        // icons and rows are parallel: the row at index i toggles the icon at index i, so both
        // arrays must keep the same length and order.
        int[] icons = {R.id.iv_state_music, R.id.iv_state_effort, R.id.iv_state_consume};
        String[] rows = {"背景音乐", "音效", "消费提示"};
        for (int i = 0; i < icons.length; i++) {
            // Every switch starts on (selected), and one tap turns it off.
            assertTrue(setting.findViewById(icons[i]).isSelected());
            click(setting.getWindow().getDecorView(), rows[i]);
            assertTrue(!setting.findViewById(icons[i]).isSelected());
        }
        // Background music was switched first, yet its "you have turned off background music"
        // toast is still the latest, so the other two switches must not replace it with a
        // different toast.
        assertEquals("您已关闭背景音乐", ShadowToast.getTextOfLatestToast());
        // A new instance can only show the switches off if their flags were stored, not just held
        // in the first screen's views.
        SettingActivity reopened = open();
        for (int icon : icons) {
            assertTrue(!reopened.findViewById(icon).isSelected());
        }

        click(reopened.getWindow().getDecorView(), "背景音乐");
        // Turning music back on starts PlayerService at once, and exactly once: nothing else is
        // queued right after.
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).peekNextStartedService());
        // The play command is posted with a delay; idling the main looper for 1000 ms runs it, and
        // only then does a second start carrying ACTION_PLAY appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(PlayerService.ACTION_PLAY, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void shareNeedsTheNetworkAndOtherRowsOpenTheirScreens() {
        SettingActivity setting = open();
        click(setting.getWindow().getDecorView(), "分享应用");
        // With a network present, sharing opens the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
        // A null active network makes the device look offline; sharing then shows a "network
        // error" dialog and starts no activity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(setting.getWindow().getDecorView(), "分享应用");
        assertEquals("网络错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(setting).getNextStartedActivity());

        click(setting.getWindow().getDecorView(), "意见反馈");
        // Only the class name's ending is checked, so the test does not depend on which package
        // the feedback screen lives in.
        assertTrue(nextStarted(setting).endsWith("FeedbackActivity"));
        click(setting.getWindow().getDecorView(), "关于");
        Intent about = shadowOf(setting).getNextStartedActivity();
        // The about screen is built from the Intent the row started, so whatever extras that
        // Intent carries reach it as they would on a device.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("成语游戏", ((TextView) aboutUs.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
    }
}
