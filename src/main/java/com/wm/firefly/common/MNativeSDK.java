/*
 * Static helpers called from the Cocos2d-x game that send device info to JavaScript, exit, open
 * links, save images to the gallery and share a PNG. Most use GlobalApplication.mApplication as
 * their context, so the Application's onCreate must have run first; share() also needs
 * AppActivity.mActivity.
 */
package com.wm.firefly.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.core.os.LocaleListCompat;

import java.io.File;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MNativeSDK {
    final static String TAG = "MNativeSDK";
    private static Vibrator mVibrator;

    public static void devInfo() {
        // Locale and build strings are read here on the calling thread; only the JavaScript call
        // is posted to the GL thread.
        Locale locale = LocaleListCompat.getDefault().get(0);
        String lang = locale.getLanguage();
        if (lang == null)
            lang = "en";
        else if ("zh" == lang) {
            lang = "zh-Hans";
        }
        final String country = locale.getCountry();
        final String deviceName = Build.DEVICE;
        final String version = Build.VERSION.RELEASE;
        final String phoneCategory = Build.BRAND + " " + Build.MODEL;
        final String language = lang;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String packageName = GlobalApplication.mApplication.getPackageName();
                // Appends ".vapp" unless the name already ends in "vapp", so "a.b.game" becomes
                // "a.b.game.vapp".
                if (!packageName.endsWith("vapp")) {
                    packageName += ".vapp";
                }
                Cocos2dxJavascriptJavaBridge.evalString("cc.m_native_sdk.deviceInfo('" + deviceName + "','" + version + "','" + phoneCategory + "','" + language + "','" + country + "','" + packageName + "')");
            }
        });
    }

    public static void exitApp() {
        // Ends the process immediately with status 0.
        System.exit(0);
    }

    public static void openWebsite(String website) {
        Uri uri = Uri.parse(website);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalApplication.mApplication.startActivity(intent);
    }

    public static void saveScreenCaptureToPhotosAlbum(String fullFileName) {
        try {
            // An unreadable file or an undecodable image makes decodeFile return null, and the
            // method returns without saving.
            Bitmap bmp = BitmapFactory.decodeFile(fullFileName);
            if (bmp == null)
                return;
            Context context = GlobalApplication.mApplication;
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, null, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean screenshot2PhotosAlbum(String imgBase64) {
        byte[] imgData;
        Bitmap bmp;
        try {
            // Bad Base64 makes decode throw IllegalArgumentException, which the catch turns into
            // false; true means the insert returned without throwing.
            imgData = Base64.decode(imgBase64, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            if (bmp == null)
                return false;
            Context context = GlobalApplication.mApplication;
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, null, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static void share(String subject, String imgPath) {
        {
            String traceLog = "######6 imagePath=" + imgPath;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = GlobalApplication.mApplication.getPackageName();

        {
            String traceLog = "### packageName: " + packageName;
        }
        // The authority is the package name plus ".provider" and must match a FileProvider the app
        // declares; this call is outside the try, so its exceptions reach the caller.
        Uri uri = FileProvider.getUriForFile(AppActivity.mActivity.getApplicationContext(), packageName + ".provider", new File(imgPath));
        {
            String traceLog = "uri:" + uri.getPath();
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/png");
        try {
            // createChooser returns a new intent, so the grant and NEW_TASK flags are set again on
            // it; a failure to start it is swallowed.
            intent = Intent.createChooser(intent, subject);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.mApplication.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void openStoreReview() {
    }

}
