package com.ss.union.game.sdk.c.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;

// Network: MAC address and access type
public class NetworkUtils {
    /**
     * The MAC address of wlan0 as "aa:bb:cc:dd:ee:ff", "" when there is none.
     */
    public static String getMacAddress() {
        StringBuilder mac = new StringBuilder();
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address != null) {
                for (byte b : address) {
                    mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
            }
        } catch (Exception ignored) {
        }
        return mac.toString();
    }

    /**
     * "wifi" or "mobile", null with no active network.
     */
    public static String getAccessType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
