/*
 * Holds one deep-link ad's JSON and reports its life cycle to the listener. loadAD either reports
 * no ad, or stores the data and reports loaded; render reports success at once; attaching the view
 * reports exposure. The click handler reads the same stored JSON. The isDownloading flag is set on
 * a tap and cleared by the download callback, and while it is set no second download of this
 * view's .apk starts.
 */
package com.dalrorex.adapter.qmo.ads.deeplink.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrorex.adapter.qmo.R;
import com.dalrorex.adapter.qmo.ads.deeplink.DeepLinkAdapterExpressAd;
import com.dalrorex.adapter.qmo.ads.deeplink.interfaces.DeepLinkExpressADListener;
import com.dalrorex.core.api.utils.LogUtils;
import com.download.library.DownloadImpl;

import org.json.JSONObject;

import java.io.File;

/**
 * View for a deep-link express ad: the ad's image, loaded with Glide. It keeps the adapter as its
 * listener; a tap opens the deep link when an installed app handles it, else downloads the app.
 */
public class DeepLinkExpressADView extends ConstraintLayout {
    private static String TAG = "DeepLinkExpressADView";

    private ConstraintLayout clAd;
    private ImageView ivAd;
    private Context mContext;
    private String adid;
    private boolean isDownloading = false;
    private JSONObject mAdData;
    private DeepLinkExpressADListener listener;


    public DeepLinkExpressADView(Context context, String adid, DeepLinkAdapterExpressAd expressAd) {
        super(context);
        this.listener = expressAd;
        this.adid = adid;
        mContext = context;
        initView(context);
    }


    public void loadAD(JSONObject extra) {
        // A null or key-less object, such as {}, counts as no ad, and onNoAD is then the only
        // callback.
        if (extra == null || extra.length() < 1) {
            listener.onNoAD();
            return;
        }
        _setAdData(extra);
        // This is reported as soon as Glide's image request is queued, not when the image has
        // arrived.
        listener.onADLoaded();
    }

    public void _setAdData(JSONObject extra) {
        mAdData = extra;
        String image = extra.optString("image");
        Glide.with(mContext).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAd);
        LogUtils.i(TAG, "_setAdData:: image: " + image);
    }

    public void render() {
        // The size is fixed at 300 by 200 and is not measured from the layout.
        listener.onRenderSuccess(this, 300, 200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This fires on every attach, so removing and re-adding the view reports exposure again.
        listener.onADExposure();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_qm_expressad, this, true);
        ivAd = findViewById(R.id.iv_ad);
        clAd = findViewById(R.id.cl_ad);
        clAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any data is loaded do nothing and report no click.
                if (mAdData == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAdData.optString("deeplink")));
                // A null result means no installed activity handles the link, which leads to the
                // download branch.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    // 已安装的应用处理深度链接
                    mContext.startActivity(intent);
                } else if (isDownloading) {
                    Toast.makeText(mContext, "正在下载中哦~", Toast.LENGTH_SHORT).show();
                    // Returns before onADClicked, so taps during a running download are not
                    // counted as clicks.
                    return;
                } else {
                    Toast.makeText(mContext, "开始下载~", Toast.LENGTH_SHORT).show();
                    isDownloading = true;
                    String url = mAdData.optString("downloadurl");
                    // The file is saved in the app cache under the constructor's adid plus .apk;
                    // for example, ad code 1001 gives 1001.apk. onResult clears the flag on
                    // success and on error alike.
                    DownloadImpl.getInstance().with(mContext).download(url, new File(mContext.getCacheDir(), adid + ".apk"), new DownloadImpl.DownloadListener() {
                        @Override
                        public void onResult(File file, Exception error) {
                            LogUtils.i(TAG, "download: " + url + " -> " + file + (error == null ? "" : " " + error));
                            isDownloading = false;
                        }
                    });
                }
                listener.onADClicked();
            }
        });
    }
}
