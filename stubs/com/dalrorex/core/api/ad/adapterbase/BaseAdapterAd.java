// Stand-in for the maker's ad core (com.dalrorex.core, not served): the common part of its adapter
// bases, the load/show state machine the platform adapters lean on. A show while not loaded sets
// _waitplay and loads, and the ad shows once its load is ready (posted to the main looper); the
// events go to the handler given to show.
package com.dalrorex.core.api.ad.adapterbase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalrorex.core.api.ad.enums.LoadState;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.handler.QMOAdHandler;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.info.QMOAdInfo;
import com.dalrorex.core.api.utils.LogUtils;

public abstract class BaseAdapterAd {
    protected String TAG = GlobalDefine.TAG_FRONT + "BaseAdapter";
    protected Activity _context;
    protected String _code;
    protected String _id;
    /** the container to show in: the content frame of _context */
    protected ViewGroup _viewgroup;
    protected AdParamInfo _paramInfo = new AdParamInfo();
    /** a show is waiting for the ad */
    protected boolean _waitplay = false;
    protected LoadState _loadstate = LoadState.UnLoad;
    protected String _placementid = "";
    /** time of the last show request, for server-side reward checks */
    protected long _verifyStamp;
    private QMOAdHandler _handler = new QMOAdHandler() {
    };
    private final QMOAdInfo _info = new QMOAdInfo();

    public abstract void Init(Activity context, String id);

    protected abstract void _load();

    protected abstract void _show();

    /** Takes the ad off the screen; an ad that the platform shows on its own screen has nothing to do. */
    protected void _close() {
    }

    public LoadState getLoadState() {
        return _loadstate;
    }

    public void load(AdParamInfo info) {
        _paramInfo = info;
        if (getLoadState() == LoadState.UnLoad) {
            _load();
        }
    }

    public void show(AdParamInfo info, QMOAdHandler handler) {
        _handler = handler;
        show(info);
    }

    public void show(AdParamInfo info) {
        _paramInfo = info;
        _verifyStamp = System.currentTimeMillis();
        _waitplay = true;
        LoadState state = getLoadState();
        if (state == LoadState.Loaded) {
            _show();
        } else if (state == LoadState.UnLoad) {
            _load();
        }
        // Loading: adLoadedAndReady shows it
    }

    public void close(AdParamInfo info) {
        _paramInfo = info;
        _waitplay = false;
        _close();
    }

    protected void _initState() {
        _loadstate = LoadState.UnLoad;
        _waitplay = false;
        _viewgroup = _context.findViewById(android.R.id.content);
        _info.code = _code != null ? _code : _id;
    }

    protected void toLoad() {
        _loadstate = LoadState.Loading;
    }

    /** The shown ad is used up: the next show loads again. */
    protected void toShow() {
        _loadstate = LoadState.UnLoad;
        _waitplay = false;
    }

    protected void toClose() {
        _waitplay = false;
    }

    protected void adLoadedAndReady() {
        LogUtils.i(TAG, "adLoadedAndReady");
        _loadstate = LoadState.Loaded;
        _handler.onAdLoaded(_info);
        // on the main looper, after the adapter's own load callback has run to its end (it may
        // have shown the ad itself)
        new Handler(Looper.getMainLooper()).post(() -> {
            if (_waitplay) {
                _show();
            }
        });
    }

    protected void adLoadedAndReady(String placementid, double ecpm) {
        _placementid = _info.placementid = placementid;
        _info.ecpm = ecpm;
        adLoadedAndReady();
    }

    protected void adLoadFail(String code, String desc, String platformCode, String platformMsg) {
        LogUtils.e(TAG, "adLoadFail: " + code + " " + desc + " (" + platformCode + " " + platformMsg + ")");
        _loadstate = LoadState.UnLoad;
        _waitplay = false;
        _handler.onAdLoadFailed(new AdError(code, desc), _info);
    }

    /** A show failed: while its load was still running, that load failed. */
    protected void adShowFail(String code, String desc, String platformCode, String platformMsg) {
        LogUtils.e(TAG, "adShowFail: " + code + " " + desc + " (" + platformCode + " " + platformMsg + ")");
        boolean loading = _loadstate == LoadState.Loading;
        _loadstate = LoadState.UnLoad;
        _waitplay = false;
        if (loading) {
            _handler.onAdLoadFailed(new AdError(code, desc), _info);
        } else {
            _handler.onAdShowFailed(new AdError(code, desc), _info);
        }
    }

    protected void adStart(String placementid) {
        _placementid = _info.placementid = placementid;
        _handler.onAdShow(_info);
    }

    protected void adStart(String placementid, double ecpm) {
        _info.ecpm = ecpm;
        adStart(placementid);
    }

    protected void adClick() {
        _handler.onAdClicked(_info);
    }

    protected void adEnd() {
        _handler.onAdEnd(_info);
    }

    protected void adClose() {
        _handler.onAdClosed(_info);
    }

    protected void adReward() {
        _handler.onAdReward(_info);
    }

    /** the platform's info of the loaded ad */
    protected void toGetLoadAdInfo(Object info) {
        _info.info = info;
    }

    /** the platform's info of the shown ad */
    protected void toGetAdInfo(Object info) {
        _info.info = info;
    }
}
