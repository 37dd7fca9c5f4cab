/*
 * Stand-in for Xiaomi's ad SDK (the ad service is not rebuilt here): loadAd readies one ad, and
 * showAd uses it up, laying a plain full-screen placeholder, "Video ad" on a solid colour, over
 * the activity; the video ends a few seconds later on the main looper, and a tap on it is a click.
 * With no ready ad, showAd fails.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class RewardVideoAd {
    private static final long VIDEO_MS = 5000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private View placeholder;

    public RewardVideoAd(Context context) {
        this.activity = (Activity) context;
    }

    public void loadAd(String positionId, RewardVideoLoadListener listener) {
        ready = true;
        listener.onAdLoadSuccess();
    }

    public void showAd(RewardVideoInteractionListener listener) {
        if (!ready) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        ready = false;
        placeholder = SplashAd.placeholder(activity, "Video ad", Color.rgb(0x4A, 0x14, 0x8C));
        placeholder.setOnClickListener(v -> listener.onAdClick());
        activity.addContentView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        listener.onVideoStart();
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            recycle();
            listener.onAdDismissed();
        }, VIDEO_MS);
    }

    public void recycle() {
        handler.removeCallbacksAndMessages(null);
        if (placeholder != null) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            placeholder = null;
        }
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String errorMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();
    }
}
