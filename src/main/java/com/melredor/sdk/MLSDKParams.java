/*
 * Read-only view over a Properties object fixed at construction.
 */
package com.melredor.sdk;

import java.util.Properties;

/**
 * The channel's settings, such as APP_ID, APP_KEY, APP_Radio and ORDER_URL.
 */
public class MLSDKParams {

    private Properties props;

    public MLSDKParams(Properties props) {
        this.props = props;
    }

    public String getString(String key) {
        return props.getProperty(key);
    }

    public int getInt(String key) {
        String value = props.getProperty(key);
        // A missing key gives 0. A present value is trimmed first, so " 10 " gives 10, while "ten"
        // throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }
}
