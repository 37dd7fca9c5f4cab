/*
 * Checks that the OPPO probe answers 0_0 until the package manager reports OPPO's
 * screen-heteromorphism feature, and then answers 1_ plus the status-bar height.
 */
package lorrezo.game.cn.adaptation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OppoNotchAdaptationTest {
    @Test
    public void notchOnlyWithTheOppoFeature() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0_0", OppoNotchAdaptation.Adaptation(context));
        // The feature is off by default, so the first call has to see no notch; turning it on is
        // what switches the answer.
        shadowOf(context.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The 24 is the system status_bar_height in pixels at Robolectric's default screen.
        assertEquals("1_24", OppoNotchAdaptation.Adaptation(context));
    }
}
