/*
 * Ad position ids handed to the Xiaomi ad SDK: the reward video and the splash ad.
 */
package lorrezo.game.cn;

public class GameConstants {
    public static final String POS_ID_VIDEO_HOME = "video_home";
    public static final String POS_ID_SPLASH = "splash";
}
