/*
 * Stand-in for Xiaomi's ad SDK (the ad service is not rebuilt here): loadAndShow puts a plain
 * placeholder ad, the word "Ad" on a solid colour, into the container at once, and dismisses it a
 * few seconds later on the main looper; a tap on it is a click. destroy cancels the dismissal.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static final long SHOW_MS = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context) {
        this.context = context;
    }

    public void loadAndShow(ViewGroup container, String positionId, SplashAdListener listener) {
        TextView ad = placeholder(context, "Ad", Color.rgb(0xFF, 0x6F, 0x00));
        ad.setOnClickListener(v -> listener.onAdClick());
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        listener.onAdShow();
        handler.postDelayed(listener::onAdDismissed, SHOW_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** A full-size view showing word in white on color, where a real ad would draw. */
    static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdShow();

        void onAdDismissed();

        void onAdClick();

        void onAdRenderFailed();

        void onAdLoadFailed(int errorCode, String errorMessage);
    }
}
