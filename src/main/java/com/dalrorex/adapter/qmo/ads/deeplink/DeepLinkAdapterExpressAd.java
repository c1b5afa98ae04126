/*
 * Adapts a deep-link express ad to the shared express-ad base class. The ad data arrives as the
 * extra JSON of the load parameters and goes to a DeepLinkExpressADView, which Init creates once.
 * The view calls back through DeepLinkExpressADListener, and each callback becomes a base-class
 * report such as adLoadedAndReady, adLoadFail, adStart or adClick. A load runs synchronously from
 * _load through loadAD, onADLoaded, _render and onRenderSuccess, so Init must run first to create
 * the view. Showing attaches the view to _viewgroup, and the attach itself triggers the exposure
 * report.
 */
package com.dalrorex.adapter.qmo.ads.deeplink;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dalrorex.adapter.qmo.ads.deeplink.interfaces.DeepLinkExpressADListener;
import com.dalrorex.adapter.qmo.ads.deeplink.view.DeepLinkExpressADView;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterExpressAd;
import com.dalrorex.core.api.ad.enums.LoadState;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.utils.ViewUtils;

import org.json.JSONObject;

public class DeepLinkAdapterExpressAd extends BaseAdapterExpressAd implements DeepLinkExpressADListener {
    private DeepLinkExpressADView _ad;


    /**
     * Holds the last extra JSON seen by load or show. It is null until one of them runs, and _load
     * passes it to the view unchanged.
     */
    private JSONObject _extra;

    @Override
    public void Init(Activity context, String code) {
        TAG = GlobalDefine.TAG_FRONT + "DeepLinkAdapterExpressAd(" + code + "):";
        this._context = context;
        this._code = code;

        _ad = new DeepLinkExpressADView(context, code, this);

        _initState();
    }

    public void closeAd() {
        Log.d(TAG, "closeAd");
        toClose();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        Log.d(TAG, "loadAd");
        // A load starts only from the UnLoad state, so repeated calls during or after a load do
        // nothing.
        if (_loadstate == LoadState.UnLoad) {
            _load();
        }
    }

    @Override
    public void load(AdParamInfo paramInfo) {
        _extra = paramInfo.extra;
        super.load(paramInfo);
    }


    /**
     * 加载广告：逻辑过程，需要继承
     */
    @Override
    protected void _load() {
        Log.d(TAG, "_load");
        toLoad();
        // toLoad runs first so the state is already loading when the view answers, and that answer
        // may come within this very call.
        _ad.loadAD(_extra);

    }

    @Override
    public void show(AdParamInfo paramInfo) {
        _extra = paramInfo.extra;
        super.show(paramInfo);
    }

    /**
     * 展示广告：逻辑过程，需要继承
     */
    @Override
    protected void _show() {
        // 不同平台广告逻辑加载处理
        ViewUtils.removeSelf(_ad);
        // The view is first removed from any former parent, because Android refuses to add a child
        // that still has one. Each re-add fires onAttachedToWindow, and so reports another
        // exposure.
        _viewgroup.addView(_ad);
        ViewUtils.setPosByLayoutRate(_ad, _paramInfo.layout);
        toShow();
    }


    @Override
    public void close(AdParamInfo paramInfo) {
        super.close(paramInfo);
    }

    /**
     * 关闭广告：逻辑过程，需要继承
     */
    @Override
    protected void _close() {
        // 不同平台广告逻辑加载处理
        ViewUtils.removeSelf(_ad);
        toClose();
        adClose();
    }

    protected void _render() {
        Log.d(TAG, "_render");
        if (_ad != null) {
            _ad.render();
        }
    }

    @Override
    public void onADLoaded() {
        Log.i(TAG, "onADLoaded: ");
        _render();
    }

    @Override
    public void onRenderFail() {
        Log.i(TAG, "onRenderFail");
        adLoadFail("0", "", "0", "");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.i(TAG, "onRenderSuccess");
        adLoadedAndReady();
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
        adStart("0");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
        adClick();
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
        adEnd();

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onNoAD() {
        Log.i(TAG, "onNoAD");
        adLoadFail("1", "onNoAD", "1", "onNoAD");
    }
}
