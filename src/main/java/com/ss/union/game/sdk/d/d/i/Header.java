/*
 * Collects device, app, account and id fields into one shared JSONObject that other code reads
 * through getHeader(). init() first writes package and version fields and returns false if that
 * fails. It then adds device fields only when VGameCore reports a successful SDK init, then fixed
 * app fields and, outside debuggable builds, the signing-certificate hash. The setters and put()
 * write into the same object at any time, but the ready flag is recomputed only inside init(). The
 * MAC value is kept in a preferences store, so an empty read later falls back to the last
 * non-empty one.
 */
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
import com.ss.union.game.sdk.d.d.e.AppConfig;
import com.ss.union.game.sdk.d.d.e.b_2.ChannelConfig;
import com.ss.union.game.sdk.v.core.VGameCore;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding one shared JSON header of device, app and account fields. init() fills it and
 * records whether the required ids are present.
 */
public class Header {
    // Device info
    private static final String ACCESS = "access";
    private static final String OS = "os";
    private static final String OS_VERSION = "os_version";
    private static final String OS_API = "os_api";
    private static final String ROM = "rom";
    private static final String DEVICE_MODEL = "device_model";
    private static final String LANGUAGE = "language";
    private static final String RESOLUTION = "resolution";
    private static final String BUILD_SERIAL = "build_serial";
    private static final String DISPLAY_DENSITY = "display_density";
    private static final String DENSITY_DPI = "density_dpi";
    private static final String MAC = "mc";
    private static final String CARRIER = "carrier";

    // Signature hash
    private static final String SIG_HASH = "sig_hash";

    private static final String OPEN_ID = "open_id";
    private static final String IS_ADULT = "is_adult";
    private static final String ACCOUNT_TYPE = "account_type";
    private static final String DEVICE_BRAND = "device_brand";
    private static final String UDID = "udid";
    private static final String OPENUDID = "openudid";
    private static final String CLIENTUDID = "clientudid";
    private static final String INSTALL_ID = "install_id";
    private static final String BD_DID = "bd_did";
    private static final String OAID = "oaid";

    // APP info
    @Deprecated
    private static final String AID = "aid";
    private static final String LOCAL_APP_ID = "local_app_id";
    private static final String SDK_VERSION = "sdk_version";
    private static final String SDK_VERSION_NAME = "sdk_version_name";
    private static final String SDK_TYPE = "sdk_type";
    private static final String AD_SDK_VERSION = "ad_sdk_version";
    private static final String DY_VERSION = "dy_version";
    private static final String TT_VERSION = "tt_version";
    private static final String APPLOG_VERSION = "applog_version";
    private static final String ONLINE_APPID = "online_appid";

    private static final String PACKAGE = "package";
    private static final String CHANNEL = "channel";
    private static final String DISPLAY_NAME = "display_name";
    private static final String APP_VERSION = "app_version";
    private static final String VERSION_CODE = "version_code";
    private static final String TIMEZONE = "timezone";

    /**
     * Created eagerly when the class loads, so getInstance() never returns null and every caller
     * shares one header.
     */
    private static Header INSTANCE = new Header();
    /**
     * getHeader() returns this same instance, so later put calls are seen by anyone holding it.
     */
    private volatile JSONObject header = new JSONObject();
    /**
     * Result of the last init() run, as reported by isReady().
     */
    private volatile boolean ready = false;

    private int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    // Persistent store for header values
    private static class Store {
        /**
         * Preferences file name used by both get and put; initDeviceInfo keeps the MAC address
         * here under MAC_ADDR.
         */
        private static final String NAME = "lg_event_header_stats";
        private static final String MAC_ADDR = "mac_addr";

        private static String get(String key) {
            return PrefStore.of(NAME).getString(key, "");
        }

        private static void put(String key, String value) {
            PrefStore.of(NAME).putString(key, value);
        }
    }

    // Falls back to the stored value when the given one is empty, and refreshes the store when it differs
    private String syncWithStore(String value, String key) {
        // Worked cases: value null with stored "ab" returns "ab" and writes nothing. Value "cd"
        // with stored "ab" writes "cd" and returns it. Value "ab" equal to the store returns it
        // without a write. Value and store both empty returns "", so the result is never null.
        String cachedValue = Store.get(key);
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(cachedValue)) {
            return cachedValue;
        }
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.equals(value, cachedValue)) {
                Store.put(key, value);
            }
        }
        return value == null ? "" : value;
    }

    // did, iid and device brand are all required
    private boolean hasRequiredIds() {
        // optString gives "" for a missing key, so an absent id fails this check just as an empty
        // one does.
        boolean isDidOk = !TextUtils.isEmpty(header.optString(BD_DID));
        boolean isIidOk = !TextUtils.isEmpty(header.optString(INSTALL_ID));
        boolean isDeviceBrandOk = !TextUtils.isEmpty(header.optString(DEVICE_BRAND));
        return isDidOk && isIidOk && isDeviceBrandOk;
    }

    /**
     * Writes into the map it is given, which init() passes as the shared header. If getPackageInfo
     * throws, package, os and os_version are already written but the version fields and display
     * name are not, and the false result makes init() stop there.
     */
    private boolean putVersionInfo(JSONObject valueMap, Context context) {
        try {
            String pkgName = context.getPackageName();
            valueMap.put(PACKAGE, pkgName);
            valueMap.put(OS, "Android");
            valueMap.put(OS_VERSION, Build.VERSION.RELEASE);
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
                    pkgName, 0);
            valueMap.put(APP_VERSION, pkgInfo.versionName);
            valueMap.put(VERSION_CODE, pkgInfo.versionCode);
            valueMap.put(DISPLAY_NAME, AppUtils.getAppName());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Buckets densityDpi by the platform constants 160, 240, 320, 480 and 640, each bound
     * exclusive: 420 gives "xhdpi", 480 gives "xxhdpi", and 640 or more gives "xxxhdpi".
     */
    private String getDisplayDensity(Context context) {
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

    /**
     * Reads device fields in separate try blocks, so a failure in one group skips only the rest of
     * that group. Optional values are written only when non-empty, which leaves keys absent rather
     * than empty.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void initDeviceInfo() {
        Context context = AppContext.get();
        try {
            header.put(OS_API, Build.VERSION.SDK_INT);
            header.put(DEVICE_MODEL, Build.MODEL);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            header.put(DISPLAY_DENSITY, getDisplayDensity(context));
            header.put(DENSITY_DPI, dm.densityDpi);
            // Height comes first, so a 1080-wide, 2340-tall portrait display gives "2340x1080".
            header.put(RESOLUTION, dm.heightPixels + "x"
                    + dm.widthPixels);
            // Lowercased here under device_brand, which hasRequiredIds checks; the raw Build.BRAND
            // goes under "brand" further down.
            header.put(DEVICE_BRAND, Build.BRAND.toLowerCase());
            header.put(BUILD_SERIAL, Build.SERIAL);
        } catch (Exception e) {

        }
        try {
            String language = context.getResources()
                    .getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                header.put(LANGUAGE, language);
            }
            String macAddr = syncWithStore(NetworkUtils.getMacAddress(), Store.MAC_ADDR);
            if (!TextUtils.isEmpty(macAddr)) {
                header.put(MAC, macAddr);
            }
            // getRawOffset is in milliseconds and ignores daylight saving. Integer division
            // truncates toward zero, so +5:30 (19800000) gives 5 and -3:30 gives -3. Results
            // outside -12..12, such as +14, are then clamped.
            int zone = TimeZone.getDefault().getRawOffset() / 3600000;
            if (zone < -12) {
                zone = -12;
            } else if (zone > 12) {
                zone = 12;
            }

            header.put(TIMEZONE, zone);
            String access = NetworkUtils.getAccessType();
            if (access != null) {
                header.put(ACCESS, access);
            }
        } catch (Exception e) {

        }

        // Stays null if getDeviceId throws, for example without the phone-state permission, and
        // then no udid key is written.
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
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
        // Catching Throwable lets the ids below still be written if the ROM check fails; an empty
        // builder means no rom key.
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
            if (!TextUtils.isEmpty(imei)) {
                header.put(UDID, imei);
            }

            if (!TextUtils.isEmpty(operator)) {
                header.put(CARRIER, operator);
            }
            if (!TextUtils.isEmpty(clientUDID)) {
                header.put(CLIENTUDID, clientUDID);
            }
            if (!TextUtils.isEmpty(openUDID)) {
                header.put(OPENUDID, openUDID);
            }

            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                header.put("brand", brand);
            }
            if (romBuilder.length() > 0) {
                header.put(ROM, romBuilder.toString());
            }
        } catch (JSONException e) {
            SdkLog.e("prepareUDID exception: ", e);
        }
    }

    /**
     * Hashes only the first signature with MD5 and stores the hex string. A null or empty array, a
     * null signature or a null hash leaves sig_hash unset, and lookup errors are only logged.
     */
    private void putSignatureHash(Context context) {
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
                header.put(SIG_HASH, sigHash);
            }
        } catch (Exception e) {
            SdkLog.e("failed to get package signature: ", e);
        }
    }

    /**
     * The signature hash is added only when DebugUtils.isDebuggable(context) is false.
     */
    private void initAppInfo() {
        Context context = AppContext.get();
        try {
            // Local app id and channel come from config classes; the rest are fixed values
            // rewritten on every init() run.
            header.put(LOCAL_APP_ID,
                    AppConfig.getLocalAppId());
            header.put(SDK_TYPE, "lg_sdk");
            header.put(CHANNEL, ChannelConfig.getChannel());
            header.put(SDK_VERSION, 1450);
            header.put(SDK_VERSION_NAME, "1.4.5.0");

            // Stores the four-letter text "null", not JSON null, so the key is present.
            header.put(AD_SDK_VERSION, "null");
            header.put(DY_VERSION, "0.0.1.3");
            header.put(APPLOG_VERSION, "6.10.1");

        } catch (JSONException e) {
            SdkLog.w("initAppInfo fail:", e);
        }
        if (!DebugUtils.isDebuggable(context)) {
            putSignatureHash(context);
        }
    }

    public static Header getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live object rather than a copy, so a caller's changes alter the shared header;
     * volatile covers only the reference, which this class never reassigns.
     */
    public JSONObject getHeader() {
        return header;
    }

    /**
     * Prefers the id already in the header. Otherwise it reads it again from
     * DeviceIds.getOpenUdid without storing it.
     */
    public String getOpenUdid(Context context) {
        String openUDID = header.optString(OPENUDID);
        if (!TextUtils.isEmpty(openUDID)) {
            return openUDID;
        }
        return DeviceIds.getOpenUdid(context);
    }

    public boolean init() {
        Context context = AppContext.get();
        // On failure init() returns before assigning ready, so isReady() keeps the result of any
        // earlier run.
        if (!putVersionInfo(header, context)) {
            SdkLog.e("header初始化，请求必要的版本号信息失败", null);
            return false;
        }
        // Device fields, device_brand among them, are added only after core SDK init has
        // succeeded.
        if (VGameCore.isSdkInitSuccess()) {
            initDeviceInfo();
        }

        initAppInfo();

        g();

        // Ready only when did, iid and brand are all non-empty. Brand is set only by
        // initDeviceInfo() or put(), so this stays false when core init had not succeeded and
        // put() was not used for it.
        ready = hasRequiredIds();
        if (!ready) {
            SdkLog.e("header初始化，请求必要参数did｜iid失败", null);
        } else {
            SdkLog.d("header初始化成功");
        }
        return ready;
    }

    /**
     * False until init() completes. Only init() changes it, so setDid or setIid afterwards has no
     * effect here until init() runs again.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Can overwrite any field from init(), or supply device_brand before init() runs. A null value
     * removes the key, and a null key throws JSONException, which is printed and dropped.
     */
    public void put(String key, String value) {
        try {
            header.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores 1 or 0 rather than a boolean, the same encoding setAccount uses.
     */
    public void setAdult(boolean isAdult) {
        try {
            header.put(IS_ADULT, isAdult ? 1 : 0);
        } catch (Exception ignored) {

        }
    }

    /**
     * hasRequiredIds() requires this did to be non-empty.
     */
    public void setDid(String did) {
        try {
            header.put(BD_DID, did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setIid(String iid) {
        try {
            header.put(INSTALL_ID, iid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOaid(String value) {
        try {
            header.put(OAID, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setOnlineAppId(String value) {
        try {
            header.put(ONLINE_APPID, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three puts share one try: if one throws, earlier values stay written, later ones are
     * skipped and the error is dropped.
     */
    public void setAccount(String openId, String accountType, boolean isAdult) {
        try {
            header.put(OPEN_ID, openId);
            header.put(ACCOUNT_TYPE, accountType);
            header.put(IS_ADULT, isAdult ? 1 : 0);
        } catch (Exception e) {

        }
    }

    private void g() {
    }
}
