/*
 * Reads the system property ro.miui.notch through reflection on android.os.SystemProperties. When
 * it equals "1", it returns "1_" plus the status-bar height; otherwise it returns "0_0".
 */
package lorrezo.game.cn.adaptation;

import android.content.Context;

import java.lang.reflect.Method;

import lorrezo.game.cn.util.Utils;

public class XiaoMiNotchAdaptation {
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
            ClassLoader classLoader = context.getClassLoader();
            Class spClass = classLoader.loadClass("android.os.SystemProperties");

            Method method = spClass.getMethod("get", String.class);
            Object notch = method.invoke(spClass, "ro.miui.notch");
            // Only the exact string "1" counts; any other value, a null result or a reflection
            // failure leaves ret false.
            if (notch != null && notch.equals("1")) {
                ret = true;
            }
        } catch (Throwable e) {

        }
        return ret;
    }
}
