/*
 * Returns "1_" plus the status-bar height from Utils when FtFeature reports the
 * NOTCH_IN_SCREEN_VOIO feature, and "0_0" otherwise. The class is loaded through the context's
 * class loader, so devices without it get false.
 */
package lorrezo.game.cn.adaptation;

import android.content.Context;

import java.lang.reflect.Method;

import lorrezo.game.cn.util.Utils;

public class VivoNotchAdaptation {
    /**
     * 刘海屏特性标识
     */
    private static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;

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
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            Object isNotch = get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
            if(isNotch != null) {
                // Compares the result's text with "TRUE" case-insensitively; a null result or any
                // exception leaves ret false.
                ret = isNotch.toString().toUpperCase().equals("TRUE");
            }
        } catch (Throwable e) {

        }
        return ret;
    }
}
