/*
 * Sets up AppActivity and writes an 8x8 PNG into the files directory, then calls each AdManager
 * and MNativeSDK entry point once in turn. Nothing is asserted. After idling the main looper it
 * prints the bridge scripts, the started activities (with any chooser's inner intent and extras)
 * and the broadcasts, so the output shows what each call produced.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;

import com.wm.firefly.common.AdManager;
import com.wm.firefly.common.MNativeSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) creates the application and starts AppActivity; then this plays
 * the Cocos engine's part and calls what the game's JavaScript calls. Run with
 * mvn -q test -Dtest=GameStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppActivity.class).setup();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File shot = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(png.toByteArray());
        }

        AdManager.showVideo("level_end");
        AdManager.showInterstitialAd("pause");
        MNativeSDK.devInfo();
        MNativeSDK.openWebsite("https://example.com");
        // The returned boolean is printed, since this run asserts nothing.
        System.out.println("screenshot2PhotosAlbum: "
                + MNativeSDK.screenshot2PhotosAlbum(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)));
        MNativeSDK.saveScreenCaptureToPhotosAlbum(shot.getPath());
        MNativeSDK.share("My score", shot.getPath());
        // Cocos2dxHelper.runOnGLThread posts to the main looper. Idling it runs any work queued
        // that way before the bridge log is read, and without this such work would not have run
        // yet.
        shadowOf(Looper.getMainLooper()).idle();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            System.out.println("JS: " + item.msg);
        }
        Intent intent;
        // getNextStartedActivity removes each intent as it returns it, so the loop drains the
        // queue and stops on null.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("started: " + intent + (inner == null ? "" : " of " + inner + " " + inner.getExtras()));
        }
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("broadcast: " + broadcast);
        }
    }
}
