/*
 * Stand-in for the Unity engine's player: a plain view with the word "Unity" where the game would
 * draw, and UnitySendMessage, which logs each message for the game under the tag "Unity" as
 * "gameObject.methodName: message".
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayer extends TextView {
    public UnityPlayer(Context context) {
        super(context);
        setText("Unity");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        setGravity(Gravity.CENTER);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
