/*
 * Launches LoadingActivity twice in one process, waits each time until it finishes, then builds
 * the screen it started from that same Intent and prints the config values, the stored user,
 * whether the server knows that user, and every visible text on the landed screen. The second pass
 * runs on the settings and user the first one stored, so comparing the two printouts shows what a
 * repeat start keeps or changes.
 */
package com.brinotia.bestidiom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.bestidiom.activity.LoadingActivity;
import com.brinotia.bestidiom.data.Config;
import com.brinotia.bestidiom.model.InfoBean;
import com.brinotia.bestidiom.service.SyncDataService;
import com.brinotia.game.common.util.OgSharedFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: README's start command. Starts the app from its launcher twice, as a user would, with
 * the stand-in game server, and prints what the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        for (int run = 1; run <= 2; run++) {
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // The loading screen finishes only after its asynchronous work ends, so reading the
            // next Intent before this would find nothing started.
            waitFor(loading::isFinishing);
            Intent next = shadowOf(loading).getNextStartedActivity();
            InfoBean user = SyncDataService.getInstance().getInfoBean(app);
            // getValue falls back to 0 when KEY_IDIOM_XXX_LD was never stored.
            System.out.println("== start " + run + ": testMode=" + Config.testMode + ", baloonMoney=" + Config.getExtras().baloonMoney
                    + ", KEY_IDIOM_XXX_LD=" + OgSharedFileUtil.getValue(app, "KEY_IDIOM_XXX_LD", Integer.class, 0));
            System.out.println("user: " + user.getNickName() + ", gold " + user.getGold() + ", device " + user.getDeviceId()
                    + ", on the server: " + server.users.containsKey(user.getDeviceId()));
            // Building the target from next itself passes on the Intent's extras, as a real start
            // would.
            Activity landed = Robolectric.buildActivity(classOf(next), next).setup().get();
            System.out.println("landed on " + landed.getClass().getSimpleName() + " (" + landed.getTitle() + "), showing:");
            print(landed.getWindow().getDecorView(), "  ");
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the view tree depth first and prints each non-empty text; a hidden view, or one with
     * no part on screen (getGlobalVisibleRect is false), is skipped together with all its
     * children. The indent is passed down unchanged, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
