/*
 * Application subclass that, on creation, exposes itself through a static field and starts the
 * core SDK, preloading ads only when that init reports success.
 */
package com.wm.firefly.common;

import android.app.Application;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.v.core.VGameCore;

public class GlobalApplication extends Application {
    public static Application mApplication;
    private final static String TAG = "GlobalApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before VGameCore.init, so MNativeSDK and other static callers can use the
        // application context from here on.
        mApplication = this;
        VGameCore.init(this, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
                final String msg = "sdk init success, deviceID = " + deviceID + " installID = " + installID + " ssID = " + ssID + " uuID = " + uuID;
                // Ad preloading starts only on this success path.
                AdManager.init();
            }

            @Override
            public void onInitFailed(int code, String msg) {
                final String tips = "sdk init failed code = " + code + " msg: " + msg;
            }
        });
    }

}
