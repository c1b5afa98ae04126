// Stand-in for the maker's ad core (com.dalrorex.core, not served): the adapter base for a banner,
// shown in _viewgroup at _paramInfo.layout.
package com.dalrorex.core.api.ad.adapterbase;

public abstract class BaseAdapterBannerAd extends BaseAdapterAd {
}
