/*
 * Process-wide hub that every other class reaches through getInstance. init stores the activity,
 * settings and listener. The result methods relay channel outcomes to that listener, and the
 * lifecycle methods forward to the one registered callback. init must come before any result
 * relay, since the relays call the stored listener directly. Lifecycle calls made before a
 * callback is set are dropped.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

/**
 * The framework's entry point: the game starts it with init(), forwards its activity's lifecycle
 * through it, and gets every channel outcome back on its listener.
 */
public class MLSDK {

    private static MLSDK instance = null;
    /**
     * The activity from the latest init, handed out by getContext.
     */
    private Activity context;
    private MLSDKParams sdkParams;
    private MLSDKListener listener;
    /**
     * At most one lifecycle receiver. Setting another replaces it, and setting null stops
     * forwarding.
     */
    private MLActivityCallbackAdapter callback;

    private MLSDK()
    {
    }

    public static MLSDK getInstance()
    {
        if(instance == null)
        {
            instance = new MLSDK();
        }
        return instance;
    }

    /**
     * Leaves callback alone, so a receiver registered earlier survives a later init. Every other
     * value is replaced, which is how the tests restart between cases.
     */
    public void init(Activity context, MLSDKParams params, MLSDKListener listener) {
        this.context = context;
        this.sdkParams = params;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public MLSDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(MLActivityCallbackAdapter callback) {
        this.callback = callback;
    }

    /**
     * Codes are chosen by the adapter. In the tests, 1 means init suc, 2 means init fail or not
     * logged in, 4 means login suc, 10 means pay suc, 11 means pay fail and 0 means no network.
     */
    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(Map<String,String> result) {
        listener.onLoginResult(result);
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    /**
     * Each lifecycle method does nothing until setActivityCallback has been given a receiver.
     */
    public void onCreate() {
        if(callback != null) callback.onCreate();
    }

    public void onStart() {
        if(callback != null) callback.onStart();
    }

    public void onRestart() {
        if(callback != null) callback.onRestart();
    }

    public void onResume() {
        if(callback != null) callback.onResume();
    }

    public void onPause() {
        if(callback != null) callback.onPause();
    }

    public void onStop() {
        if(callback != null) callback.onStop();
    }

    public void onDestroy() {
        if(callback != null) callback.onDestroy();
    }

    public void onNewIntent(Intent newIntent) {
        if(callback != null) callback.onNewIntent(newIntent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(callback != null) callback.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(callback != null) callback.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        if(callback != null) callback.onSaveInstanceState(outState);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(callback != null) callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
