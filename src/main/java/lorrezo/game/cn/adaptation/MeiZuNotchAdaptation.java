/*
 * Reports "1_" plus the status-bar height from Utils when the reflective Flyme split-mode probe
 * returns true, and "0_0" otherwise.
 */
package lorrezo.game.cn.adaptation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lorrezo.game.cn.util.Utils;

public class MeiZuNotchAdaptation {
    public static String Adaptation(Context context) {
        if(hasNotchInScreen(context)) {
            // The height reported is the status-bar height, not a measured notch size.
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
            // Reflection errors are swallowed at both levels, so a missing class or method, a
            // failed call or a failed cast all leave ret false; only IllegalAccessException prints
            // a stack trace.
            try {
                Class clsFlymeSplitModeMgr = Class.forName("meizu.splitmode.FlymeSplitModeManager");
                Method mtdGetInst = clsFlymeSplitModeMgr.getMethod("getInstance", Context.class);
                // getInstance is static, so null is passed as the receiver.
                Object inst = mtdGetInst.invoke(null, context);
                Method method = clsFlymeSplitModeMgr.getMethod("getActivitySplitRect", Activity.class, Rect.class);
                ret = (boolean) method.invoke(inst, context, new Rect());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {

            }
        } catch (Throwable e) {

        }
        return ret;
    }
}
