package com.ss.union.game.sdk.d.d.i;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ss.union.game.sdk.c.f.PrefStore;

import java.util.UUID;

// Device ids: made once on the device and kept in the store
public class DeviceIds {
    private static final String STORE = "lg_device_ids";

    /**
     * The id kept under key, made and stored on first use.
     */
    public static String get(String key) {
        PrefStore store = PrefStore.of(STORE);
        String id = store.getString(key, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            store.putString(key, id);
        }
        return id;
    }

    // openudid: ANDROID_ID, or a kept id when that is empty
    public static String getOpenUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? get("openudid") : androidId;
    }

    // clientudid
    public static String getClientUdid(Context context) {
        return get("clientudid");
    }
}
