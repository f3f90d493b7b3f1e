/*
 * Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which talks only to the WeChat app on a phone:
 * the members that the app calls. A request goes to WeChat as an intent to its package, with the fields that
 * BaseReq.toBundle writes; WeChat's answer, a BaseResp, comes back as the extra "resp" of the intent that opens
 * WXEntryActivity.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXAPIFactory {
    /** WeChat's package on the phone. */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * checkSignature is ignored here; in the SDK it asks for WeChat's app signature to be checked.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAPI(context, appId);
    }

    private static final class WXAPI implements IWXAPI {
        private final Context context;
        private String appId;

        WXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The request's checkArgs is never consulted here, unlike the SDK's sendReq, which
            // returns false for a request that fails it.
            if (!isWXAppInstalled()) {
                return false;
            }
            Bundle bundle = new Bundle();
            req.toBundle(bundle);
            bundle.putString("appId", appId);
            context.startActivity(new Intent().setPackage(WECHAT_PACKAGE).putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp = intent == null ? null : (BaseResp) intent.getSerializableExtra("resp");
            if (resp == null) {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
