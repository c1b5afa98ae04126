/*
 * Adapts a native ad from the ATSDK library to the shared express ad base class. Init creates the
 * native loader for the placement, one ad view and a renderer. _load requests an ad, and the
 * loaded or failed callback reports back. _show takes the loaded ad, attaches the ad view to the
 * parent container, renders the ad into it and positions it. _close destroys that view and makes a
 * fresh one. Impression, click and video end events pass on to the base class.
 */
package com.dalrorex.adapter.topon.ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.dalrorex.adapter.topon.ads.other.TOPONNativeRender;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterExpressAd;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.utils.LogUtils;
import com.dalrorex.core.api.utils.ViewUtils;

public class TOPONAdapterExpressAd extends BaseAdapterExpressAd implements ATNativeNetworkListener, ATNativeEventListener {

    /**
     * The loader for the placement, and also the object _show fetches the loaded ad from.
     */
    protected ATNative _ad;
    protected TOPONNativeRender _adRender;
    /**
     * Replaced by a new view on every close, so each show renders into a view that has not been
     * destroyed.
     */
    protected ATNativeAdView _adView;

    public TOPONAdapterExpressAd() {
    }

    @Override
    public void Init(Activity ctx, final String id) {
        TAG = GlobalDefine.TAG_FRONT + "TOPONAdapterExpressAd(" + id + "):";
        LogUtils.i(TAG, "Init");
        _context = ctx;
        _code = id;

        _ad = new ATNative(ctx, id, this);
        _adView = new ATNativeAdView(ctx);
        _adRender = new TOPONNativeRender(ctx);

        _initState();
    }

    @Override
    protected void _load() {
        LogUtils.i(TAG, "_load");
        toLoad();

        _ad.makeAdRequest();
    }

    @Override
    protected void _show() {
        LogUtils.i(TAG, "_show");
        if (_viewgroup == null) {
            LogUtils.e(TAG, "_show: 未设置父容器");
            return;
        }

        // When no ad is ready, _show starts a new load and returns without calling toShow. This
        // method does not repeat the show once that load finishes.
        NativeAd offer = _ad.getNativeAd();
        if (offer == null) {
            LogUtils.e(TAG, "_show: nativeAd is null");
            _load();
            return;
        }
        if (_adView == null) {
            LogUtils.e(TAG, "_show: _adView is null");
            return;
        }
        // Detach in case the view is still under an earlier parent, then attach it before
        // rendering.
        ViewUtils.removeSelf(_adView);
        _viewgroup.addView(_adView);
        // The listener is set on the ad before rendering, so impression and click events reach
        // this adapter.
        offer.setNativeEventListener(this);
        offer.renderAdView(_adView, _adRender);
        offer.prepare(_adView);
        // Positioning comes last, after the view is in the container and filled.
        ViewUtils.setPosByLayoutRate(_adView, _paramInfo.layout);

        toShow();
    }

    @Override
    protected void _close() {
        // Detach before destroying, so the container no longer holds the destroyed view.
        ViewUtils.removeSelf(_adView);
        _adView.destory();
        _adView = new ATNativeAdView(_context);   // 再建一个，待下次用

        toClose();
        adClose();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        LogUtils.i(TAG, "onNativeAdLoadFail, " + adError.getCode());
        // _waitplay is inherited from the base class. When it is set, the failure is reported as a
        // show failure, and otherwise as a load failure. This covers the load that _show starts
        // when no ad is ready.
        if (_waitplay) {
            adShowFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        } else {
            adLoadFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
    }

    @Override
    public void onNativeAdLoaded() {
        LogUtils.i(TAG, "onNativeAdLoaded");
        adLoadedAndReady();
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onAdImpressed: " + atAdInfo.toString());
        // The impression is the start, for a video ad too. Reports _code here. The other adapters
        // report the network placement id instead.
        adStart(_code);
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onAdClicked:");
        adClick();
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        LogUtils.i(TAG, "onAdVideoStart:");
        // The start was reported at the impression.
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        Log.i(TAG, "onAdVideoEnd");
        // Video end is the only video callback that raises an event, and progress is ignored.
        adEnd();
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {

    }

}
