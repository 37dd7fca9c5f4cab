/*
 * Phone makers that have their own notch probe; Other stands for every other maker. Each name
 * matches the maker's Build.MANUFACTURER when case is ignored.
 */
package lorrezo.game.cn;

public enum AndroidPhoneType {
    HuaWei,
    XiaoMi,
    OPPO,
    VIVO,
    MEIZU,
    SMARTISAN,
    Other
}
