/*
 * Abstract user side of a channel adapter. Every job must be implemented, and isSupportMethod
 * tells callers which job names the adapter handles.
 */
package com.melredor.sdk;

/**
 * The user jobs that a channel adapter implements.
 */
public abstract class MLUserAdapter {

    public abstract void login();

    public abstract void submitExtraData(MLUserExtraData data);

    public abstract void switchLogin();

    public abstract void logout();

    public abstract boolean isSupportMethod(String method);

    public abstract void exit();
}
