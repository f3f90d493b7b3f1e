/*
 * Stand-in for a game platform SDK's com.game.plugin.protocol, which no registry serves: r(activity) logs its call.
 */
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {
    public static void r(Activity activity) {
        Log.i("protocol", "r " + activity.getClass().getName());
    }
}
