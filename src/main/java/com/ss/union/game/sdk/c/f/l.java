package com.ss.union.game.sdk.c.f;

import android.content.Context;

public class l {
    // The app's display name
    public static String j() {
        Context context = p.b();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
