// Stand-in for the maker's ad core (com.dalrorex.core, not served): the adapter base for an
// interstitial ad.
package com.dalrorex.core.api.ad.adapterbase;

public abstract class BaseAdapterInterstitialAd extends BaseAdapterAd {
}
