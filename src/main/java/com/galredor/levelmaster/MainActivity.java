/*
 * Hosts the Unity player and sets up two shared statics in onCreate: a Volley request queue used
 * by HttpRequest, and a reference to the running activity. It also offers WeChat login, image
 * sharing to WeChat and toasts. Both login and share only send a request through the WeChat SDK.
 * Their results arrive in WXEntryActivity, not here. Until onCreate has run, getRequestQueue and
 * GetInstance return null.
 */
package com.galredor.levelmaster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.game.plugin.protocol;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

import utils.gamebox.req.ProtocolBase;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static so HttpRequest can queue requests without holding an activity reference; each
     * onCreate replaces it with a new queue.
     */
    private static RequestQueue requestQueue;
    private static MainActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Runs before super.onCreate, so it comes ahead of the Unity player's own setup.
        protocol.r(this) ;
        super.onCreate(savedInstanceState) ;
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    //发送请求授权
    public void loginToWeiXin()
    {
        String APP_ID = "YOUR_WEIXIN_APP_ID";		// 微信 开发者中的appID

        // A new API object is created and registered on every call; nothing is kept between calls.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID,true);
        api.registerApp(APP_ID);

        Log.e("weixin", "微信登录");

        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            // The SDK hands the request to the WeChat app; its reply, carrying the auth code, is
            // delivered to WXEntryActivity.onResp.
            api.sendReq(req);
        }else {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享图片到微信
     */
    public void shareWXBitmap( String path ,boolean isChat){       //isChat:true分享到好友回话，false分享到朋友圈
        String APP_ID = "YOUR_WEIXIN_APP_ID";		// 微信 开发者中的appID

        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID,true);
        api.registerApp(APP_ID);
        if (api != null && api.isWXAppInstalled()) {
            File file = new File(path);
            // A missing file returns silently, with no toast, unlike the not-installed case.
            if (!file.exists()){
                return;
            }
            WXImageObject imgobj = new WXImageObject();
            imgobj.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgobj;
            Bitmap bmp = BitmapFactory.decodeFile(path);
            // The thumbnail is one fifth of the image in each dimension, e.g. 1000x800 becomes
            // 200x160; the full bitmap is recycled once scaled because only the thumbnail is
            // attached.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 5, bmp.getHeight() / 5, true);
            bmp.recycle();
            msg.setThumbImage(thumbBmp);
            SendMessageToWX.Req msgreq = new SendMessageToWX.Req();
            msgreq.transaction = buildTransaction("img");
            msgreq.message = msg;
            // isChat true targets a single chat session, false the Moments timeline.
            msgreq.scene = isChat? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(msgreq);
        }else {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }

    }

    private String buildTransaction(final String type) {
        // Gives a per-request tag, e.g. "img" followed by the current millisecond count; a null
        // type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static MainActivity GetInstance(){
        return instance ;
    }
    public void MakeToast(String message){
        Toast.makeText(this ,message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        // Called before super.onStart, so it runs on every start of the activity, not only the
        // first.
        ProtocolBase.postRequest(this);
        super.onStart() ;
    }
}
