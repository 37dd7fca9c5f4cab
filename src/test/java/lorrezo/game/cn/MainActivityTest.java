/*
 * Tests of MainActivity, launched from the manifest as Android starts it, one for each thing it
 * does for the game; what reaches the game is read from the "Unity" log tag that the UnityPlayer
 * stand-in writes.
 */
package lorrezo.game.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own activity,
     * built from the manifest and taken through create, start and resume before the test body
     * runs.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static List<String> sentToGame() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg.replace("GameMain.callBackHandler: ", ""));
        }
        return messages;
    }

    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * True only if the activity consumed both the down and the up of a back press.
     */
    private boolean back() {
        boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        boolean up = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return down && up;
    }

    @Test
    public void launchKeepsScreenOnAndRequestsPermissions() {
        assertTrue(activity.getApplication() instanceof GameMainApplication);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET),
                List.of(request.requestedPermissions));
    }

    @Test
    public void splashAdShowsAfterTheSdkSplashAndBlocksBackUntilDismissed() {
        GameMainApplication application = (GameMainApplication) activity.getApplication();
        assertFalse(application.miSplashEnd);
        runFor(2000);
        assertTrue(application.miSplashEnd);
        assertEquals(1, content().getChildCount());
        runFor(1200);
        assertEquals(2, content().getChildCount());
        ViewGroup container = (ViewGroup) content().getChildAt(1);
        assertEquals(1, container.getChildCount());
        // While the ad is up, a back press is consumed and does not finish the activity.
        assertTrue(back());
        assertFalse(activity.isFinishing());

        container.getChildAt(0).performClick();
        assertEquals(List.of("intervalClick"), sentToGame());

        runFor(5000);
        assertEquals(0, container.getChildCount());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardVideoSendsClickAndEndOnlyOncePerLoad() {
        activity.thirdInit();
        activity.thirdAdVideo();
        // The video placeholder is the last content child, and a tap on it is the ad click.
        content().getChildAt(content().getChildCount() - 1).performClick();
        runFor(5000);
        // With no new load, showAd fails, and that reaches the game as adVideoEnd#0.
        activity.thirdAdVideo();
        assertEquals(List.of("adVideoClick", "adVideoEnd#1", "adVideoEnd#0"), sentToGame());
    }

    /**
     * Types name into the dialog's EditText and presses button, then idles the looper so that the
     * result is handled before the test checks it.
     */
    private void login(String name, int button) {
        activity.thirdLogin();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSendsTheAccountOrToastsWhy() {
        login("player", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, sentToGame().size());
        assertTrue(sentToGame().get(0), sentToGame().get(0).matches("login#player#\\d+#\\S+"));

        login("player", DialogInterface.BUTTON_NEGATIVE);
        // Cancel answers -12 and an empty name answers -102; each shows a toast and sends nothing
        // to the game.
        assertEquals("用户取消登陆", ShadowToast.getTextOfLatestToast());
        login("", DialogInterface.BUTTON_POSITIVE);
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());

        activity.thirdLogin();
        // The second call finds the first dialog still open and gets -18006.
        activity.thirdLogin();
        assertEquals("用户登陆中", ShadowToast.getTextOfLatestToast());
        // Cancelling the dialog that is still open leaves the one successful login as the only
        // message the game received.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sentToGame().size());
    }

    @Test
    public void logoutKillsTheProcessOnlyOnOk() {
        // Cancel answers 10000 and leaves the process alive; OK answers 10001, and the kill is
        // only recorded by ShadowProcess.
        activity.thirdLogout();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.thirdLogout();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void deviceInfoJoinsMakerModelVersionAndScreen() {
        // At xxhdpi, 3 px per dp, the 360x640 dp screen is 1080x1920 px, the last field of the
        // string.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("MI 8");
        ShadowBuild.setVersionRelease("10");
        assertEquals("Xiaomi#MI 8#10#1080x1920", activity.deviceInfo());
    }

    @Test
    public void showToastShowsTheMessage() {
        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notchSetsTheCutoutMode() {
        ShadowBuild.setManufacturer("Xiaomi");
        // With the maker Xiaomi and ro.miui.notch set to 1, the answer is notched (1_ plus the 24
        // px status bar), and the window lays out into the short-edge cutout.
        ShadowSystemProperties.override("ro.miui.notch", "1");
        // the system status_bar_height at the default screen is 24 px
        assertEquals("1_24", activity.screenAdapation());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // the test's FlymeSplitModeManager reports a split rect
        ShadowBuild.setManufacturer("Meizu");
        assertEquals("1_24", activity.screenAdapation());

        // A maker outside AndroidPhoneType is Other, which gives 0_0, and the cutout mode goes
        // back to NEVER even though the Xiaomi case had set SHORT_EDGES.
        ShadowBuild.setManufacturer("Nokia");
        assertEquals("0_0", activity.screenAdapation());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
