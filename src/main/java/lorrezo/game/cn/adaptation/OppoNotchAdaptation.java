/*
 * Returns "1_" plus the status-bar height from Utils when the package manager reports OPPO's
 * screen-heteromorphism feature, and "0_0" otherwise.
 */
package lorrezo.game.cn.adaptation;

import android.content.Context;

import lorrezo.game.cn.util.Utils;

public class OppoNotchAdaptation {
    public static String Adaptation(Context context) {
        if(hasNotchInScreen(context)) {
            return "1_" + Utils.StatusBarHeight(context);
        }
        else {
            return "0_0";
        }
    }

    /**
     * 验证刘海屏是否有效
     */
    private static boolean hasNotchInScreen(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
