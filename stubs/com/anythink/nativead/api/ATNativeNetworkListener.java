// Stand-in for the TopOn SDK's ATNativeNetworkListener (ad service, not served): the load result
// of a native placement.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
