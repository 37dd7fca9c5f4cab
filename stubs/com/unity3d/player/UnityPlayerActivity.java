/*
 * Stand-in for the Unity engine's player activity (the engine is not rebuilt here): it shows a
 * UnityPlayer as its content view, so the game's area is on screen under what subclasses add.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
