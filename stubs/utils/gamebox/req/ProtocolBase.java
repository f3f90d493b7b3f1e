/*
 * Stand-in for a game platform SDK's utils.gamebox.req.ProtocolBase, which no registry serves:
 * postRequest(context) logs its call.
 */
package utils.gamebox.req;

import android.content.Context;
import android.util.Log;

public class ProtocolBase {
    public static void postRequest(Context context) {
        Log.i("ProtocolBase", "postRequest " + context.getPackageName());
    }
}
