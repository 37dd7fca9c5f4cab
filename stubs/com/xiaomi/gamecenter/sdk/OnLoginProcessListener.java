/*
 * Stand-in for Xiaomi's game-center SDK: told how a login ended (0 with the account, else an
 * error code and null).
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo account);
}
