/*
 * Adapts a banner view from the ATSDK library to the shared banner base class. Init builds the
 * view for one placement id and registers this object as its listener. _load asks the view for an
 * ad, _show moves the view into the parent container held by the base class, and _close detaches
 * it. Library callbacks become the base class's loaded, failed, clicked, started and closed
 * events.
 */
package com.dalrorex.adapter.topon.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterBannerAd;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.utils.LogUtils;
import com.dalrorex.core.api.utils.ViewUtils;

public class TOPONAdapterBannerAd extends BaseAdapterBannerAd implements ATBannerListener {
    /**
     * Created once in Init and reused for every load, show and close.
     */
    protected ATBannerView _ad;

    public TOPONAdapterBannerAd() {
    }

    @Override
    public void Init(Activity ctx, final String id) {
        TAG = GlobalDefine.TAG_FRONT + "TOPONAdapterBannerAd(" + id + "):";
        LogUtils.i(TAG, "Init");
        _context = ctx;
        _code = id;

        _ad = new ATBannerView(ctx);
        _ad.setPlacementId(id);
        _ad.setBannerAdListener(this);

        _initState();
    }

    @Override
    protected void _load() {
        LogUtils.i(TAG, "_load");

        toLoad();
        _ad.loadAd();
    }

    @Override
    protected void _show() {
        LogUtils.i(TAG, "_show");
        // Without a parent there is nowhere to attach the banner, so the call returns before
        // toShow and no show is recorded.
        if (_viewgroup == null) {
            LogUtils.e(TAG, "_show: 未设置父容器");
            return;
        }

        // Layout params are derived from the layout rate in _paramInfo.
        ViewGroup.MarginLayoutParams layout = ViewUtils.getVGLayoutByLayoutRate(_context, _paramInfo.layout);

        if (_ad != null) {
            // Detach first, because a view can have only one parent, and a repeated show would
            // otherwise add a view that still has one.
            ViewUtils.removeSelf(_ad);
            _viewgroup.addView(_ad, layout);
        }

        toShow();
    }

    @Override
    protected void _close() {
        // Only detaches. The view object is kept for the next show.
        ViewUtils.removeSelf(_ad);

        toClose();
        adClose();
    }

    @Override
    public void onBannerLoaded() {
        LogUtils.i(TAG, "onBannerLoaded");
        adLoadedAndReady();
    }

    @Override
    public void onBannerFailed(AdError adError) {
        LogUtils.i(TAG, "onBannerFailed, " + adError.getCode());
        // Numeric codes become text by concatenation with an empty string, so the base class gets
        // both the library code and the network code as strings.
        adLoadFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onBannerClicked:");
        adClick();
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onBannerShow:");
        // Start is reported with the network placement id from the ad info, not with _code.
        adStart(atAdInfo.getNetworkPlacementId() + "");
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onAdClosed:");
        adClose();
    }

    /**
     * Auto refresh results are only logged and raise no base class event.
     */
    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onBannerAutoRefreshed:" + atAdInfo.getAdsourceId());
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        LogUtils.i(TAG, "onBannerAutoRefreshFail:" + adError.getPlatformMSG());
    }
}
