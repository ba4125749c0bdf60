// Stand-in for the 6kw channel SDK's listener, which can't be had here.
package com.hg6kwan.mergeSdk;

import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

public interface HG6kwanListener {

    void onResult(int code, String result);

    void onPayResult(String result);

    void onLogout();

    void onLoginResult(SDKToken token);

    void onInit();

    void onExit();
}
