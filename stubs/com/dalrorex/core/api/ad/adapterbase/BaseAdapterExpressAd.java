// Stand-in for the maker's ad core (com.dalrorex.core, not served): the adapter base for an express
// (native) ad, shown in _viewgroup at _paramInfo.layout.
package com.dalrorex.core.api.ad.adapterbase;

public abstract class BaseAdapterExpressAd extends BaseAdapterAd {
}
