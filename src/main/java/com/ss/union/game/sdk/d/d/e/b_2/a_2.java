package com.ss.union.game.sdk.d.d.e.b_2;

public class a_2 {
    // channel
    public static String c() {
        return com.ss.union.game.sdk.d.d.e.a_2.a("CHANNEL");
    }
}
