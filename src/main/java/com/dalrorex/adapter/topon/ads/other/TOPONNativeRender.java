/*
 * Builds and fills a fixed three-child vertical layout for TopOn native ad material.
 */
package com.dalrorex.adapter.topon.ads.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeMaterial;

/**
 * The layout of a TopOn native ad: its image, then its title and text, one under the other.
 * NativeAd.renderAdView makes the view with createView and fills it with renderAdView.
 */
public class TOPONNativeRender implements ATNativeAdRenderer<ATNativeMaterial> {
    private Context mContext;

    public TOPONNativeRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Views are built on the constructor's context, not the context argument, and
        // networkFirmId is unused, so every network gets the same layout.
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(mContext);
        image.setAdjustViewBounds(true);
        view.addView(image);
        TextView title = new TextView(mContext);
        title.setTextSize(16);
        view.addView(title);
        // The third child holds the description; renderAdView finds children by index 0, 1 and 2,
        // so this order must match it.
        view.addView(new TextView(mContext));
        return view;
    }

    @Override
    public void renderAdView(View view, ATNativeMaterial ad) {
        // The casts assume view came from createView; any other view throws ClassCastException.
        ViewGroup box = (ViewGroup) view;
        ((ImageView) box.getChildAt(0)).setImageBitmap(ad.getMainImage());
        ((TextView) box.getChildAt(1)).setText(ad.getTitle());
        ((TextView) box.getChildAt(2)).setText(ad.getDescriptionText());
    }
}
