/*
 * Implemented by the game to learn outcomes: a code with a message, a login map, or an account
 * switch.
 */
package com.melredor.sdk;

import java.util.Map;

/**
 * The game's listener for every outcome that the channel adapter reports.
 */
public interface MLSDKListener {

    void onResult(int code, String msg);

    void onLoginResult(Map<String,String> result);

    void onSwitchAccount();
}
