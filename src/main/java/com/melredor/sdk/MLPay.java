/*
 * Channel-side pay contract: pay an order, say whether a named method is supported, or pay with an
 * activity and extra fields.
 */
package com.melredor.sdk;

import android.app.Activity;

import java.util.Map;

/**
 * The pay jobs that a channel adapter implements.
 */
public interface MLPay {

    void pay(MLPayParams data);

    boolean isSupportMethod(String method);

    void toChannelPayExt(Activity activity, MLPayParams data, Map ext);
}
