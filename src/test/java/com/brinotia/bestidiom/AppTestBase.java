package com.brinotia.bestidiom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinotia.base.config.BaseUrlConfig;
import com.brinotia.base.receiver.DownCompleteReceiver;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.game.common.data.IdiomInfoDAO;
import com.brinotia.server.GameServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets the stand-in game server on a free port (the app's server setting points at it),
 * the app's data folder that a device has, and none of the previous test's singletons.
 */
public abstract class AppTestBase {
    private static final String[][] SINGLETONS = {
            {"com.brinotia.bestidiom.database.UserInfoDAO", "instance"},
            {"com.brinotia.bestidiom.database.FavDao", "instance"},
            {"com.brinotia.bestidiom.database.IdiomExplainDao", "instance"},
            {"com.brinotia.game.common.data.IdiomInfoDAO", "instance"},
            {"com.brinotia.notification.db.NotificationEventDAO", "instance"},
            {"com.brinotia.read.db.BasePoemDAO", "instance"}};

    protected GameServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            if (field.get(null) instanceof SQLiteOpenHelper) {
                ((SQLiteOpenHelper) field.get(null)).close();
            } else if (field.get(null) instanceof IdiomInfoDAO) {
                ((IdiomInfoDAO) field.get(null)).closeDB();
            }
            field.set(null, null);
        }
        SyncDataService.getInstance().destroy();
        Config.testMode = false;
        Config.extras = null;
        DownCompleteReceiver.myDownloadIds.clear();
        new File("/data/data/com.brinotia.bestidiom").mkdirs();
        server = new GameServer("stubs/server-settings.json");
        System.setProperty(BaseUrlConfig.SERVER_URL, "http://127.0.0.1:" + server.start(0) + "/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Calls still under way answer in this test, not in the next one's main looper.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        server.stop();
    }

    /** Taps the view whose text is text: the click reaches it or its clickable row. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view reads " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The class name of the screen activity last started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Types text into the latest dialog's input and presses its OK button. */
    public static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a dialog button; its listener runs from the main looper. */
    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    /** Runs the main looper for half a second, for a call whose answer changes nothing. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Adds an account to the server: deviceId, unionId, nickName, gold. */
    protected void account(String deviceId, String unionId, String nickName, int gold) {
        server.users.put(deviceId, JsonParser.parseString("{deviceId:'" + deviceId + "',unionId:'" + unionId
                + "',nickName:'" + nickName + "',gold:" + gold + "}").getAsJsonObject());
    }

    /** Runs the main looper (where network callbacks land) until done holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        main.idle();
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            main.poll(50);
            main.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
