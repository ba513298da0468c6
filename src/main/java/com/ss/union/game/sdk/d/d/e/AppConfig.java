package com.ss.union.game.sdk.d.d.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ss.union.game.sdk.c.f.AppContext;

// App config from the manifest's <meta-data>
public class AppConfig {
    /**
     * The value of the manifest's meta-data name, "" when it is missing.
     */
    public static String getMetaData(String name) {
        try {
            Context context = AppContext.get();
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // local app id
    public static String getLocalAppId() {
        return getMetaData("LOCAL_APP_ID");
    }
}
