/*
 * Robolectric tests of AdManager's ad calls and of the JavaScript they evaluate. The JavaScript is
 * read back from the bridge's log tag after queued main-looper tasks have run.
 */
package com.wm.firefly.common;

import static android.os.Looper.getMainLooper;
import static com.wm.firefly.common.GlobalApplicationTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Slot 0 counts successes and slot 1 keeps the last error code.
     */
    private final int[] result = {0, 0};
    private final IAdListener listener = new IAdListener() {
        @Override
        public void onSuccess(int rewardAmount) {
            result[0]++;
        }

        @Override
        public void onError(int errCode, String reason) {
            result[1] = errCode;
        }
    };

    static List<String> evaluatedJs() {
        // Runs the queued main-looper tasks first, so JS calls posted there are logged before the
        // logs are read.
        shadowOf(getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void rewardedVideoCallsTheJsBackOnTheGlThread() {
        // Log lines with the "AdCore " prefix show that ad SDK init ran before this test.
        assertTrue(logged("VGameAd", "AdCore "));
        AdManager.showVideo("x");
        // Nothing is logged yet, so the JS call waits on the main looper instead of running at
        // once.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals(List.of("cc.platformAds.callBackClass.androidRewardCallBack()"), evaluatedJs());
    }

    @Test
    public void interstitialSucceedsWithoutJs() {
        // Shows the interstitial style through VGameAd directly, so the listener counts one
        // success.
        VGameAd.getAdService().showAd(AdManager._INT_AD_STYLE, listener);
        AdManager.showInterstitialAd("x");
        assertEquals(1, result[0]);
        assertTrue(evaluatedJs().isEmpty());
    }

    @Test
    public void styleNeverPreloadedGetsAnErrorAndNoJs() {
        // Style 7 was never preloaded, so showAd reports a non-zero error code at once.
        VGameAd.getAdService().showAd(7, listener);
        assertEquals(0, result[0]);
        assertNotEquals(0, result[1]);
        assertTrue(evaluatedJs().isEmpty());
    }
}
