/*
 * Plays the game's part once under Robolectric, with a local OrderServer supplying order ids.
 * Nothing is asserted: listener callbacks are printed, and so are the channel's log lines. The
 * order of steps matters. Init comes before the adapters are built. Lifecycle and login come
 * before role submission and payment. The order server is stopped only after the fetched id has
 * arrived or the wait has run out.
 */
package com.melredor.sdk;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import game.OrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

import static org.robolectric.Shadows.shadowOf;

/** The game's part: start the SDK, then call each job and print what comes back. No test. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to standard out, so the channel's logged calls show in the
        // run.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Port 0 asks for any free port, which is read back below to build ORDER_URL.
        HttpServer orders = OrderServer.start(0);
        Properties settings = new Properties();
        settings.setProperty("APP_ID", "demo-app");
        settings.setProperty("APP_KEY", "demo-key");
        // The tests expect this value to reach the channel as the payment ratio 10.
        settings.setProperty("APP_Radio", "10");
        settings.setProperty("ORDER_URL", "http://127.0.0.1:" + orders.getAddress().getPort() + "/order");
        MLSDK.getInstance().init(activity, new MLSDKParams(settings), new MLSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("game: result " + code + " " + msg);
            }

            @Override
            public void onLoginResult(Map<String, String> result) {
                System.out.println("game: login " + result);
            }

            @Override
            public void onSwitchAccount() {
                System.out.println("game: switch account");
            }
        });
        HG6KWUser user = new HG6KWUser(activity);
        HG6KWPay pay = new HG6KWPay(activity);
        MLSDK.getInstance().onCreate();
        MLSDK.getInstance().onResume();
        user.login();

        MLUserExtraData role = new MLUserExtraData();
        Map<String, String> event = new HashMap<String, String>();
        event.put("eventName", "createRole");
        event.put("roleId", "r1");
        // Milliseconds, which the tests expect to reach the channel as seconds.
        event.put("roleCTime", String.valueOf(System.currentTimeMillis()));
        role.setMapUserExtraData(event);
        user.submitExtraData(role);

        MLPayParams params = new MLPayParams();
        params.setPrice(600);
        params.setProductName("60 gems");
        params.setRoleId("r1");
        // The wait loop below watches for this id to change, which shows the order fetch has come
        // back.
        params.setOrderID("game-order-1");
        pay.pay(params);
        // Returns at once. The fetch runs on a worker thread and applies its result through
        // runOnUiThread.
        pay.toChannelPayExt(activity, params, new HashMap<String, String>());
        // Up to 40 rounds of 50 ms, about 2 s. Each round runs the main looper's queued tasks,
        // because under Robolectric posted main-thread work runs only when the looper is idled.
        // The loop ends early once the id changes.
        for (int i = 0; i < 40 && "game-order-1".equals(params.getOrderID()); i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        orders.stop(0);

        user.switchLogin();
        user.logout();
        MLSDK.getInstance().onPause();
        MLSDK.getInstance().onDestroy();
    }
}
