/*
 * Handles WeChat SDK callbacks for login and share. WeChat starts it with an intent that the SDK
 * parses and passes to onResp. A successful login runs a two-step HTTP chain: the auth code is
 * exchanged for an access token and openid, then user info is fetched and the openid is sent to
 * Unity. Share results only show a toast. Most branches finish the activity, but a login is only
 * finished when its HTTP chain completes or fails.
 */
package com.galredor.levelmaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galredor.levelmaster.utils.HttpRequest;
import com.galredor.levelmaster.utils.OnHttpRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID" ;		// 微信 开发者中的appID
    private static final String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";		// 开发者密钥

    private static String uuid ;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI mWeixinAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWeixinAPI = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, true);
        // handleIntent decodes the launching intent and calls back onReq or onResp on this
        // activity.
        mWeixinAPI.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent when WeChat reuses this instance
        // instead of creating a new one.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i("weixin", "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("weixin", "onResp");
        String result = "";
        // The outer switch is on the result code and the inner one on the request kind, so the
        // same code can mean login or share.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.i("weixin", "ERR_OK");
                //用户同意
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:		//微信登录
                        // The COMMAND_SENDAUTH case ensures this is a login reply, which makes the
                        // cast match.
                        SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                        if(sendResp != null){
                            String codeResult = sendResp.code;
                            // The activity is not finished here; getAccess_token's callbacks
                            // finish it after the network chain.
                            getAccess_token(codeResult);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:        //分享
                        result ="分享成功！" ;
                        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                        this.finish();
                        break;
                }
                break;
            // A denied login closes the activity with no message to the user.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("weixin", "ERR_AUTH_DENIED");
                this.finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("weixin", "ERR_USER_CANCEL");
                //用户拒绝
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:		//微信登录

                        this.finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:        //分享
                        result ="分享取消！";
                        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                        this.finish();
                        break;
                }




                break;
            // Other result codes are only logged; the activity is left open.
            default:
                Log.i("weixin", "发送返回"+resp.errStr + "  " +resp.errCode);
                break;
        }

    }
    private void getAccess_token(String code){
        // The base host comes from the weixin.api system property, falling back to the WeChat API
        // host. The query carries the app id and secret constants, the received code and the
        // authorization-code grant type.
        String url = System.getProperty("weixin.api", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=" + WEIXIN_APP_ID+"&secret="+APP_SECRET+"&code="+code+"&grant_type=authorization_code";
        Log.i("weixin", "getAccess_token");

        HttpRequest.httpGet(url ,  new OnHttpRequest() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    // If the reply lacks openid or access_token, getString throws JSONException,
                    // which ends the login by finishing the activity.
                    String openId = resultObj.getString("openid").trim();
                    String access_token = resultObj.getString("access_token").trim();

                    // Second step of the chain; this callback does not finish the activity, and
                    // getUserMesg's callbacks do.
                    getUserMesg(access_token, openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    WXEntryActivity.this.finish();
                }
            }

            @Override
            public void OnError(String result) {
                WXEntryActivity.this.finish();
            }
        });
    }
    private void getUserMesg(String access_token, String openId){
        String url = System.getProperty("weixin.api", "https://api.weixin.qq.com") + "/sns/userinfo?access_token="+access_token+"&openid="+openId;
        Log.i("weixin", "getUserMesg");

        HttpRequest.httpGet(url,  new OnHttpRequest() {
            @Override
            public void OnSuccess(String result) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    String nickname = resultObj.getString("nickname");
                    // Reading through get().toString() accepts sex whether the JSON holds it as a
                    // number or as a string.
                    int sex = Integer.parseInt(resultObj.get("sex").toString());
                    String headimgurl = resultObj.getString("headimgurl");

                    // Only the openid reaches Unity, via the YZADSDK object's OnGetUserMessage
                    // method; the other fields are just logged.
                    UnityPlayer.UnitySendMessage("YZADSDK", "OnGetUserMessage", resultObj.getString("openid"));

                    Log.i("weixin", "用户基本信息:");
                    Log.i("weixin", "nickname:"+nickname);
                    Log.i("weixin", "sex:"+sex);
                    Log.i("weixin", "headimgurl:"+headimgurl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after both a parsed reply and a JSONException, so the activity closes
                // either way.
                WXEntryActivity.this.finish();
            }

            @Override
            public void OnError(String result) {
                WXEntryActivity.this.finish();
            }
        });
    }
}
