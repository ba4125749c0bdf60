// Stand-in for the 6kw channel SDK (its sign-in and billing), which can't be had here.
// It signs in a fresh guest account, answers every payment unpaid, and logs what it receives.
package com.hg6kwan.mergeSdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.ShareParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import java.util.Arrays;
import java.util.UUID;

public class HG6kwanSDK {

    public static final String TAG = "HG6kwanSDK";
    protected static HG6kwanSDK instance = null;
    protected HG6kwanListener listener;
    private Activity activity;
    private int guests = 0;

    protected HG6kwanSDK()
    {
    }

    public static HG6kwanSDK getInstance()
    {
        if(instance == null)
        {
            instance = new HG6kwanSDK();
        }
        return instance;
    }

    private void log(String call, Object... received) {
        Log.d(TAG, call + " " + Arrays.deepToString(received));
    }

    public void wdSetSdkListener(HG6kwanListener listener) {
        this.listener = listener;
    }

    public void wdInital(Activity activity, boolean debug, String appId, String appKey) {
        this.activity = activity;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onResult(-10, "appId and appKey are required");
        } else {
            listener.onInit();
        }
    }

    public void wdRunOnMainThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void wdLogin() {
        guests++;
        listener.onLoginResult(new SDKToken("guest" + guests, "Guest " + guests, UUID.randomUUID().toString()));
    }

    public void wdLogout() {
        listener.onLogout();
    }

    public void wdExit() {
        listener.onExit();
    }

    public void wdPay(PayParams params, boolean flag) {
        log("wdPay", params, flag);
        listener.onResult(-50, "no billing service here: the payment is unpaid");
    }

    public void wdSubmitExtraData(UserExtraData data) {
        log("wdSubmitExtraData", data);
    }

    public void wdRealName() {
        log("wdRealName");
    }

    public void wdShare(ShareParams params) {
        log("wdShare", params);
    }

    public void wdonActivityResult(int requestCode, int resultCode, Intent data) { log("wdonActivityResult", requestCode, resultCode, data); }
    public void wdonCreate(Activity activity) { log("wdonCreate", activity); }
    public void wdonStart(Activity activity) { log("wdonStart", activity); }
    public void wdonPause(Activity activity) { log("wdonPause", activity); }
    public void wdonResume(Activity activity) { log("wdonResume", activity); }
    public void wdonNewIntent(Intent intent) { log("wdonNewIntent", intent); }
    public void wdonStop(Activity activity) { log("wdonStop", activity); }
    public void wdonDestroy(Activity activity) { log("wdonDestroy", activity); }
    public void wdonRestart(Activity activity) { log("wdonRestart", activity); }
    public void wdonConfigurationChanged(Configuration newConfig) { log("wdonConfigurationChanged", newConfig); }
    public void wdonSaveInstanceState(Bundle outState) { log("wdonSaveInstanceState", outState); }
    public void wdonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { log("wdonRequestPermissionsResult", requestCode, permissions, grantResults); }
}
