/*
 * Drives MainActivity's WeChat login and share, and WXEntryActivity's handling of WeChat's
 * answers, through the Open SDK stub. What the game sends WeChat is read back as the extras of the
 * next started activity. An answer is delivered by opening WXEntryActivity with the extra "resp".
 * installWeChat registers WeChat's package with the shadow package manager, which is what the
 * stub's isWXAppInstalled looks up, so each test can check the not-installed path first. The
 * login-code test starts the local SnsApi, sets the system property weixin.api to its address and
 * waits on the request queue for the sign-in calls.
 */
package com.galredor.levelmaster.wxapi;

import static com.galredor.levelmaster.utils.HttpRequestTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.galredor.levelmaster.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import weixin.SnsApi;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private MainActivity game;

    @Before
    public void startGame() {
        game = Robolectric.setupActivity(MainActivity.class);
    }

    private void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A PackageInfo carrying only this package name is enough for getPackageInfo to succeed,
        // and that is all the stub's isWXAppInstalled asks.
        shadowOf(game.getPackageManager()).installPackage(wechat);
    }

    /** What the game sent WeChat last, or null. */
    private Bundle sent() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each request is seen
        // once and a later call with nothing new sent returns null.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return intent == null ? null : intent.getExtras();
    }

    /** Opens WXEntryActivity as WeChat does, with its answer. */
    private WXEntryActivity answer(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        // errCode is set before the response is put in the intent; the stub's handleIntent reads
        // it back under "resp" and passes it to onResp.
        Intent intent = new Intent(game, WXEntryActivity.class).putExtra("resp", resp);
        // setup() runs the activity through create, start and resume, so the answer has been
        // handled by the time get() returns.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void loginSendsAnAuthRequest() {
        game.loginToWeiXin();
        // Without WeChat's package the game only shows this toast and starts nothing.
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(sent());

        installWeChat();
        game.loginToWeiXin();
        Bundle req = sent();
        // Both values come from SendAuth.Req.toBundle, called by the stub's sendReq.
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, req.getInt("type"));
        assertEquals("snsapi_userinfo", req.getString("scope"));
    }

    @Test
    public void shareSendsTheImageWithAFifthSizeThumbnail() throws Exception {
        File image = File.createTempFile("shot", ".png");
        // A 100 by 50 PNG; the thumbnail expected below is a fifth of each side.
        ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "png", image);
        game.shareWXBitmap(image.getPath(), true);
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(sent());

        installWeChat();
        // A path with no file behind it must send nothing; no toast is checked for this case.
        game.shareWXBitmap(image.getPath() + ".missing", true);
        assertNull(sent());

        game.shareWXBitmap(image.getPath(), true);
        Bundle req = sent();
        assertEquals(image.getPath(), req.getString("imagePath"));
        // Passing true picks the chat scene, WXSceneSession (0); false, below, picks
        // WXSceneTimeline (1).
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.getInt("scene"));
        Bitmap thumb = req.getParcelable("thumb");
        // 100 / 5 = 20 wide and 50 / 5 = 10 high.
        assertEquals(20, thumb.getWidth());
        assertEquals(10, thumb.getHeight());

        game.shareWXBitmap(image.getPath(), false);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent().getInt("scene"));
    }

    @Test
    public void answersShowTheShareResultAndFinish() {
        // Every answer must finish the activity; a share answer also toasts its outcome, success
        // or cancel.
        assertTrue(answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("分享取消！", ShadowToast.getTextOfLatestToast());
        // A cancelled login is only checked to finish the activity.
        assertTrue(answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());

        assertTrue(answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        // A denied login is logged under the tag weixin with the message ERR_AUTH_DENIED.
        assertTrue(ShadowLog.getLogsForTag("weixin").stream().anyMatch(l -> l.msg.equals("ERR_AUTH_DENIED")));
    }

    @Test
    public void aLoginCodeBringsTheUsersOpenidToTheGame() throws Exception {
        HttpServer api = SnsApi.start();
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        System.setProperty("weixin.api", base);
        try {
            AtomicInteger answered = new AtomicInteger();
            // Counts finished requests so that the test can wait for the refused sign-in call
            // before checking the Unity log.
            MainActivity.getRequestQueue().addRequestFinishedListener(request -> answered.incrementAndGet());
            SendAuth.Resp login = new SendAuth.Resp();
            login.code = ""; // the API refuses it
            // SnsApi skips empty query values, so an empty code counts as missing and gets errcode
            // 41001 instead of a token.
            WXEntryActivity refused = answer(login, BaseResp.ErrCode.ERR_OK);
            // Once that request has finished, the activity must have finished and nothing may have
            // been sent to Unity.
            await(() -> answered.get() == 1);
            assertTrue(refused.isFinishing());
            assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());

            // The same response object is reused with a new code; answer sets its errCode again.
            login.code = "code-7";
            await(answer(login, BaseResp.ErrCode.ERR_OK)::isFinishing);
            // SnsApi derives the openid from appid and code alone, so asking again for code-7
            // gives the openid the game got, with a new access_token; the secret only has to be
            // present.
            String token = new String(new URL(base + "/sns/oauth2/access_token?appid=" + WXEntryActivity.WEIXIN_APP_ID
                    + "&secret=s&code=code-7&grant_type=authorization_code").openStream().readAllBytes());
            // The first Unity message must be OnGetUserMessage on YZADSDK, carrying that openid.
            assertEquals("YZADSDK.OnGetUserMessage(" + new JSONObject(token).getString("openid") + ")",
                    ShadowLog.getLogsForTag("Unity").get(0).msg);

            // With the API gone, the answer must still end with the activity finishing.
            api.stop(0); // the API can't be reached
            await(answer(login, BaseResp.ErrCode.ERR_OK)::isFinishing);
        } finally {
            System.clearProperty("weixin.api");
            api.stop(0);
        }
    }
}
