/*
 * Stand-in for Xiaomi's game-center SDK (the sign-in service is not rebuilt here). Init ends the
 * SDK's splash a short while later on the main looper. miLogin shows a plain dialog asking for an
 * account name: OK with a name answers 0 and an account whose uid follows from the name and whose
 * session id is new each time, OK with no name -102, Cancel -12, and a second miLogin while the
 * dialog is open -18006. miAppExit asks whether to leave: OK answers 10001, Cancel 10000.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final long SPLASH_MS = 2000;
    private static final MiCommplatform instance = new MiCommplatform();

    private Activity mainActivity;
    private AlertDialog loginDialog;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void Init(Context context, OnInitProcessListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(listener::onMiSplashEnd, SPLASH_MS);
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public void onMainActivityDestory() {
        mainActivity = null;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (loginDialog != null && loginDialog.isShowing()) {
            listener.finishLoginProcess(-18006, null);
            return;
        }
        EditText account = new EditText(activity);
        account.setHint("Account name");
        loginDialog = new AlertDialog.Builder(activity)
                .setTitle("Xiaomi account")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    if (name.isEmpty()) {
                        listener.finishLoginProcess(-102, null);
                    } else {
                        long uid = name.hashCode() & 0xffffffffL;
                        listener.finishLoginProcess(0, new MiAccountInfo(name, uid, UUID.randomUUID().toString()));
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> listener.finishLoginProcess(-12, null))
                .show();
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10000))
                .show();
    }
}
