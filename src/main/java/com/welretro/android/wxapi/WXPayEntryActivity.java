package com.welretro.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welretro.android.model.event.PayWXEvent;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.rxjava.RxBus;

/**
 * WeChat pay callback. WeChat opens this screen with the pay result; the result code goes to
 * DingDanPayPresenter as a PayWXEvent (0 paid, -1 error, -2 cancelled) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Same AppID as DingDanPayFrag and TYZDingDanPayFrag register (and the server hands out).
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // An intent that WeChat did not send carries no result: nothing to hand on, so close.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.e("WXPayEntryActivity errCode=" + resp.errCode);
        RxBus.newInstance().post(new PayWXEvent(resp.errCode));
        finish();
    }
}
