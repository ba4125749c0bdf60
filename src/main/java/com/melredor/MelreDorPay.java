/*
 * Turns a payment request into a channel payment in two steps. First, a worker thread posts the
 * payment's fields as a URL-encoded form to the ORDER_URL setting and takes the first line of the
 * answer as the order id. Then the main thread either stamps that id on the MLPayParams and hands
 * it to HG6KWSDK.pay, or reports failure through MLSDK. MLSDK.init must have run first, because
 * its params supply the URL and its listener receives the failure.
 */
package com.melredor;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.melredor.sdk.HG6KWSDK;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches an order id from the game's order server (the ORDER_URL setting), then pays that order
 * through the channel.
 */
public class MelreDorPay {

    private static final String TAG = "MelreDorPay";
    /**
     * Created lazily by getInstance. The class keeps no per-payment state, because each call
     * carries its own activity, params and extra map.
     */
    private static MelreDorPay instance = null;

    private MelreDorPay()
    {
    }

    public static MelreDorPay getInstance()
    {
        if(instance == null)
        {
            instance = new MelreDorPay();
        }
        return instance;
    }

    /**
     * Returns at once, and the outcome arrives later on the main thread. data is changed in place,
     * so the caller's object ends up holding the fetched id, and its earlier order id is gone.
     */
    public void toGetOrder(final Activity activity, final MLPayParams data, final Map ext) {
        // Read on the calling thread before the worker starts. A missing or malformed URL makes
        // the fetch throw, and that also ends as pay fail.
        final String orderUrl = MLSDK.getInstance().getSDKParams().getString("ORDER_URL");
        // The request runs off the main thread, because Android refuses network access there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String orderId = fetchOrder(orderUrl, data, ext);
                // Returns to the main thread before touching the channel or the game's listener.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isEmpty treats a failed fetch (null) and a blank first line alike, and
                        // both report code 11.
                        if (TextUtils.isEmpty(orderId)) {
                            MLSDK.getInstance().onResult(11, "pay fail");
                        } else {
                            data.setOrderID(orderId);
                            HG6KWSDK.getInstance().pay(data);
                        }
                    }
                });
            }
        }).start();
    }

    private String fetchOrder(String orderUrl, MLPayParams data, Map ext) {
        // Insertion order fixes the order of the fields in the body, with ext entries last. An ext
        // key equal to one of these names replaces that value but keeps its position.
        Map<Object, Object> form = new LinkedHashMap<Object, Object>();
        form.put("productName", data.getProductName());
        form.put("productDesc", data.getProductDesc());
        form.put("price", data.getPrice());
        form.put("coinNum", data.getCoinNum());
        form.put("ratio", data.getRatio());
        form.put("buyNum", data.getBuyNum());
        form.put("roleId", data.getRoleId());
        form.put("roleName", data.getRoleName());
        form.put("roleLevel", data.getRoleLevel());
        form.put("serverId", data.getServerId());
        form.put("serverName", data.getServerName());
        form.put("vip", data.getVip());
        if (ext != null) {
            form.putAll(ext);
        }
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<Object, Object> field : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Example: productName "60 gems", productDesc null and price 600 encode as
                // productName=60+gems&productDesc=&price=600. Unset int fields go as 0 and unset
                // strings as empty.
                body.append(URLEncoder.encode(String.valueOf(field.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue().toString(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(orderUrl).openConnection();
            // Asking for output makes HttpURLConnection send a POST, with the form as its body.
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // An HTTP error throws here, and an empty answer reads as null.
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            // Only the first line is taken as the order id; anything after it is ignored.
            String orderId = in.readLine();
            in.close();
            return orderId;
        } catch (Exception e) {
            // Every failure ends here, from a bad URL or a refused connection to an HTTP error
            // status, and the caller sees it as no order.
            Log.e(TAG, "order fetch failed: " + e);
            return null;
        }
    }
}
