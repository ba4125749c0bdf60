/*
 * Routes payment requests and channel order creation to the shared HG6KWSDK instance; it reports
 * every method name as supported, and the constructor keeps no state.
 */
package com.melredor.sdk;

import android.app.Activity;

import java.util.Map;

public class HG6KWPay implements MLPay {

	public HG6KWPay(Activity context)
	{
	}

	@Override
	public void pay(MLPayParams data) {
		HG6KWSDK.getInstance().pay(data);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return true;
	}


	@Override
	public void toChannelPayExt(Activity activity, MLPayParams data, Map ext) {
		HG6KWSDK.getInstance().toChannelPayExt(activity, data, ext);

	}
}
