/*
 * Mirrors DeepLinkExpressADListener method for method; only onRenderSuccess carries data, the
 * rendered view and its width and height as floats.
 */
package com.dalrorex.adapter.qmo.ads.qm.interfaces;

import android.view.View;

/**
 * Callbacks of QMOExpressAdapterView: load, render, exposure, click, close and the overlay events.
 */
public interface QMONativeExpressADListener {
    void onADLoaded();

    void onRenderFail();

    void onRenderSuccess(View view, float width, float height);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();

    void onNoAD();
}
