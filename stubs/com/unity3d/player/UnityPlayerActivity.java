/*
 * Stand-in for the Unity engine's UnityPlayerActivity (com.unity3d.player), which no registry serves:
 * the activity starts a UnityPlayer view and shows it, as the engine's does; no game runs in it.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
