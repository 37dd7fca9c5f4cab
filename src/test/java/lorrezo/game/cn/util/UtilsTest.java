/*
 * Checks that GetAndroidPhoneType ignores case when it matches a maker name to its enum constant,
 * so HUAWEI gives HuaWei and oppo gives OPPO, and that any maker not in the enum gives Other.
 */
package lorrezo.game.cn.util;

import static org.junit.Assert.assertEquals;

import lorrezo.game.cn.AndroidPhoneType;

import org.junit.Test;

/**
 * This runs under plain JUnit without Robolectric, since the lookup reads only its argument and
 * the enum's names.
 */
public class UtilsTest {
    @Test
    public void phoneTypeIgnoresCaseAndFallsBackToOther() {
        assertEquals(AndroidPhoneType.HuaWei, Utils.GetAndroidPhoneType("HUAWEI"));
        assertEquals(AndroidPhoneType.XiaoMi, Utils.GetAndroidPhoneType("Xiaomi"));
        assertEquals(AndroidPhoneType.OPPO, Utils.GetAndroidPhoneType("oppo"));
        assertEquals(AndroidPhoneType.VIVO, Utils.GetAndroidPhoneType("vivo"));
        assertEquals(AndroidPhoneType.MEIZU, Utils.GetAndroidPhoneType("Meizu"));
        assertEquals(AndroidPhoneType.SMARTISAN, Utils.GetAndroidPhoneType("smartisan"));
        assertEquals(AndroidPhoneType.Other, Utils.GetAndroidPhoneType("samsung"));
    }
}
