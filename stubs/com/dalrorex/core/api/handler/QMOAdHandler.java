// Stand-in for the maker's ad core (com.dalrorex.core, not served): the events of an interstitial,
// banner or splash ad shown through DALROREX.Ad; a handler takes the ones it needs. A load that a
// show started and that failed comes as onAdLoadFailed.
package com.dalrorex.core.api.handler;

import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.info.QMOAdInfo;

public interface QMOAdHandler {
    default void onAdLoaded(QMOAdInfo info) {
    }

    default void onAdLoadFailed(AdError error, QMOAdInfo info) {
    }

    default void onAdShow(QMOAdInfo info) {
    }

    default void onAdShowFailed(AdError error, QMOAdInfo info) {
    }

    default void onAdClicked(QMOAdInfo info) {
    }

    default void onAdEnd(QMOAdInfo info) {
    }

    default void onAdClosed(QMOAdInfo info) {
    }

    default void onAdReward(QMOAdInfo info) {
    }
}
