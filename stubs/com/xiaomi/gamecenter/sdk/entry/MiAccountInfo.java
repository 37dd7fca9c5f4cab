/*
 * Stand-in for Xiaomi's game-center SDK: the account of a finished login.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String nikename;
    private final long uid;
    private final String sessionId;

    public MiAccountInfo(String nikename, long uid, String sessionId) {
        this.nikename = nikename;
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public String getNikename() {
        return nikename;
    }

    public long getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
