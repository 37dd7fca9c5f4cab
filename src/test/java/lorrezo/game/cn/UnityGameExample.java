/*
 * The start: Robolectric plays Android and launches MainActivity from the manifest, and this
 * example does the Unity game's part, calling what the game's scripts call. What the app logs and
 * each message that reaches the game is printed.
 * Run: mvn -q test -Dtest=UnityGameExample
 */
package lorrezo.game.cn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // the game-center splash ends, then the splash ad comes and goes
        looper.idleFor(Duration.ofSeconds(10));

        activity.thirdInit();
        activity.thirdAdVideo();
        looper.idleFor(Duration.ofSeconds(10));

        System.out.println("deviceInfo: " + activity.deviceInfo());
        System.out.println("screenAdapation: " + activity.screenAdapation());
        activity.showToast("Welcome to the game");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // the login dialog stays up for the player
        activity.thirdLogin();
        looper.idle();
    }
}
