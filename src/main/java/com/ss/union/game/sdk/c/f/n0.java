package com.ss.union.game.sdk.c.f;

import android.text.TextUtils;

public class n0 {
    public static boolean l(String s) {
        return TextUtils.isEmpty(s);
    }
}
