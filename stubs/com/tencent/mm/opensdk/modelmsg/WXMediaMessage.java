/* Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk); see WXAPIFactory. */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public Object mediaObject;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap thumb) {
        // Keeps the Bitmap itself, unlike the SDK, whose setThumbImage compresses it into the byte
        // array thumbData.
        thumbImage = thumb;
    }
}
