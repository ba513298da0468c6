package com.ss.union.game.sdk.c.f;

import java.security.MessageDigest;

public class Md5Utils {
    // MD5 in lower-case hex, null when it cannot be made
    public static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
