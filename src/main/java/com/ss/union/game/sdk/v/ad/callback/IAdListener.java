/*
 * Result of VGameAd.showAd: onSuccess gets the style id, and onError gets a code and a reason.
 */
package com.ss.union.game.sdk.v.ad.callback;

public interface IAdListener {
    void onSuccess(int rewardAmount);

    void onError(int errCode, String reason);
}
