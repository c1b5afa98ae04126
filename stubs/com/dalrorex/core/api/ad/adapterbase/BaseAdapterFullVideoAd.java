// Stand-in for the maker's ad core (com.dalrorex.core, not served): the adapter base for a full-
// screen video ad.
package com.dalrorex.core.api.ad.adapterbase;

public abstract class BaseAdapterFullVideoAd extends BaseAdapterAd {
}
