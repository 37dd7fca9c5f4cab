/*
 * Returns "1_" plus the status-bar height when the reflective DisplayUtilsSmt.isFeatureSupport
 * check with argument 1 is true, and "0_0" otherwise.
 */
package lorrezo.game.cn.adaptation;

import android.content.Context;

import java.lang.reflect.Method;

import lorrezo.game.cn.util.Utils;

public class SmartisanNotchAdaptation {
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
        boolean ret = false;
        try {
            Class clsDisplayUtilsSmt = Class.forName("smartisanos.api.DisplayUtilsSmt");
            Method mtdIsFeatureSupport = clsDisplayUtilsSmt.getMethod("isFeatureSupport", int.class);
            // A missing class or method, or a result that cannot be cast to boolean, throws and is
            // swallowed, leaving ret false.
            ret = (boolean) mtdIsFeatureSupport.invoke(clsDisplayUtilsSmt, 1);
        } catch (Throwable e) {

        }
        return ret;
    }
}
