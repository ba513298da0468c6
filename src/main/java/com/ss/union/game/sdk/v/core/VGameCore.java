package com.ss.union.game.sdk.v.core;

import android.app.Application;

import com.ss.union.game.sdk.c.f.AppContext;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.d.d.i.Header;
import com.ss.union.game.sdk.d.d.i.DeviceIds;

import java.util.UUID;

/**
 * The SDK start: keeps the context, gets the device and install ids and builds the request header.
 */
public class VGameCore {
    private static volatile boolean initSuccess = false;

    public static void init(Application application, LGSdkInitCallback callback) {
        AppContext.set(application);
        // No registration server here: the ids are made on the device once and kept.
        String did = DeviceIds.get("bd_did");
        String iid = DeviceIds.get("install_id");
        initSuccess = true;
        Header header = Header.getInstance();
        header.setDid(did);
        header.setIid(iid);
        if (!header.init()) {
            initSuccess = false;
            callback.onInitFailed(-1, "request header is not ready");
            return;
        }
        callback.onInitSuccess(did, iid, UUID.randomUUID().toString(), header.getOpenUdid(application));
    }

    public static boolean isSdkInitSuccess() {
        return initSuccess;
    }
}
