package com.dalrorex.adapter.qmo.ads.deeplink.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrorex.adapter.qmo.ads.deeplink.DeepLinkAdapterExpressAd;

import org.json.JSONObject;

/**
 * View for a deep-link express ad. The constructor takes the adapter but keeps only the context
 * and adid.
 */
public class DeepLinkExpressADView extends ConstraintLayout {

    private ConstraintLayout clAd;
    private ImageView ivAd;
    private Context mContext;
    private String adid;
    private boolean isDownloading = false;


    public DeepLinkExpressADView(Context context, String adid, DeepLinkAdapterExpressAd expressAd) {
        super(context);
        this.adid = adid;
        mContext = context;
        initView(context);
    }


    public void loadAD(JSONObject extra) {

    }

    public void _setAdData(JSONObject extra) {
    }

    public void render() {
    }

    private void initView(Context context) {
    }
}
