/*
 * Tests MNativeSDK's native calls against what Robolectric records: the scripts handed to the JS
 * bridge (read through AdManagerTest.evaluatedJs), the activities started, the broadcasts sent,
 * and the rows inserted through the content resolver. The helpers write real PNG bytes into the
 * application's files, so the SDK works on actual files.
 */
package com.wm.firefly.common;

import static com.wm.firefly.common.AdManagerTest.evaluatedJs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * Native graphics mode makes Bitmap.compress write real PNG data that can be decoded again as an
 * image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MNativeSDKTest {
    private final ShadowApplication app = shadowOf(GlobalApplication.mApplication);

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String file(String name, byte[] data) throws Exception {
        // Files go in the application's files directory, overwriting any file of the same name.
        // The returned path is what the SDK methods take.
        File file = new File(GlobalApplication.mApplication.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }

    private void assertSavedToAlbum(int images) {
        // Counts are totals since the test began, so after one skipped and one saved image the
        // expected value is 1. Each saved image must give both one insert into the external images
        // URI and one media scanner broadcast.
        assertEquals(images, shadowOf(GlobalApplication.mApplication.getContentResolver()).getInsertStatements()
                .stream().filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).count());
        assertEquals(images, app.getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count());
    }

    @Test
    public void devInfoReachesTheJsWithZhHansForChinese() {
        // The default locale is restored in finally even if devInfo throws, so other tests keep
        // the original locale.
        Locale saved = Locale.getDefault();
        // Expected script prefix: device, OS release and "brand model", followed by language,
        // country and package. Locale.US yields 'en','US', while Locale.SIMPLIFIED_CHINESE must
        // yield 'zh-Hans','CN' rather than the bare language code zh.
        String device = "cc.m_native_sdk.deviceInfo('" + Build.DEVICE + "','" + Build.VERSION.RELEASE + "','"
                + Build.BRAND + " " + Build.MODEL + "','";
        try {
            Locale.setDefault(Locale.US);
            MNativeSDK.devInfo();
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            MNativeSDK.devInfo();
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals(List.of(device + "en','US','com.wm.firefly.vapp')", device + "zh-Hans','CN','com.wm.firefly.vapp')"),
                evaluatedJs());
    }

    @Test
    public void openWebsiteStartsAViewIntent() {
        MNativeSDK.openWebsite("https://example.com/game");
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/game"), intent.getData());
        // Comparing the whole flag word means NEW_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void screenCaptureGoesToTheAlbumAndANonImageIsSkipped() throws Exception {
        // A text file must add nothing to the album, and a real PNG exactly one entry.
        MNativeSDK.saveScreenCaptureToPhotosAlbum(file("notes.txt", "not an image".getBytes()));
        assertSavedToAlbum(0);
        MNativeSDK.saveScreenCaptureToPhotosAlbum(file("shot.png", png()));
        assertSavedToAlbum(1);
    }

    @Test
    public void base64ScreenshotGoesToTheAlbumAndBadTextReturnsFalse() {
        assertFalse(MNativeSDK.screenshot2PhotosAlbum("%% not base64 %%"));
        assertSavedToAlbum(0);
        assertTrue(MNativeSDK.screenshot2PhotosAlbum(Base64.encodeToString(png(), Base64.DEFAULT)));
        assertSavedToAlbum(1);
    }

    @Test
    public void shareStartsAChooserWithTheProviderUri() throws Exception {
        // Building the activity through Robolectric does not enter the started-activity queue, so
        // the chooser is the first intent read.
        Robolectric.buildActivity(AppActivity.class).setup();
        MNativeSDK.share("my score", file("share.png", png()));
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking checks only that the three flags are set and lets the chooser carry others.
        assertEquals(flags, chooser.getFlags() & flags);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The image must be shared as a content URI under the com.wm.firefly.provider authority,
        // not as a file path.
        assertEquals(Uri.parse("content://com.wm.firefly.provider/files/share.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Exactly one activity, the chooser, was started.
        assertNull(app.getNextStartedActivity());
    }
}
