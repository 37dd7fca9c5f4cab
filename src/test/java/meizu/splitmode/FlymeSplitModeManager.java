/*
 * Test stand-in for the split-mode manager that Flyme devices carry: on such a device the
 * MeiZu probe finds this class and asks it for the activity's split rect.
 */
package meizu.splitmode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public class FlymeSplitModeManager {
    public static FlymeSplitModeManager getInstance(Context context) {
        return new FlymeSplitModeManager();
    }

    public boolean getActivitySplitRect(Activity activity, Rect rect) {
        return activity != null && rect != null;
    }
}
