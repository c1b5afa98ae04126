/*
 * Adapts an interstitial ad from the ATSDK library to the shared interstitial base class,
 * following the same flow as the full-screen video adapter. Init binds one interstitial to a
 * placement id and sets this object as its listener, _load and _show forward to it, and each
 * callback becomes a base class event. Errors during loading or video playback are reported as a
 * show failure when _waitplay is set, and as a load failure otherwise.
 */
package com.dalrorex.adapter.topon.ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterInterstitialAd;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.utils.LogUtils;

public class TOPONAdapterInterstitialAd extends BaseAdapterInterstitialAd implements ATInterstitialListener {

    /**
     * Created in Init. _load and _show both act on this one object, so Init must come first.
     */
    protected ATInterstitial _ad;

    public TOPONAdapterInterstitialAd() {
    }

    @Override
    public void Init(Activity ctx, final String id) {
        TAG = GlobalDefine.TAG_FRONT + "TOPONAdapterInterstitialAd(" + id + "):";
        LogUtils.i(TAG, "Init");
        _context = ctx;
        _code = id;
        _ad = new ATInterstitial(ctx, id);
        _ad.setAdListener(this);
        _initState();
    }

    @Override
    protected void _load() {
        LogUtils.i(TAG, "_load");
        toLoad();
        _ad.load();
    }

    @Override
    protected void _show() {
        LogUtils.i(TAG, "_show" + _code);
        // Shown over the activity saved in Init. toShow runs right after the request, and adStart
        // runs later, from onInterstitialAdShow.
        _ad.show(_context);
        toShow();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.i(TAG, "onInterstitialLoadFail:" + adError.getCode());
        // _waitplay is inherited from the base class. With it set, the load failure is reported as
        // a show failure, and otherwise as a load failure.
        if(_waitplay){
            adShowFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
        else{
            adLoadFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }

    }

    @Override
    public void onInterstitialAdLoaded() {
        LogUtils.i(TAG, "onInterstitialLoad");
        adLoadedAndReady();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onInterstitialShow");
        // The start event carries the network placement id from the ad info, not _code.
        adStart(atAdInfo.getNetworkPlacementId() + "");
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onInterstitialAdClicked");
        adClick();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onInterstitialClosed");
        adClose();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        // Only logged, because start was already reported when the ad showed.
        Log.i(TAG, "onInterstitialAdVideoStart:");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        Log.i(TAG, "onInterstitialAdVideoEnd:");
        // Video end raises adEnd, while close raises adClose separately in onInterstitialAdClose.
        adEnd();
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.i(TAG, "onInterstitialAdVideoError:" + adError.getDesc());
        // Same _waitplay rule as for load failures.
        if(_waitplay){
            adShowFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
        else{
            adLoadFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
    }
}
