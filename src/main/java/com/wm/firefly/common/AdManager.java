/*
 * Bridges the game to the ad service: init() preloads the rewarded and interstitial styles, and
 * showVideo() runs the game's reward callback in JavaScript after a successful rewarded view.
 */
package com.wm.firefly.common;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdManager {
	private static final String TAG = "AdManager";
	static final int _RV_AD_STYLE = 0; // 激励视频广告样式 id
	static final int _INT_AD_STYLE = 4; //插屏广告样式 id

	public static void entryAdScenario(final String strData) {
		// strData needs at least one "@", or array[1] throws ArrayIndexOutOfBoundsException;
		// "banner@show" gives selectAdName "banner" and action "show".
		String[] array = strData.split("@");
		String selectAdName = array[0];
		String action = array[1];
		String msg = "################ entryAdScenario:" + strData;
	}

	/**
	 * GlobalApplication calls this only from onInitSuccess, so preloading never starts before the
	 * core SDK has initialised.
	 */
	public static void init() {
		VGameAd.getAdService().preLoadAd(_RV_AD_STYLE);
		VGameAd.getAdService().preLoadAd(_INT_AD_STYLE);
	}

	public static void showOpenAd(String msg) {
	}

	public static void loadAndShowOpenAd(String msg) {
		showOpenAd(msg);

	}

	public static void showBannerAd(String msg) {

	}

	public static void refreshBannerAd() {
	}

	public static void hideBannerAd() {

	}

	public static void showInterstitialAd(String name) {
		VGameAd.getAdService().showAd(_INT_AD_STYLE, new IAdListener() {
			@Override
			public void onSuccess(int rewardAmount) {

			}

			@Override
			public void onError(int errCode, String reason) {
				String msg = "播放广告失败，code = " + errCode + " msg = " + reason;
			}
		});
	}

	public static void showVideo(String adSenceName) {
		VGameAd.getAdService().showAd(_RV_AD_STYLE, new IAdListener() {
			@Override
			public void onSuccess(int rewardAmount) {
				String msg = "播放广告成功，发放奖励。传入广告类型 = " + rewardAmount;
				// Cocos2d-x JavaScript must be evaluated on the GL thread, and the listener is not
				// guaranteed to run there, so the reward call is posted to it.
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("cc.platformAds.callBackClass.androidRewardCallBack()");
					}
				});
			}

			@Override
			public void onError(int errCode, String reason) {
				String msg = "播放广告失败，code = " + errCode + " msg = " + reason;
			}
		});
	}
}
