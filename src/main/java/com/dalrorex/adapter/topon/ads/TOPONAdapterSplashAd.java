/*
 * Adapts one splash placement to BaseAdapterSplashAd. Init creates an ATSplashAd with this class
 * as its listener and a timeout of 3000 unless one is given. load starts a request only from
 * UnLoad. show marks `_waitplay` and then shows at once, waits for onAdLoaded, or starts a load
 * that onAdLoaded turns into a show. No-ad errors go to show or load failure according to
 * `_waitplay`, while timeouts always go to load failure.
 */
package com.dalrorex.adapter.topon.ads;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterSplashAd;
import com.dalrorex.core.api.ad.enums.LoadState;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.utils.LogUtils;

public class TOPONAdapterSplashAd extends BaseAdapterSplashAd implements ATSplashAdListener {
    protected ATSplashAd _ad;
    protected int _timeout;

    @Override
    public void Init(Activity context, String adid) {
        // 3000 is the default timeout passed to the ATSplashAd constructor.
        Init(context, adid, 3000);
    }

    public void Init(Activity context, String id, int timeout) {
        TAG = GlobalDefine.TAG_FRONT + "TOPONAdapterSplashAd(" + id + "):";
        _context = context;
        _id = id;
        _timeout = timeout;
        _ad = new ATSplashAd(_context, _id, this, _timeout);
        _initState();
    }

    @Override
    public void load(AdParamInfo info) {
        LogUtils.i(TAG, "loadAd");
        // Loaded returns at once; Loading, or any state other than UnLoad, also does nothing.
        if (_loadstate == LoadState.Loaded) {
            return;
        }
        if (_loadstate == LoadState.UnLoad) {
            _load();
        }
    }

    @Override
    protected void _load() {
        LogUtils.i(TAG, "_load");
        toLoad();
        _ad.loadAd();
    }

    @Override
    public void show(AdParamInfo info) {
        LogUtils.i(TAG, "show");
        // Set before the state checks so that onAdLoaded and onNoAdError, which read it, know a
        // show is pending.
        _waitplay = true;
        if (_loadstate == LoadState.Loaded) {
            _show();
        } else if (_loadstate == LoadState.Loading) {
            // shown from onAdLoaded once loading finishes
        } else if (_loadstate == LoadState.UnLoad) {
            _load();
        }
    }

    @Override
    protected void _show() {
        LogUtils.i(TAG, "_show");
        toShow();
        if (_ad != null) {
            _ad.show(_context, _viewgroup);
        }
    }

    /**
     * Only logs. It is called after a no-ad error, a load timeout and a dismiss.
     */
    public void closeAd() {
        LogUtils.i(TAG, "closeAd");
    }

    @Override
    public void onNoAdError(AdError adError) {
        LogUtils.i(TAG, "onNoAdError:" + adError.getCode());
        if (_waitplay) {
            adShowFail("" + adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
        } else {
            adLoadFail("" + adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
        }
        closeAd();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        LogUtils.i(TAG, "onAdLoaded");
        adLoadedAndReady();
        if (_waitplay) {
            _show();
        }
    }

    @Override
    public void onAdLoadTimeout() {
        LogUtils.i(TAG, "onAdLoadTimeout");
        // A timeout is reported as a load failure even when a show is pending.
        adLoadFail("", "onAdLoadTimeout", "", "onAdLoadTimeout");
        closeAd();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onAdShow");
        adStart(""+atAdInfo.getNetworkPlacementId());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onAdClick");
        adClick();
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        LogUtils.i(TAG, "onAdDismiss");
        // closeAd runs before the base-class close event.
        closeAd();
        adClose();
    }
}
