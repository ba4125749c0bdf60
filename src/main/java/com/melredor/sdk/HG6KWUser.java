/*
 * Gives the framework login, extra-data submission, account switching, logout and exit, each
 * delegated to the shared HG6KWSDK instance. Construction starts SDK initialization with the
 * framework's parameters. switchLogin passes logout mode 1, so a new login follows the logout;
 * logout passes mode 0.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.util.Log;

import com.melredor.sdk.utils.Arrays;

public class HG6KWUser extends MLUserAdapter {

	private String[] supportedMethods = {"login","submitExtraData","exit","switchLogin","logout"};

	public HG6KWUser(Activity context)
	{
		HG6KWSDK.getInstance().initSDK(MLSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		Log.e("6kw user", "login");
		HG6KWSDK.getInstance().login();

	}


	@Override
	public void submitExtraData(MLUserExtraData data) {
		HG6KWSDK.getInstance().submitData(data);
	}

	@Override
	public void switchLogin() {
		HG6KWSDK.getInstance().logout(1);
	}

	@Override
	public void logout() {
		HG6KWSDK.getInstance().logout(0);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void exit() {
		HG6KWSDK.getInstance().exitSDK();
	}

}
