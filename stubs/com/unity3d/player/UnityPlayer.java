/*
 * Stand-in for the Unity engine's UnityPlayer (com.unity3d.player), which no registry serves: the game's
 * view, and UnitySendMessage, which logs what the game is sent (tag "Unity") so that a run can read it.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
