// Stand-in for the maker's ad core (com.dalrorex.core, not served): the adapter base for a splash
// ad, shown in _viewgroup.
package com.dalrorex.core.api.ad.adapterbase;

public abstract class BaseAdapterSplashAd extends BaseAdapterAd {
}
