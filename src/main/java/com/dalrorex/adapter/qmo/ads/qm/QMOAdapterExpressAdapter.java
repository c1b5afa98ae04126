/*
 * Adapts the recommended-app express ad to the shared express-ad base class by driving a
 * QMOExpressAdapterView created in Init. A load runs _load, and the view then picks an ad from the
 * suggest list and calls back onADLoaded or onNoAD. onADLoaded asks the view to render, and a
 * render success is reported as loaded and ready.
 */
package com.dalrorex.adapter.qmo.ads.qm;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.dalrorex.adapter.qmo.ads.qm.interfaces.QMONativeExpressADListener;
import com.dalrorex.adapter.qmo.ads.qm.view.QMOExpressAdapterView;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterExpressAd;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.utils.LogUtils;
import com.dalrorex.core.api.utils.ViewUtils;

public class QMOAdapterExpressAdapter extends BaseAdapterExpressAd implements QMONativeExpressADListener {
    private QMOExpressAdapterView _ad;


    @Override
    public void Init(Activity context, String code) {
        TAG = GlobalDefine.TAG_FRONT + "QMOAdapterExpressAdapter(" + code + "):";
        LogUtils.i(TAG, "Init");
        this._context = context;
        this._code = code;
        _ad = new QMOExpressAdapterView(context, code, this);

        _initState();
    }

    @Override
    protected void _load() {
        LogUtils.i(TAG, "_load");
        toLoad();
        _ad.loadAD();
    }

    @Override
    protected void _show() {
        LogUtils.i(TAG, "_show");
        // Without a parent container the show stops here, so toShow is not called and the state
        // stays as it was.
        if (_viewgroup == null) {
            LogUtils.e(TAG, "_show: 未设置父容器");
            return;
        }
        // 不同平台广告逻辑加载处理
        ViewUtils.removeSelf(_ad);
        _viewgroup.addView(_ad);
        ViewUtils.setPosByLayoutRate(_ad, _paramInfo.layout);
        toShow();
    }

    @Override
    protected void _close() {
        // The view is detached before the state and the close report are updated.
        ViewUtils.removeSelf(_ad);
        toClose();
        adClose();
    }

    @Override
    public void onADLoaded() {
        Log.i(TAG, "onADLoaded: ");
        _ad.render();
    }

    @Override
    public void onRenderFail() {
        Log.i(TAG, "onRenderFail");
        // Failures carry empty codes and use the callback name as the message; onNoAD below does
        // the same.
        adLoadFail("", "onRenderFail", "", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.i(TAG, "onRenderSuccess");
        adLoadedAndReady();
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
        // Exposure marks the ad start. The view fires it when it is put on the screen.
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
        adLoadFail("", "onNoAD", "", "onNoAD");
    }
}
