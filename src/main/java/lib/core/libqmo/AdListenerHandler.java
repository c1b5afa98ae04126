/*
 * Adapts the QMO core's ad callbacks to the module's AdListener, with a new handler made for each
 * show call.
 */
package lib.core.libqmo;

import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.handler.QMOAdHandler;
import com.dalrorex.core.api.info.QMOAdInfo;

import rentebex.listeners.AdListener;

/**
 * The core's events of an interstitial or banner, told to the module's listener. Failures reach it
 * as code 400, with the SDK's code and description joined by a colon, as VideoAd does.
 */
class AdListenerHandler implements QMOAdHandler {
    /**
     * Set once in the constructor; a null listener would throw on the first event.
     */
    private final AdListener mAdListener;

    AdListenerHandler(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void onAdLoadFailed(AdError error, QMOAdInfo info) {
        // Load and show failures are not told apart: code 1001 with desc timeout, for example,
        // becomes onError(400, "1001:timeout") in both cases.
        mAdListener.onError(400, error.code + ":" + error.desc);
    }

    @Override
    public void onAdShowFailed(AdError error, QMOAdInfo info) {
        mAdListener.onError(400, error.code + ":" + error.desc);
    }

    @Override
    public void onAdShow(QMOAdInfo info) {
        mAdListener.onShow();
    }

    @Override
    public void onAdClicked(QMOAdInfo info) {
        mAdListener.onClick();
    }

    @Override
    public void onAdClosed(QMOAdInfo info) {
        mAdListener.onClose();
    }
}
