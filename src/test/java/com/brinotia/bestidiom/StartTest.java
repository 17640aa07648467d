/*
 * Checks the first and the second start of the app. The first start must create the user both
 * locally and on the server with 500 gold and a nickname, store the server's extras, turn on
 * testMode, and move on to MainTabActivity; the second, in the same process, must keep that
 * nickname and leave KEY_IDIOM_XXX_LD at 101. The waits cover the asynchronous loading, which ends
 * with the loading screen finishing.
 */
package com.brinotia.bestidiom;

import android.content.Intent;

import com.brinotia.base.db.SharedPreferenceUtil;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.bestidiom.activity.LoadingActivity;
import com.brinotia.bestidiom.activity.MainTabActivity;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.database.UserInfoDAO;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.game.common.util.OgSharedFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartMakesTheUserAndSecondKeepsIt() {
        LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The installation id is read after the activity exists, and the wait needs both the
        // screen finishing and the server holding a user under that id, since either can come
        // first.
        String deviceId = UUIDUtils.getInstallationId(app);
        waitFor(() -> first.isFinishing() && server.users.containsKey(deviceId));

        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        InfoBean user = UserInfoDAO.getInstance(app).getUserInfo();
        assertEquals(500, user.getGold());
        assertEquals(deviceId, user.getDeviceId());
        assertFalse(user.getNickName().isEmpty());
        // The local nickname must match the one the server recorded under this device.
        assertEquals(user.getNickName(), server.users.get(deviceId).get("nickName").getAsString());
        assertTrue(Config.testMode);
        assertEquals(120, Config.getExtras().baloonMoney);
        // The extras arrive from the server and are kept under key_extra_property, so a start
        // without the server can still read them.
        assertTrue(SharedPreferenceUtil.prefs(app).getString("key_extra_property", "").contains("baloonMoney"));

        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor(second::isFinishing);
        // A repeat start must not create a new user: the nickname from the first start stays.
        assertEquals(user.getNickName(), UserInfoDAO.getInstance(app).getUserInfo().getNickName());
        assertEquals(Integer.valueOf(101), OgSharedFileUtil.getValue(app, "KEY_IDIOM_XXX_LD", Integer.class, 0));
        // The Intent from the first start is reused to open the main tab screen, which must
        // include the daily idiom view.
        assertNotNull(Robolectric.buildActivity(MainTabActivity.class, next).setup().get().findViewById(R.id.tv_daily_idiom));
    }
}
