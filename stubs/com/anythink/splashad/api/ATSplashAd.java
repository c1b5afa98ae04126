// Stand-in for the TopOn SDK's ATSplashAd (ad service, not served): a splash placement of the
// stand-in's inventory loads in fillMs; a load not answered within the fetch timeout tells
// onAdLoadTimeout, and a fill after it comes with isTimeout true. A show puts its view (the title as
// text) into the container and plays show; after SHOW_MS the view goes away again with dismiss. A
// tap on the view is a click.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATInventory;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    public static final long SHOW_MS = 3000;
    /** How long the ad network takes to answer a load, in ms. */
    public static long fillMs = 0;
    private final String placementId;
    private final ATSplashAdListener listener;
    private final int fetchAdTimeout;
    private ATInventory.Entry ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void loadAd() {
        final ATInventory.Entry entry = ATInventory.find(placementId, "splash");
        final AdError error = ATInventory.loadError(placementId);
        final Handler main = new Handler(Looper.getMainLooper());
        final boolean[] timedOut = {false};
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                timedOut[0] = true;
                listener.onAdLoadTimeout();
            }
        };
        main.postDelayed(timeout, fetchAdTimeout);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                main.removeCallbacks(timeout);
                if (entry == null) {
                    if (!timedOut[0]) {
                        listener.onNoAdError(error);
                    }
                    return;
                }
                ready = entry;
                listener.onAdLoaded(timedOut[0]);
            }
        }, fillMs);
    }

    public void show(final Activity activity, final ViewGroup container) {
        final ATInventory.Entry entry = ready;
        ready = null;
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null || container == null) {
                    listener.onNoAdError(new AdError("4002", "No ad ready to show", "", ""));
                    return;
                }
                final TextView view = new TextView(activity);
                view.setText(entry.title);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.WHITE);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(entry.info);
                    }
                });
                listener.onAdShow(entry.info);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                        listener.onAdDismiss(entry.info, new ATSplashAdExtraInfo());
                    }
                }, SHOW_MS);
            }
        });
    }
}
