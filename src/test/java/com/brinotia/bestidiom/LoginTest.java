/*
 * Robolectric tests of LoginActivity's account flows against the AppTestBase test server. The
 * flows are a known account taken at once or after a confirmation dialog, an unknown account bound
 * to the local user, failed sign-ins, and the admin logins by union id or device id. Each case
 * goes through signIn or an admin button, then checks the local user in UserInfoDAO and whether
 * the activity finished.
 */
package com.brinotia.bestidiom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brinotia.bestidiom.activity.LoginActivity;
import com.brinotia.bestidiom.activity.MainTabActivity;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * Starts LoginActivity with param_1 set to toMain, presses the sign-in button and answers the
     * prompt with the account text. The first test passes true and expects MainTabActivity to
     * start after a successful login.
     */
    private LoginActivity signIn(String account, boolean toMain) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("param_1", toMain)).setup().get();
        click(login.getWindow().getDecorView(), "微信登录");
        answer(account);
        return login;
    }

    /**
     * Reads the saved user straight from UserInfoDAO instead of SyncDataService, so checks see
     * what was persisted.
     */
    private InfoBean local() {
        return UserInfoDAO.getInstance(app).getUserInfo();
    }

    @Test
    public void knownAccountWithoutLocalUserIsTakenAtOnce() {
        // Seeds the server with an account for device dev-li that the answer li reaches, holding
        // the nickname and 900 gold that the asserts expect.
        account("dev-li", "li", "李白", 900);
        LoginActivity login = signIn("li", true);
        waitFor(login::isFinishing);
        assertEquals("李白", local().getNickName());
        assertEquals(900, local().getGold());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(MainTabActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void knownAccountReplacesTheLocalUserOnlyWhenConfirmed() {
        account("dev-li", "li", "李白", 900);
        String mine = SyncDataService.getInstance().getInfoBean(app).getNickName();
        // Negative runs before positive: once the positive press replaces the local user, mine is
        // no longer the local name, so the reverse order would break the negative check.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            LoginActivity login = signIn("li", false);
            waitFor(() -> "登录提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog must name the server account with its gold before asking to switch.
            assertTrue(shadowOf(confirm).getMessage().toString().contains("李白(金币：900)"));
            press(confirm, button);
            assertTrue(login.isFinishing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "李白" : mine, local().getNickName());
        }
    }

    @Test
    public void unknownAccountIsBoundToTheLocalUser() {
        // The text before the slash becomes both the union id and the nickname. The part after it
        // must reach the server as a cityId on the record stored under that name.
        LoginActivity login = signIn("杜甫/成都", false);
        waitFor(login::isFinishing);
        InfoBean user = local();
        assertEquals("杜甫", user.getUnionId());
        assertEquals("杜甫", user.getNickName());
        waitFor(() -> server.users.containsKey("杜甫") && server.users.get("杜甫").has("cityId"));
        assertEquals("510100", server.users.get("杜甫").get("cityId").getAsString());

        // A second unknown account replaces the union id but keeps the nickname from the first
        // binding.
        String nickName = user.getNickName();
        LoginActivity again = signIn("王维", false);
        waitFor(again::isFinishing);
        assertEquals("王维", local().getUnionId());
        assertEquals(nickName, local().getNickName());
    }

    @Test
    public void failedSignInOrServerLogsNobodyIn() {
        // An empty answer counts as a failed authorisation and only shows a toast.
        signIn("", false);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // With the server stopped, a sign-in shows the failure toast and the activity stays open.
        server.stop();
        LoginActivity login = signIn("li", false);
        waitFor(() -> "登录失败，请重试。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void adminLoginTakesOnlyAKnownId() {
        account("dev-li", "li", "李白", 900);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.getWindow().getDecorView(), "管理员登录(Union Id)");
        // An unknown union id must leave the activity open.
        answer("nobody");
        settle();
        assertFalse(login.isFinishing());
        click(login.getWindow().getDecorView(), "管理员登录(Device Id)");
        // A known device id logs in, shows the success toast, finishes the activity and makes
        // dev-li the local device id.
        answer("dev-li");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("dev-li", local().getDeviceId());
    }
}
