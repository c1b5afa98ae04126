// Stand-in for the TopOn SDK's ATBannerView (ad service, not served): a banner placement of the
// stand-in's inventory loads into this view (its title as text); it is shown each time the loaded
// view is attached to a window, and a tap is a click.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATInventory;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo loaded;
    /** attaches so far: an attach reports its own show */
    private int attaches;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded != null) {
                    listener.onBannerClicked(loaded);
                }
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final ATInventory.Entry entry = ATInventory.find(placementId, "banner");
        final AdError error = ATInventory.loadError(placementId);
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    listener.onBannerFailed(error);
                    return;
                }
                loaded = entry.info;
                TextView text = new TextView(getContext());
                text.setText(entry.title);
                text.setGravity(Gravity.CENTER);
                text.setBackgroundColor(Color.WHITE);
                removeAllViews();
                addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                int before = attaches;
                listener.onBannerLoaded();
                // A load into a view that stays attached is a show; one attached meanwhile shows on attach.
                if (isAttachedToWindow() && attaches == before) {
                    listener.onBannerShow(loaded);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attaches++;
        if (loaded == null) {
            return;
        }
        ATInventory.post(new Runnable() {
            @Override
            public void run() {
                listener.onBannerShow(loaded);
            }
        });
    }
}
