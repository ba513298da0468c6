package com.ss.union.game.sdk.c.f;

public class n0 {
    public static boolean l(String s) {
        return s == null || s.length() == 0;
    }
}
