/*
 * Stand-in for Xiaomi's game-center SDK: told the player's answer to the exit dialog.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
