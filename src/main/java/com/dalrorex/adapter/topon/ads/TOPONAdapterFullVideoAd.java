/*
 * Adapts an interstitial ad from the ATSDK library to the shared full-screen video base class.
 * Init creates the interstitial for one placement and registers this object as its listener. _load
 * asks it to load, and _show displays it over the activity given to Init. The callbacks report
 * load, start, click, close and video end to the base class. Load errors and video errors are each
 * reported as a show failure or a load failure, depending on _waitplay.
 */
package com.dalrorex.adapter.topon.ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterFullVideoAd;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.utils.LogUtils;

public class TOPONAdapterFullVideoAd extends BaseAdapterFullVideoAd implements ATInterstitialListener {

    /**
     * One interstitial object per adapter, kept for every load and show, so Init must run first.
     */
    protected ATInterstitial _ad;

    public TOPONAdapterFullVideoAd() {
    }

    @Override
    public void Init(Activity ctx, String id) {
        TAG = GlobalDefine.TAG_FRONT + "TOPONAdapterFullVideoAd(" + id + "):";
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
        // toShow follows the show request at once. adStart comes later, from onInterstitialAdShow.
        _ad.show(_context);
        toShow();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.i(TAG, "onInterstitialAdLoadFail:" + adError.getCode());
        // While _waitplay is set, the failure counts as a show failure, and otherwise as a load
        // failure.
        if (_waitplay) {
            adShowFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
        else {
            adLoadFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        LogUtils.i(TAG, "onInterstitialAdLoaded");
        adLoadedAndReady();
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onInterstitialAdShow");
        // Start is reported with the network placement id from the ad info, not with _code.
        adStart(atAdInfo.getNetworkPlacementId() + "");
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        // Only logged, because the start event already came from onInterstitialAdShow.
        Log.i(TAG, "onInterstitialAdVideoStart:");
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onInterstitialAdClicked");
        adClick();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onInterstitialAdClose");
        // Close is reported separately from video end, so a closed ad raises adClose whether or
        // not adEnd came first.
        adClose();
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInf) {
        LogUtils.i(TAG, "onInterstitialAdVideoEnd");
        adEnd();
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        LogUtils.i(TAG, "onInterstitialAdVideoError");
        // Video errors follow the same _waitplay rule as load failures.
        if(_waitplay){
            adShowFail("" + adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
        }
        else{
            adLoadFail("" + adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
        }
    }
}
