/*
 * Base class with an empty body for each activity event. A subclass overrides only the events it
 * needs and is registered through MLSDK.setActivityCallback, whose matching on* methods call into
 * it.
 */
package com.melredor.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Receives the game activity's lifecycle from MLSDK; every method does nothing by default.
 */
public class MLActivityCallbackAdapter {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The arrays arrive exactly as MLSDK received them, with no copy and no check.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
