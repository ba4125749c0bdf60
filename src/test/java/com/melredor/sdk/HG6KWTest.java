/*
 * Drives HG6KWUser and HG6KWPay through MLSDK against HG6kwanSDK under Robolectric. It checks what
 * reaches the game and what reaches the channel. The listener installed by start collects game
 * outcomes as "code message" strings in results. Channel calls are read back from the lines
 * HG6kwanSDK logs under its TAG, filtered by call name. Each test begins with start or loggedIn,
 * which re-inits the shared MLSDK with fresh settings and builds new adapters. results.clear()
 * marks where the outcomes under test begin.
 */
package com.melredor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.sun.net.httpserver.HttpServer;

import game.OrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HG6KWTest {

    /**
     * Game-side outcomes in arrival order, such as "1 init suc" or "login guest1".
     */
    private final List<String> results = new ArrayList<String>();
    /**
     * The map from the latest login, kept so tests can read keys such as version and token.
     */
    private Map<String, String> login;
    private Activity activity;
    private HG6KWUser user;
    private HG6KWPay pay;

    // Answers every payment paid; only the tests install it.
    static class PaidChannel extends HG6kwanSDK {
        /**
         * Writes the protected static field, so the next HG6kwanSDK.getInstance returns sdk. Null
         * makes the next getInstance build a plain instance again.
         */
        static void install(HG6kwanSDK sdk) {
            instance = sdk;
        }

        @Override
        public void wdPay(PayParams params, boolean flag) {
            // Skips the log, so channel("wdPay") does not count this pay. It relies on a listener
            // having been set on this new instance, which is why the paid test calls loggedIn
            // again after installing.
            listener.onPayResult("paid");
        }
    }

    /**
     * Tests expect the init outcome in results right after this returns: "1 init suc", or "2 init
     * fail" when APP_ID is empty.
     */
    private void start(String appId, String orderUrl) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Properties props = new Properties();
        props.setProperty("APP_ID", appId);
        props.setProperty("APP_KEY", "key");
        props.setProperty("APP_Radio", "10");
        // An empty URL makes any order fetch throw, so toChannelPayExt then reports pay fail.
        props.setProperty("ORDER_URL", orderUrl);
        MLSDK.getInstance().init(activity, new MLSDKParams(props), new MLSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }

            @Override
            public void onLoginResult(Map<String, String> result) {
                login = result;
                results.add("login " + result.get("uid"));
            }

            @Override
            public void onSwitchAccount() {
                results.add("switch");
            }
        });
        user = new HG6KWUser(activity);
        pay = new HG6KWPay(activity);
    }

    private void loggedIn(String orderUrl) {
        start("app", orderUrl);
        user.login();
        // Drops the init and login outcomes, so the test sees only what follows.
        results.clear();
    }

    /**
     * Matches by prefix, so "wdon" collects every lifecycle call. Log lines build up over the
     * test, so callers compare counts.
     */
    private List<String> channel(String call) {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HG6kwanSDK.TAG)) {
            if (item.msg.startsWith(call)) {
                calls.add(item.msg);
            }
        }
        return calls;
    }

    /**
     * Returns the newest wdSubmitExtraData line only if this submission added one. Null therefore
     * means the adapter sent nothing to the channel. roleCTime goes in both the map and the field.
     */
    private String submitted(int type, String event, String roleCTime) {
        int before = channel("wdSubmitExtraData").size();
        MLUserExtraData data = new MLUserExtraData();
        Map<String, String> map = new HashMap<String, String>();
        map.put("eventName", event);
        map.put("roleCTime", roleCTime);
        data.setDataType(type);
        data.setMapUserExtraData(map);
        data.setRoleCTime(roleCTime);
        user.submitExtraData(data);
        List<String> after = channel("wdSubmitExtraData");
        return after.size() > before ? after.get(after.size() - 1) : null;
    }

    /**
     * 600 cents, or 6 yuan. The preset order id lets a test see whether a fetch replaced it.
     */
    private MLPayParams sixYuan() {
        MLPayParams params = new MLPayParams();
        params.setPrice(600);
        params.setProductName("gems");
        params.setOrderID("order-1");
        return params;
    }

    @Test
    public void initReportsSuccessOrFailure() {
        start("app", "");
        // The channel's own init answer is mapped to code 1 here, and its failure to code 2 below.
        assertEquals(Arrays.asList("1 init suc"), results);
        results.clear();
        start("", "");
        assertEquals(Arrays.asList("2 init fail"), results);
    }

    @Test
    public void loginReportsTheChannelAccount() {
        loggedIn("");
        user.login();
        // Each login yields a new guest account, followed by "4 login suc".
        assertTrue(results.get(0).startsWith("login guest"));
        assertEquals("4 login suc", results.get(1));
        assertEquals("SDK4.0.0", login.get("version"));
        assertFalse(login.get("token").isEmpty());
        // Two wdRealName calls, one for the login in loggedIn and one for this one.
        assertEquals(2, channel("wdRealName").size());

        results.clear();
        // With no active network, login reports only code 0.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        user.login();
        assertEquals(Arrays.asList("0 The network now is unavailable"), results);
    }

    @Test
    public void logoutSwitchesAccountAndSwitchLoginLogsInAgain() {
        loggedIn("");
        user.logout();
        // Logout reaches the game only as an account switch.
        assertEquals(Arrays.asList("switch"), results);
        results.clear();
        user.switchLogin();
        // switchLogin must produce exactly one login and one success, nothing more.
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("login guest"));
        assertEquals("4 login suc", results.get(1));
    }

    @Test
    public void submitExtraDataMapsEventsAndTypes() {
        loggedIn("");
        String createRole = submitted(0, "createRole", "5999");
        // The trailing comma in each match stops "dataType=2" from also matching a longer number
        // such as 20.
        assertTrue(createRole, createRole.contains("dataType=2,") && createRole.contains("roleCTime=5,"));
        String enterGame = submitted(0, "enterGame", "");
        assertTrue(enterGame, enterGame.contains("dataType=3,") && enterGame.contains("roleCTime=0,"));
        String upgrade = submitted(0, "upgrade", "12000");
        assertTrue(upgrade, upgrade.contains("dataType=4,") && upgrade.contains("roleCTime=12,"));
        // Type-0 events outside createRole, enterGame and upgrade are dropped, as are types 1 and
        // 5.
        assertNull(submitted(0, "levelUp", "1000"));
        assertNull(submitted(1, null, "1000"));
        assertNull(submitted(5, null, "1000"));
        String other = submitted(7, null, "3000");
        assertTrue(other, other.contains("dataType=7,") && other.contains("roleCTime=3,"));
    }

    @Test
    public void payNeedsLoginAndReportsTheChannelAnswer() {
        start("app", "");
        results.clear();
        pay.pay(sixYuan());
        // Paying before any login is refused with code 2, before the channel is reached.
        assertEquals(Arrays.asList("2 The sdk is not logined."), results);

        user.login();
        results.clear();
        pay.pay(sixYuan());
        assertEquals(Arrays.asList("11 pay fail"), results);
        String sent = channel("wdPay").get(0);
        // Ratio comes from APP_Radio 10, and the 600-cent price arrives as 6.0.
        assertTrue(sent, sent.contains("ratio=10,") && sent.contains("price=6.0,"));

        // The instance is static, so the finally block below resets it and later tests get a plain
        // channel again.
        PaidChannel.install(new PaidChannel());
        try {
            loggedIn("");
            pay.pay(sixYuan());
            assertEquals(Arrays.asList("10 pay suc"), results);
        } finally {
            PaidChannel.install(null);
        }
    }

    @Test
    public void supportedMethods() {
        start("app", "");
        for (String method : new String[] {"login", "submitExtraData", "exit", "switchLogin", "logout"})
            assertTrue(method, user.isSupportMethod(method));
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(pay.isSupportMethod("anything"));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        start("app", "");
        MLSDK sdk = MLSDK.getInstance();
        sdk.onCreate();
        sdk.onStart();
        sdk.onRestart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onDestroy();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, 2, null);
        sdk.onConfigurationChanged(new Configuration());
        sdk.onSaveInstanceState(new Bundle());
        sdk.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        List<String> calls = new ArrayList<String>();
        // Each logged line is the call name, a space, then the arguments. The substring keeps only
        // the name, and the list must match MLSDK's call order one for one.
        for (String call : channel("wdon")) {
            calls.add(call.substring(0, call.indexOf(' ')));
        }
        assertEquals(Arrays.asList("wdonCreate", "wdonStart", "wdonRestart", "wdonResume", "wdonPause", "wdonStop",
                "wdonDestroy", "wdonNewIntent", "wdonActivityResult", "wdonConfigurationChanged",
                "wdonSaveInstanceState", "wdonRequestPermissionsResult"), calls);
    }

    @Test
    public void exitOnAFinishingActivityDoesNothing() {
        start("app", "");
        activity.finish();
        user.exit();
        assertEquals(1, ShadowLog.getLogsForTag("onExit").size());
        // results holds only the init outcome from start, so exit on a finishing activity adds
        // nothing for the game.
        assertTrue(results.size() == 1 && activity.isFinishing());
    }

    private void awaitResult() throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s, idling the main looper so that runOnUiThread work
        // runs. It stops at the first result.
        for (int i = 0; i < 400 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void toChannelPayExtPaysTheFetchedOrder() throws Exception {
        // Any free port. The test expects OrderServer to answer with an id other than order-1.
        HttpServer server = OrderServer.start(0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
        try {
            loggedIn(url);
            MLPayParams params = sixYuan();
            pay.toChannelPayExt(activity, params, new HashMap<String, String>());
            awaitResult();
            // The order is fetched, but the channel still answers unpaid, so the game sees code
            // 11.
            assertEquals(Arrays.asList("11 pay fail"), results);
            assertFalse("order-1".equals(params.getOrderID()));
            String sent = channel("wdPay").get(0);
            // The fetched id goes out as both extension and orderID, and the closing brace shows
            // orderID is the last field.
            assertTrue(sent, sent.contains("extension=" + params.getOrderID() + ", orderID=" + params.getOrderID() + "}"));
        } finally {
            server.stop(0);
        }

        // The server is stopped now, so the fetch fails. The wdPay count staying at 1 shows this
        // attempt never reached the channel.
        loggedIn(url);
        pay.toChannelPayExt(activity, sixYuan(), new HashMap<String, String>());
        awaitResult();
        assertEquals(Arrays.asList("11 pay fail"), results);
        assertEquals(1, channel("wdPay").size());
    }
}
