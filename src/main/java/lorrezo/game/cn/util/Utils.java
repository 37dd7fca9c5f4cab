/*
 * Device helpers for MainActivity and the notch probes: the maker and its AndroidPhoneType, the
 * status-bar height that the probes report as the notch height, and the device info string sent
 * to the game.
 */
package lorrezo.game.cn.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import lorrezo.game.cn.AndroidPhoneType;

public class Utils {
    public static String GetManufature() {
        return Build.MANUFACTURER;
    }

    /**
     * 根据厂商名判断手机类型，不区分大小写；未列出的厂商为Other
     */
    public static AndroidPhoneType GetAndroidPhoneType(String manufacturer) {
        for (AndroidPhoneType type : AndroidPhoneType.values()) {
            if (type.name().equalsIgnoreCase(manufacturer)) {
                return type;
            }
        }
        return AndroidPhoneType.Other;
    }

    /**
     * 状态栏高度(px)，没有时为0
     */
    public static int StatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 设备信息：厂商#型号#系统版本#宽x高
     */
    public static String GetDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Build.MANUFACTURER + "#" + Build.MODEL + "#" + Build.VERSION.RELEASE + "#" + metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
