/*
 * Stand-in for Xiaomi's game-center SDK: told when the SDK's splash has ended.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnInitProcessListener {
    void onMiSplashEnd();
}
