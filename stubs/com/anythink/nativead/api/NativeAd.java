// Stand-in for the TopOn SDK's NativeAd (ad service, not served): one loaded native ad (a video
// with a title, a text and a cover image). renderAdView fills it into the ATNativeAdView through
// the app's renderer; prepare plays impression, video start and video end, and makes a tap a click.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.anythink.core.api.ATInventory;

public class NativeAd {
    // The stand-in serves one network
    private static final int NETWORK_FIRM_ID = 0;
    private final Context context;
    private final ATInventory.Entry entry;
    private final ATNativeMaterial material;
    private ATNativeEventListener listener;

    NativeAd(Context context, final ATInventory.Entry entry) {
        this.context = context;
        this.entry = entry;
        final Bitmap image = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(255, 140, 0));
        material = new ATNativeMaterial() {
            @Override
            public String getTitle() {
                return entry.title;
            }

            @Override
            public String getDescriptionText() {
                return entry.text;
            }

            @Override
            public Bitmap getMainImage() {
                return image;
            }
        };
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<ATNativeMaterial> renderer) {
        View adView = renderer.createView(context, NETWORK_FIRM_ID);
        view.removeAllViews();
        view.addView(adView);
        renderer.renderAdView(adView, material);
    }

    public void prepare(final ATNativeAdView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(view, entry.info);
            }
        });
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdImpressed(view, entry.info);
                listener.onAdVideoStart(view);
                listener.onAdVideoEnd(view);
            }
        });
    }
}
