/*
 * VGameCore.init answers through this once: failure, or success with did, iid, a fresh random UUID
 * and openudid.
 */
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String deviceID, String installID, String ssID, String uuID);

    void onInitFailed(int code, String msg);
}
