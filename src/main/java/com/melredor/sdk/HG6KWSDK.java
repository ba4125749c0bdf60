/*
 * Bridges the ML SDK framework to HG6kwanSDK through one lazily created instance. initSDK reads
 * the app id, key and ratio from the ML parameters, forwards each activity lifecycle event to
 * HG6kwanSDK, and registers a listener that turns HG6kwanSDK results into MLSDK callbacks before
 * it starts initialization. A state enum gates login and pay; the listener and login advance it.
 * uid and uname from the last login feed extra-data submission and are cleared on logout. Login,
 * logout and exit run as tasks passed to wdRunOnMainThread.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hg6kwan.mergeSdk.HG6kwanListener;
import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.ShareParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;
import com.melredor.MelreDorPay;

import java.util.HashMap;
import java.util.Map;

public class HG6KWSDK {

    private static final String TAG="HG6KW";
    private static HG6KWSDK instance = null;
    private HG6kwanSDK sdk;
    /**
     * Order matters: isInited, isLogined and login compare ordinals (Default=0, Initing=1,
     * Inited=2, Login=3, Logined=4), so inserting a constant shifts those checks.
     */
    enum SDKState
    {
        StateDefault,

        StateIniting,
        StateInited,
        StateLogin,
        StateLogined,
    }
    private SDKState state = SDKState.StateDefault;
    private Activity activity;
    /**
     * Set from the SDK token in onLoginResult and cleared to empty in onLogout; sent as the user
     * ID in submitted extra data.
     */
    private String uid = "";
    private String uname = "";
    private String orderID = null;
    private String appid;
    private String appkey;
    /**
     * Holds 0 or 1. logout(mode) sets it before the logout runs, onLogout reads it, and each
     * successful login resets it to 0.
     */
    private int logoutMode=0;
    /**
     * Fallback exchange ratio read from APP_Radio; pay uses it when the request's own ratio is 0.
     */
    private int ratio;
    /**
     * Sent as the version entry of the login parameters.
     */
    private String version = "SDK4.0.0";

    private HG6KWSDK()
    {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HG6KWSDK getInstance()
    {
        if(instance == null)
        {
            instance = new HG6KWSDK();
        }
        return instance;
    }

    /**
     * Parsing must come before initSDK(), because wdInital passes appid and appkey as they stand
     * here.
     */
    private void parseMLSDKParams(MLSDKParams sdkParams) {
        appid = sdkParams.getString("APP_ID");
        appkey = sdkParams.getString("APP_KEY");
        ratio = sdkParams.getInt("APP_Radio");
    }

    public void initSDK(MLSDKParams sdkParams) {
        parseMLSDKParams(sdkParams);
        initSDK();
    }

    /**
     * login also calls this when init has not finished. That call reuses the appid and appkey from
     * the last parse, registers a fresh activity callback and listener, and calls wdInital again.
     */
    private void initSDK()
    {
        this.state = SDKState.StateIniting;
        // This activity is the one that every later lifecycle forward and network check uses.
        activity = MLSDK.getInstance().getContext();
        sdk = HG6kwanSDK.getInstance();

        try{
            // Each override hands the event to HG6kwanSDK first and then to the adapter's default
            // handling.
            MLSDK.getInstance().setActivityCallback(new MLActivityCallbackAdapter(){

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    sdk.wdonActivityResult(requestCode, resultCode, data);
                    super.onActivityResult(requestCode, resultCode, data);
                }

                @Override
                public void onCreate() {
                    sdk.wdonCreate(activity);
                    super.onCreate();

                }

                @Override
                public void onStart() {
                    sdk.wdonStart(activity);
                    super.onStart();
                }

                @Override
                public void onPause() {
                    sdk.wdonPause(activity);
                    super.onPause();
                }

                @Override
                public void onResume() {
                    sdk.wdonResume(activity);
                    super.onResume();
                }

                @Override
                public void onNewIntent(Intent newIntent) {
                    sdk.wdonNewIntent(newIntent);
                    super.onNewIntent(newIntent);
                }

                @Override
                public void onStop() {
                    sdk.wdonStop(activity);
                    super.onStop();
                }


                @Override
                public void onDestroy() {
                    sdk.wdonDestroy(activity);
                    super.onDestroy();
                }

                @Override
                public void onRestart() {
                    sdk.wdonRestart(activity);
                    super.onRestart();
                }

                @Override
                public void onConfigurationChanged(
                        Configuration newConfig) {
                    sdk.wdonConfigurationChanged(newConfig);
                    super.onConfigurationChanged(newConfig);
                }

                @Override
                public void onSaveInstanceState(Bundle outState) {
                    sdk.wdonSaveInstanceState(outState);
                    super.onSaveInstanceState(outState);
                }

                @Override
                public void onRequestPermissionsResult(int requestCode,
                                                       String[] permissions, int[] grantResults) {
                    sdk.wdonRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                    super.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                }
            });
            // The listener is set before wdInital, so the init result of that call has a receiver.
            sdk.wdSetSdkListener(new HG6kwanListener() {
                @Override
                public void onResult(int code, String result) {
                    // Only three codes reach the framework: -10 as result 2, and both -50 (pay
                    // failure) and 60 (pay cancel) as result 11 with the same fixed message. Every
                    // other code is only logged.
                    String err="";
                    String payFail = "pay fail";
                    // result codes reported by the 6kw SDK
                    switch (code) {
                        case -70:
                            Log.e(TAG, "注销失败: " + result);
                            break;
                        case -60:
                            Log.e(TAG, "验证失败: " + result);
                            break;
                        case -50:
                            err = "支付失败: "+result;
                            Log.e(TAG, err);
                            MLSDK.getInstance().onResult(11, payFail);
                            break;
                        case -40:
                            Log.e(TAG, "未登录");
                            break;
                        case -30:
                            Log.e(TAG, "登录失败: "+result);
                            break;
                        case -20:
                            Log.e(TAG, "注册失败: " + result);
                            break;
                        case -10:
                            Log.e(TAG, "init fail");
                            MLSDK.getInstance().onResult(2, "init fail");
                            break;
                        case 40:
                            Log.e(TAG, "登录取消: " + result);
                            break;
                        case 60:
                            err = "支付取消: "+result;
                            MLSDK.getInstance().onResult(11, payFail);
                            Log.e(TAG, err);
                            break;
                        case 80:
                            Log.e(TAG, "分享失败: "+result);
                            break;
                        default:
                            Log.e(TAG, result);
                            break;
                    }
                }

                @Override
                public void onPayResult(final String result) {
                    Log.e(TAG, "pay suc");
                    MLSDK.getInstance().onResult(10, "pay suc");
                }

                @Override
                public void onLogout() {
                    Log.e(TAG, "onLogout："+logoutMode);
                    // Dropping back to StateInited makes isLogined false, so pay refuses until the
                    // next login.
                    state = SDKState.StateInited;
                    uid = "";
                    uname = "";
                    // Mode 1 comes from switchLogin(), which starts a new login straight after the
                    // logout completes.
                    if(logoutMode==1) {
                        login();
                    } else {
                        // Any other mode is reported to the framework as an account switch. This
                        // includes a logout that starts inside HG6kwanSDK after a login has reset
                        // the mode to 0.
                        MLSDK.getInstance().onSwitchAccount();
                    }
                }

                @Override
                public void onLoginResult(SDKToken token) {
                    uid = token.getUserID();
                    uname = token.getUsername();
                    // The framework receives token, version and uid; uname stays local and is used
                    // only for extra data.
                    Map<String,String> loginParams = new HashMap<String,String>();
                    loginParams.put("token",token.get6kToken());
                    loginParams.put("version",version);
                    loginParams.put("uid",token.getUserID());
                    // Cleared so that a later logout not started by logout(1) does not log in
                    // again automatically.
                    logoutMode = 0;
                    MLSDK.getInstance().onLoginResult(loginParams);
                    // State changes only after onLoginResult returns, so code running inside that
                    // callback still sees StateLogin and isLogined false.
                    state = SDKState.StateLogined;
                    MLSDK.getInstance().onResult(4, "login suc");
                    sdk.wdRealName();
                }

                @Override
                public void onInit() {
                    Log.e(TAG,"sdl");
                    // This is the only point where init reaches StateInited; until then, each
                    // login call reruns initSDK.
                    state = SDKState.StateInited;
                    MLSDK.getInstance().onResult(1, "init suc");
                }

                @Override
                public void onExit() {
                    Log.e("onExit", "退出游戏");
                    // The activity is finished and the process ended with System.exit(0) only when
                    // the activity is not already finishing.
                    if (!MLSDK.getInstance().getContext().isFinishing()) {
                        MLSDK.getInstance().getContext().finish();
                        System.exit(0);
                    }
                }
            });
            Log.e(TAG, "appid: "+this.appid);
            sdk.wdInital(MLSDK.getInstance().getContext(), true, this.appid, this.appkey);
        }
        catch (Exception e)
        {
            // An exception from registration or wdInital is reported as result 2, the same as code
            // -10, and state stays at StateIniting.
            Log.e(TAG, "fail message:" + e.getMessage() );
            MLSDK.getInstance().onResult(2, e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Reruns initSDK whenever state is below StateInited (Default or Initing), then checks the
     * network. With no network it reports result 0 and wdLogin is never called.
     */
    public void login() {
        if(this.state.ordinal()<SDKState.StateInited.ordinal())
        {
            initSDK();
        }
        if(!MLSDKTools.isNetworkAvailable(this.activity))
        {
            MLSDK.getInstance().onResult(0,"The network now is unavailable");
        }
        else
        {
            Log.e(TAG,"login   count");
            sdk.wdRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Set inside the posted task, so state moves to StateLogin only when wdLogin
                    // is about to run.
                    state = SDKState.StateLogin;
                    sdk.wdLogin();
                }
            });
        }
    }
    public void switchAccount() {
        Log.e(TAG,"1111");
    }
    public void logout(int mode) {
        Log.e(TAG,"2222");
        // Stored before posting, so onLogout, which fires after wdLogout, reads the mode of this
        // request.
        logoutMode = mode;
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                sdk.wdLogout();
            }
        });
    }
    /**
     * Type 0 carries its details in a string map keyed by eventName, and types 1 and 5 are
     * dropped. Every other type is forwarded with its number as the HG6kwanSDK data type.
     */
    public void submitData(MLUserExtraData data) {
        if (data.getDataType() == 0) {
            if(data.getMapUserExtraData() != null && data.getMapUserExtraData().size()>0) {
                Map<String,String> map = data.getMapUserExtraData();
                Log.d(TAG, "提交游戏扩展数据ing...."+map.get("roleId"));
                // Only these three events are forwarded; eventName is dereferenced directly, so
                // the map must contain it.
                if(map.get("eventName").equals("createRole")||map.get("eventName").equals("upgrade")||map.get("eventName").equals("enterGame")) {
                    UserExtraData extraData = new UserExtraData();
                    String dataType = "1";
                    // Event to type mapping: createRole gives 2, enterGame gives 3, upgrade gives
                    // 4.
                    if(map.get("eventName").equals("createRole")) {
                        dataType = "2";
                    } else if(map.get("eventName").equals("upgrade")){
                        dataType = "4";
                    }else if(map.get("eventName").equals("enterGame")){
                        dataType = "3";
                    }
                    extraData.setDataType(dataType);
                    extraData.setUserID(uid);
                    extraData.setRoleID(map.get("roleId"));
                    extraData.setRoleName(map.get("roleName"));
                    extraData.setRoleLevel(map.get("roleLevel"));
                    String rctime = map.get("roleCTime");
                    // A missing or empty creation time becomes 0. Any other value must parse as a
                    // long and is divided by 1000 with truncation, e.g. 1234567 becomes 1234.
                    if(rctime == null || rctime.length() == 0){
                        rctime = "0";
                    }
                    long rctimel = Long.parseLong(rctime);
                    rctimel = rctimel /1000;
                    Log.e("6KW", "rctime = "+rctimel);
                    extraData.setRoleCTime(rctimel+"");
                    // Pay level is sent as 0 and the extension as empty in this branch.
                    extraData.setPayLevel("0");
                    extraData.setServerID(map.get("serverId"));
                    extraData.setServerName(map.get("serverName"));
                    // This is the name from the last login, and it is empty after a logout.
                    extraData.setUserName(uname);
                    extraData.setExtension("");
                    sdk.wdSubmitExtraData(extraData);
                }

            }
        } else if(data.getDataType() == 1 || data.getDataType() == 5) {
            // these data types are not reported
        } else {
            UserExtraData extraData = new UserExtraData();
            // The numeric type is sent as text, e.g. type 3 is sent as "3".
            extraData.setDataType(data.getDataType() + "");
            extraData.setUserID(uid);
            extraData.setRoleID(data.getRoleID());
            extraData.setRoleName(data.getRoleName());
            extraData.setRoleLevel(data.getRoleLevel());
            long rctime = 0;
            if(data.getDataType() == 1){
                rctime = 0;
            }else{
                // getRoleCTime must hold a value that parses as a long here; it is divided by 1000
                // as in the map branch.
                rctime = Long.parseLong(data.getRoleCTime());
                rctime = rctime / 1000;
            }
            Log.e("6KW", "rctime = "+rctime);
            extraData.setRoleCTime(rctime+"");
            extraData.setPayLevel("0");
            extraData.setServerID(data.getServerID());
            extraData.setServerName(data.getServerName());
            extraData.setUserName(uname);
            extraData.setExtension("");
            sdk.wdSubmitExtraData(extraData);
        }
    }

    /**
     * Only asks HG6kwanSDK to exit; the activity is finished and the process ended later, in the
     * listener's onExit.
     */
    public void exitSDK() {
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.e("6kw", "exit...");
                sdk.wdExit();
            }
        });
    }

    /**
     * Order creation goes to MelreDorPay without checking this instance's login state or the
     * network.
     */
    public void toChannelPayExt(Activity activity, final MLPayParams data, Map ext) {
        MelreDorPay.getInstance().toGetOrder(activity, data, ext);
    }

    /**
     * Checks login first (result 2 if not logged in), then the network (result 0 if unavailable),
     * and only then maps MLPayParams onto HG6kwanSDK PayParams.
     */
    public void pay(MLPayParams mlparams)
    {

        if(!isLogined())
        {
            MLSDK.getInstance().onResult(2,"The sdk is not logined.");
        }
        else
        {
            if(!MLSDKTools.isNetworkAvailable(this.activity))
            {
                MLSDK.getInstance().onResult(0,"The network now is unavailable");
            }
            else
            {

                    PayParams param=new PayParams();
                    param.setCoinNum(mlparams.getCoinNum());
                    // A ratio of 0 means unset: e.g. with APP_Radio set to 10 and a request ratio
                    // of 0, the value 10 is sent.
                    if(mlparams.getRatio() == 0){
                        param.setRatio(ratio);
                    }else {
                        param.setRatio(mlparams.getRatio());
                    }
                    param.setProductID("0");
                    // Price is divided by 100 into a float, e.g. 600 becomes 6.0.
                    param.setPrice(mlparams.getPrice()/100.0F);
                    param.setProductName(mlparams.getProductName());
                    param.setProductDesc(mlparams.getProductDesc());
                    param.setBuyNum(mlparams.getBuyNum());
                    param.setRoleID(mlparams.getRoleId());
                    param.setRoleName(mlparams.getRoleName());
                    param.setRoleLevel(mlparams.getRoleLevel() +"");
                    param.setServerID(mlparams.getServerId());
                    param.setServerName(mlparams.getServerName());
                    param.setVip(mlparams.getVip());
                    param.setPayNotifyUrl("");
                    // The order ID is sent both as the extension and as the order ID.
                    param.setExtension(mlparams.getOrderID());
                    param.setOrderID(mlparams.getOrderID());
                    sdk.wdPay(param,true);
            }
        }
    }

    /**
     * Fills in a fixed title, content, source and URLs, and opens HG6kwanSDK sharing in dialog
     * mode.
     */
    private void share() {

        ShareParams shareParams = new ShareParams();

        shareParams.setTitle("6ksdk分享功能");
        shareParams.setContent("6ksdk分享功能");
        shareParams.setDialogMode(true);
        shareParams.setSourceName("6ksdk");
        shareParams.setSourceUrl("http://www.6kw.com/");

        shareParams.setTitleUrl("http://www.6kw.com/");

        shareParams.setUrl("http://www.6kw.com");

        sdk.wdShare(shareParams);
    }
    /**
     * True for StateInited and every later state, including StateLogin and StateLogined.
     */
    public boolean isInited()
    {
        return (this.state.ordinal()>=SDKState.StateInited.ordinal());
    }
    public boolean isLogined()
    {
        return (this.state.ordinal()>=SDKState.StateLogined.ordinal());
    }

}
