/*
 * Fills a banner view with one app, taken in turn from DALROREX.APKLink's suggest list, and
 * reports its life cycle to QMONativeExpressADListener. loadAD picks the ad and stores it in
 * mGameData. The click handler later reads mGameData to either launch the installed app by package
 * name or start a download through APKLink. The isDownloading flag is shared between taps and the
 * download callbacks, so a second tap while a download runs only shows a toast. Download start,
 * failure and end are each reported as events tagged express with the app id.
 */
package com.dalrorex.adapter.qmo.ads.qm.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talretia.game.mpsdk.base.Ad;
import com.dalrorex.adapter.qmo.R;
import com.dalrorex.adapter.qmo.ads.qm.interfaces.QMONativeExpressADListener;
import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.def.ReportDef;
import com.dalrorex.core.api.error.FailError;
import com.dalrorex.core.api.handler.QMOLinkAdDownLoadHandler;
import com.dalrorex.core.api.utils.LogUtils;

import java.util.List;

public class QMOExpressAdapterView extends ConstraintLayout {
    private static String TAG = "QMOExpressAdapterView";

    private ConstraintLayout clAd;
    private ImageView ivAd;
    private Context mContext;
    private Ad mGameData;
    private String adid;
    private boolean isDownloading = false;
    private QMONativeExpressADListener listener;

    public QMOExpressAdapterView(Context context, String adid, QMONativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        this.adid = adid;
        mContext = context;
        initView(context);
    }


    /**
     * Index of the next ad in the suggest list. It lives with the view, so it advances across
     * loads of the same adapter.
     */
    private int curIndex = 0;
    public void loadAD() {
        List<? extends Ad> adlist = DALROREX.APKLink.getSuggestList(true, 0, null);
        if (adlist == null) {
            listener.onNoAD();
        } else {
            // An empty list is treated like a null one and reported as no ad.
            if (adlist.size() < 1) {
                listener.onNoAD();
                return;
            }
            // 轮流展示推荐列表中的广告
            if (curIndex >= adlist.size()) {
                // The index wraps round: with three ads, loads pick indexes 0, 1, 2 and then 0
                // again. A list that shrank below curIndex also restarts at 0.
                curIndex = 0;
            }
            Ad gameData = adlist.get(curIndex++);

            _setAdData(gameData);
            // 加载广告
            listener.onADLoaded();
        }

    }

    public void _setAdData(Ad gameData) {
        mGameData = gameData;
        String banner = mGameData.getBanner();
        // Glide loads the banner asynchronously and caches it on disk.
        Glide.with(mContext).load(banner).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAd);
        LogUtils.i(TAG, "_setAdData:: banner: " + banner);
    }

    public void render() {
        // Reports a fixed 300 by 200 size. Exposure follows once the view is put on the screen.
        listener.onRenderSuccess(this, 300, 200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_qm_expressad, this, true);
        ivAd = findViewById(R.id.iv_ad);
        clAd = findViewById(R.id.cl_ad);
        clAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开已安装的应用或者下载
                if (mGameData != null) {
                    String appid = mGameData.getAppId();
                    String url = mGameData.getDownloadUrl();
                    String name = mGameData.getTitle();
                    // This local adid comes from the ad data and shadows the field, so the
                    // download below uses the ad's own id rather than the code given to the
                    // constructor.
                    String adid = mGameData.getAdid();

                    PackageInfo packageInfo = null;
                    try {
                        // This throws NameNotFoundException when the package is not installed,
                        // which leaves packageInfo null and selects the download branch.
                        packageInfo = mContext.getPackageManager().getPackageInfo(appid, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (packageInfo != null) {
                        //应用已安装，通过包名打开应用
                        PackageManager pm = mContext.getPackageManager();
                        Intent intent = pm.getLaunchIntentForPackage(appid);
                        // An installed package with no launch activity opens nothing, yet the
                        // click is still reported below.
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }

                    } else {
                        //应用未安装

                        if (isDownloading) {
                            Toast.makeText(mContext, "正在下载中哦~", Toast.LENGTH_SHORT).show();
                            // Returns before onADClicked, so taps during a download are not
                            // counted.
                            return;
                        } else {
                            Toast.makeText(mContext, "开始下载~", Toast.LENGTH_SHORT).show();
                            isDownloading = true;
                            DALROREX.reportEvent(ReportDef.REPORT_DOWNLOAD_START, "express", appid);

                            // 开始下载
                            DALROREX.APKLink.downLoadQMOLink(mContext, adid, 0, new QMOLinkAdDownLoadHandler() {
                                @Override
                                public void onProgress(float progress) {
                                    isDownloading = true;
                                }

                                @Override
                                public void onFail(FailError failError) {
                                    DALROREX.reportEvent(ReportDef.REPORT_DOWNLOAD_FAIL, "express", appid);
                                    isDownloading = false;
                                }

                                @Override
                                public void onSuccess() {
                                    DALROREX.reportEvent(ReportDef.REPORT_DOWNLOAD_END, "express", appid);
                                    // Success and failure both clear the flag, so the next tap may
                                    // start a new download.
                                    isDownloading = false;
                                }
                            });

                        }


                    }


                    listener.onADClicked();

                }
            }
        });
    }
}
