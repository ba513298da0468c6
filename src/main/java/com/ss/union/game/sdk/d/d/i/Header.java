package com.ss.union.game.sdk.d.d.i;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ss.union.game.sdk.c.f.AppContext;
import com.ss.union.game.sdk.c.f.AppUtils;
import com.ss.union.game.sdk.c.f.DebugUtils;
import com.ss.union.game.sdk.c.f.Md5Utils;
import com.ss.union.game.sdk.c.f.NetworkUtils;
import com.ss.union.game.sdk.c.f.PrefStore;
import com.ss.union.game.sdk.c.f.RomUtils;
import com.ss.union.game.sdk.c.f.StringUtils;
import com.ss.union.game.sdk.d.d.e.AppConfig;
import com.ss.union.game.sdk.d.d.e.b_2.ChannelConfig;
import com.ss.union.game.sdk.v.core.VGameCore;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding one shared JSON header of device, app and account fields. m() fills it and
 * records whether the required ids are present.
 */
public class Header {
    // Device info
    private static final String A = "access";
    private static final String B = "os";
    private static final String C = "os_version";
    private static final String D = "os_api";
    private static final String E = "rom";
    private static final String F = "device_model";
    private static final String G = "language";
    private static final String H = "resolution";
    private static final String I = "build_serial";
    private static final String J = "display_density";
    private static final String K = "density_dpi";
    private static final String L = "mc";
    private static final String M = "carrier";

    // Signature hash
    private static final String N = "sig_hash";

    private static final String a = "open_id";
    private static final String b = "is_adult";
    private static final String c = "account_type";
    private static final String d = "device_brand";
    private static final String e = "udid";
    private static final String f = "openudid";
    private static final String g = "clientudid";
    private static final String h = "install_id";
    private static final String i = "bd_did";
    private static final String j = "oaid";

    // APP info
    @Deprecated
    private static final String k = "aid";
    private static final String l_3 = "local_app_id";
    private static final String m_2 = "sdk_version";
    private static final String n_2 = "sdk_version_name";
    private static final String o = "sdk_type";
    private static final String p_2 = "ad_sdk_version";
    private static final String q_2 = "dy_version";
    private static final String r = "tt_version";
    private static final String s = "applog_version";
    private static final String t = "online_appid";

    private static final String u = "package";
    private static final String v = "channel";
    private static final String w = "display_name";
    private static final String x_2 = "app_version";
    private static final String y = "version_code";
    private static final String z = "timezone";

    private static Header O = new Header();
    /**
     * k() returns this same instance, so later put calls are seen by anyone holding it.
     */
    private volatile JSONObject Q = new JSONObject();
    /**
     * Result of the last m() run, as reported by n().
     */
    private volatile boolean R = false;

    private int a(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    // Persistent store for header values
    private static class a_3 {
        /**
         * Store name. Reads default to "", so a missing key reads as empty.
         */
        private static final String a = "lg_event_header_stats";
        private static final String b = "mac_addr";

        private static String c(String key) {
            return PrefStore.of(a).getString(key, "");
        }

        private static void d(String key, String value) {
            PrefStore.of(a).putString(key, value);
        }
    }

    // Falls back to the stored value when the given one is empty, and refreshes the store when it differs
    private String b(String value, String key) {
        String cachedValue = a_3.c(key);
        // An empty or null input gives way to the stored value; e.g. value "" with "abc" stored
        // returns "abc".
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        }
        // Only non-empty values are written, so an empty input never erases the stored one.
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.equals(value, cachedValue)) {
                a_3.d(key, value);
            }
        }
        // Null with nothing stored becomes "", so callers always get a non-null string.
        return value == null ? "" : value;
    }

    // did, iid and device brand are all required
    private boolean c() {
        // optString returns "" for absent keys, so a missing key and an empty value count the
        // same.
        boolean isDidOk = !TextUtils.isEmpty(Q.optString(i));
        boolean isIidOk = !TextUtils.isEmpty(Q.optString(h));
        boolean isDeviceBrandOk = !TextUtils.isEmpty(Q.optString(d));
        return isDidOk && isIidOk && isDeviceBrandOk;
    }

    /**
     * Writes package, OS and app version fields into valueMap. It returns false if any step
     * throws, and fields written before the failure stay in place.
     */
    private boolean d(JSONObject valueMap, Context context) {
        try {
            String pkgName = context.getPackageName();
            valueMap.put(u, pkgName);
            valueMap.put(B, "Android");
            valueMap.put(C, Build.VERSION.RELEASE);
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                    pkgName, 0);
            valueMap.put(x_2, pkgInfo.versionName);
            valueMap.put(y, pkgInfo.versionCode);
            valueMap.put(w, AppUtils.getAppName());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each bucket covers [its constant, next constant); e.g. 320 dpi is not below XHIGH but is
     * below XXHIGH (480), so it gives "xhdpi".
     */
    private String e(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density < DisplayMetrics.DENSITY_MEDIUM) {
            return "ldpi";
        }
        if (density < DisplayMetrics.DENSITY_HIGH) {
            return "mdpi";
        }
        if (density < DisplayMetrics.DENSITY_XHIGH) {
            return "hdpi";
        }
        if (density < DisplayMetrics.DENSITY_XXHIGH) {
            return "xhdpi";
        }
        if (density < DisplayMetrics.DENSITY_XXXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void f() {
        Context context = AppContext.get();
        try {
            Q.put(D, Build.VERSION.SDK_INT);
            Q.put(F, Build.MODEL);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Q.put(J, e(context));
            Q.put(K, dm.densityDpi);
            // Height comes first; a screen 2340 high and 1080 wide gives "2340x1080".
            Q.put(H, dm.heightPixels + "x"
                    + dm.widthPixels);
            Q.put(d, Build.BRAND.toLowerCase());
            Q.put(I, Build.SERIAL);
        } catch (Exception e) {

        }
        try {
            String language = context.getResources()
                    .getConfiguration().locale.getLanguage();
            if (!StringUtils.isEmpty(language)) {
                Q.put(G, language);
            }
            // The MAC address falls back to the stored copy when the current read is empty.
            String macAddr = b(NetworkUtils.getMacAddress(), a_3.b);
            if (!StringUtils.isEmpty(macAddr)) {
                Q.put(L, macAddr);
            }
            // Raw offset, without daylight saving, in whole hours truncated toward zero. +5:30
            // (19800000 ms) gives 5, and -3:30 gives -3. The result is then clamped to -12..12.
            int zone = TimeZone.getDefault().getRawOffset() / 3600000;
            if (zone < -12) {
                zone = -12;
            } else if (zone > 12) {
                zone = 12;
            }

            Q.put(z, zone);
            String access = NetworkUtils.getAccessType();
            if (access != null) {
                Q.put(A, access);
            }
        } catch (Exception e) {

        }

        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Java assertions are off unless enabled, so a null manager surfaces as a
            // NullPointerException on the next call and is caught below.
            assert tm != null;
            imei = tm.getDeviceId();
        } catch (Exception e) {
            SdkLog.d("failed to get imei: " + e.getMessage());
        }

        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            assert tm != null;
            operator = tm.getNetworkOperatorName();
        } catch (Exception e) {
            SdkLog.e("failed to getNetworkOperatorName: ", e);
        }
        // The incremental build string, prefixed with "MIUI-" when RomUtils.isMiui() is true.
        StringBuilder romBuilder = new StringBuilder();
        try {
            if (RomUtils.isMiui()) {
                romBuilder.append("MIUI-");
            }
            romBuilder.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable e) {
        }
        String openUDID = DeviceIds.getOpenUdid(context);
        String clientUDID = DeviceIds.getClientUdid(context);
        try {
            if (!StringUtils.isEmpty(imei)) {
                Q.put(e, imei);
            }

            if (!StringUtils.isEmpty(operator)) {
                Q.put(M, operator);
            }
            if (!StringUtils.isEmpty(clientUDID)) {
                Q.put(g, clientUDID);
            }
            if (!StringUtils.isEmpty(openUDID)) {
                Q.put(f, openUDID);
            }

            String brand = Build.BRAND;
            if (!StringUtils.isEmpty(brand)) {
                Q.put("brand", brand);
            }
            // Empty only when everything in the try above threw.
            if (romBuilder.length() > 0) {
                Q.put(E, romBuilder.toString());
            }
        } catch (JSONException e) {
            SdkLog.e("prepareUDID exception: ", e);
        }
    }

    /**
     * Hashes only the first signing certificate. Any missing piece returns without writing
     * sig_hash.
     */
    private void h(Context context) {
        try {
            PackageInfo packInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packInfo == null || packInfo.signatures == null || packInfo.signatures.length < 1) {
                return;
            }
            Signature signature = packInfo.signatures[0];
            if (signature == null) {
                return;
            }
            String sigHash = Md5Utils.md5Hex(signature.toByteArray());
            if (sigHash != null) {
                Q.put(N, sigHash);
            }
        } catch (Exception e) {
            SdkLog.e("failed to get package signature: ", e);
        }
    }

    /**
     * The signature hash is added only when DebugUtils.isDebuggable(context) is false.
     */
    private void i() {
        Context context = AppContext.get();
        try {
            Q.put(l_3,
                    AppConfig.getLocalAppId());
            Q.put(o, "lg_sdk");
            Q.put(v, ChannelConfig.getChannel());
            // Numeric and dotted forms of the same version, 1450 and 1.4.5.0. Change both
            // together.
            Q.put(m_2, 1450);
            Q.put(n_2, "1.4.5.0");

            // This is the literal text "null", not JSON null.
            Q.put(p_2, "null");
            Q.put(q_2, "0.0.1.3");
            Q.put(s, "6.10.1");

        } catch (JSONException e) {
            SdkLog.w("initAppInfo fail:", e);
        }
        if (!DebugUtils.isDebuggable(context)) {
            h(context);
        }
    }

    public static Header j() {
        return O;
    }

    public JSONObject k() {
        return Q;
    }

    /**
     * Prefers the id already in the header. Otherwise it reads it again from DeviceIds.getOpenUdid without storing
     * it.
     */
    public String l(Context context) {
        String openUDID = Q.optString(f);
        if (!TextUtils.isEmpty(openUDID)) {
            return openUDID;
        }
        return DeviceIds.getOpenUdid(context);
    }

    /**
     * Base app info runs first, and its failure aborts with nothing else written. Device fields
     * are added only after core init succeeded, then app fields, then the ready flag.
     */
    public boolean m() {
        Context context = AppContext.get();
        if (!d(Q, context)) {
            SdkLog.e("header初始化，请求必要的版本号信息失败", null);
            return false;
        }
        if (VGameCore.isSdkInitSuccess()) {
            f();
        }

        i();

        g();

        // Ready only when did, iid and brand are all non-empty. Brand is set only by f() or o(),
        // so this stays false when core init had not succeeded and o() was not used for it.
        R = c();
        if (!R) {
            SdkLog.e("header初始化，请求必要参数did｜iid失败", null);
        } else {
            SdkLog.d("header初始化成功");
        }
        return R;
    }

    public boolean n() {
        return R;
    }

    /**
     * Writes any key. A null value removes the key, as JSONObject.put does.
     */
    public void o(String key, String value) {
        try {
            Q.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as 1 or 0.
     */
    public void p(boolean isAdult) {
        try {
            Q.put(b, isAdult ? 1 : 0);
        } catch (Exception ignored) {

        }
    }

    /**
     * c() requires this did to be non-empty.
     */
    public void q(String did) {
        try {
            Q.put(i, did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void r(String iid) {
        try {
            Q.put(h, iid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void s(String value) {
        try {
            Q.put(j, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void t(String value) {
        try {
            Q.put(t, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void u(String openId, String accountType, boolean isAdult) {
        try {
            Q.put(a, openId);
            Q.put(c, accountType);
            Q.put(b, isAdult ? 1 : 0);
        } catch (Exception e) {

        }
    }

    private void g() {
    }
}
