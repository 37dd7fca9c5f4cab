/*
 * Reports a notch as "flag_height" on devices that expose the vendor class HwNotchSizeUtil, which
 * is reached by reflection so the code still loads on any device. Adaptation returns "1_" plus the
 * height from getNotchSize, or "0_0" when no notch is reported or the class is absent.
 */
package lorrezo.game.cn.adaptation;

import android.content.Context;

import java.lang.reflect.Method;

public class HuaWeiNotchAdaptation {
    public static String Adaptation(Context context) {
        if(hasNotchInScreen(context)) {
            // Index 1 is the height in the [width, height] array; if the size call fails, the {0,
            // 0} fallback yields "1_0", which MainActivity treats like no notch.
            return "1_" + getNotchSize(context)[1];
        }
        else {
            return "0_0";
        }
    }

    /**
     * 获取刘海尺寸：width、height
     * 返回int 数组对象[width, height]
     */
    private static int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The method is static, so the receiver passed to invoke is ignored; any failure falls
            // through to the {0, 0} fallback.
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return ret;
    }

    /**
     * 验证刘海屏是否有效
     */
    private static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            Object isNotch = get.invoke(HwNotchSizeUtil);
            if(isNotch != null) {
                // Compares the result's text with "TRUE" case-insensitively, so a Boolean true
                // passes, while a null result or an exception leaves false.
                ret = isNotch.toString().toUpperCase().equals("TRUE");
            }
        } catch (Throwable e) {

        }
        return ret;
    }
}
