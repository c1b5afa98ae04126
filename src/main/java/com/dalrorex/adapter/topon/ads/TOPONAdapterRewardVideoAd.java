/*
 * Adapts one rewarded video placement to BaseAdapterRewardVideoAd. Init builds an ATRewardVideoAd
 * with this class as its listener, attaches verify extras and starts a Timer that records which
 * network placement ids have been ready. SDK callbacks are forwarded to base-class events, and
 * `_waitplay` decides whether a failure counts as a show failure or a load failure. A group passed
 * to setCustomGroup is held until the next successful load, then sent as a placement custom map
 * together with values from the top ready ad. `loadedMap` is written by both the Timer thread and
 * the callbacks.
 */
package com.dalrorex.adapter.topon.ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterRewardVideoAd;
import com.dalrorex.core.api.ad.enums.LoadState;
import com.dalrorex.core.api.def.GlobalDefine;
import com.dalrorex.core.api.info.RewardCustomGroupInfo;
import com.dalrorex.core.api.utils.LogUtils;
import com.dalrorex.core.api.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TOPONAdapterRewardVideoAd extends BaseAdapterRewardVideoAd implements ATRewardVideoListener, ATAppDownloadListener {
    protected ATRewardVideoAd _ad;
    private RewardCustomGroupInfo _customGroupInfo;
    /**
     * Holds network placement ids that were seen as the top ready ad. Only `true` is ever stored,
     * so the presence of a key is the signal; the concurrent map lets the Timer thread and the
     * callbacks touch it together.
     */
    private Map<String,Boolean> loadedMap = new ConcurrentHashMap<>();
    private Timer _timer;
    /**
     * Flipped before each use in _setCustomGroup, so the values sent are 2, then 1, then 2, and so
     * on.
     */
    private int twice = 1;

    @Override
    public void Init(Activity context, String id) {
        TAG = GlobalDefine.TAG_FRONT + "TOPONAdapterRewardVideoAd(" + id + "):";
        LogUtils.i(TAG, "Init");
        _context = context;
        _code = id;
        // The same instance goes into the base-class field and into this class's own `_ad`, so
        // base code and subclass code drive one SDK object.
        super._ad = _ad = new ATRewardVideoAd(context, id);
        _ad.setAdListener(this);
        _initState();
        // First verify extras carry an empty placement id and the current time;
        // onRewardedVideoAdPlayStart replaces them with real values.
        sendServerVerify("", System.currentTimeMillis());
        _startPlayIdCheck();
    }

    @Override
    public LoadState getLoadState() {
        // Only a Loaded state is checked again against the SDK. If the SDK reports no status or no
        // top ad, the state drops to UnLoad so that callers see the ad as not loaded.
        if (_loadstate.equals(LoadState.Loaded)) {
            ATAdStatusInfo info = _ad.checkAdStatus();
            if (info ==null) {
                LogUtils.i(TAG, "setCustomGroup: info is null");
                 _loadstate = LoadState.UnLoad;
                return _loadstate;
            }
            ATAdInfo adinfo= info.getATTopAdInfo();
            if (adinfo == null) {
                LogUtils.i(TAG, "setCustomGroup: adinfo is null");
                _loadstate = LoadState.UnLoad;
            }
        }
        return _loadstate;
    }

    @Override
    protected void _load() {
        LogUtils.i(TAG, "_load");
        toLoad();
        // Base-class bookkeeping in toLoad runs before the SDK request goes out.
        _ad.load();
    }

    @Override
    protected void _show() {
        LogUtils.i(TAG, "_show" + _code);
        _ad.show(_context);
        toShow();
    }

    // Periodically records the placement ids of loaded ads
    private void _startPlayIdCheck() {
        // A new Init replaces the Timer of the last one.
        if (_timer != null) {
            _timer.cancel();
        }
        _timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                _playIdCheck();
            }
        };
        // The first run is immediate, then every 2000 ms on the Timer's own thread, for as long as
        // the Timer lives.
        _timer.schedule(task, 0, 2000);
    }

    /**
     * Returns quietly while nothing is ready. Otherwise it records the top ad's placement id; the
     * get-then-put is not atomic, but a race only writes `true` twice.
     */
    private void _playIdCheck() {
        ATAdStatusInfo info = _ad.checkAdStatus();
        if (info == null) {
            return;
        }
        ATAdInfo adinfo = info.getATTopAdInfo();
        if (adinfo == null) {
            return;
        }
        String pid = adinfo.getNetworkPlacementId();
        if (loadedMap.get(pid) == null) {
            loadedMap.put(pid, true);
        }
    }

    private void _startIdCheck(String plementId) {
        // Event "998445" is reported only for an id that was never recorded as loaded.
        if (loadedMap.get(plementId) == null) {
            DALROREX.reportEvent("998445", plementId, "");
        }
    }

    //////////////// ATRewardVideoListener start

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        LogUtils.i(TAG, "onRewardedVideoAdFailed:" + adError.getCode());
        // Once a show has been requested, an SDK failure is reported as a show failure; otherwise
        // it is reported as a load failure.
        if (_waitplay) {
            adShowFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        } else {
            adLoadFail("" + adError.getCode(), adError.getDesc(), "" + adError.getPlatformCode(), adError.getPlatformMSG());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        LogUtils.i(TAG, "onRewardedVideoAdLoaded");
        // A pending group is used once and then cleared. Without one, a default
        // RewardCustomGroupInfo still refreshes the custom map for this load.
        if (_customGroupInfo != null) {
            _setCustomGroup(_customGroupInfo);
            _customGroupInfo = null;
        } else {
            _setCustomGroup(new RewardCustomGroupInfo());
        }

        // A load callback without a ready ad triggers an immediate new load; this method sets no
        // limit on the retries.
        if (!_ad.isAdReady()) {
            LogUtils.e(TAG, "onRewardedVideoAdLoaded: load error try1");
            _load();
        } else {
            // These defaults, an empty id and 0.0, reach adLoadedAndReady when the status exists
            // but has no top ad info.
            String placementid ="";
            double ecpm=0.0;
            ATAdStatusInfo info= _ad.checkAdStatus();
            if (info==null) {
                LogUtils.e(TAG, "onRewardedVideoAdLoaded: load error try2");
                _load();
                return;
            }
            ATAdInfo adinfo= info.getATTopAdInfo();
            if (adinfo!=null) {
                placementid = adinfo.getNetworkPlacementId();
                ecpm = adinfo.getEcpm();
            }

            toGetLoadAdInfo(adinfo);
            adLoadedAndReady(placementid, ecpm);
            // Records the id at once instead of waiting up to 2000 ms for the next Timer tick.
            _playIdCheck();
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onRewardedVideoAdPlayStart: "+atAdInfo.getNetworkPlacementId());
        toGetAdInfo(atAdInfo);
        adStart(""+atAdInfo.getNetworkPlacementId(), atAdInfo.getEcpm());
        // Replaces the Init-time extras with the playing placement id and the base-class
        // `_verifyStamp`.
        sendServerVerify(atAdInfo.getNetworkPlacementId(), _verifyStamp);
        _startIdCheck(_placementid);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onRewardedVideoAdPlayClicked");
        adClick();
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onRewardedAdClosed");
        adClose();
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onRewardedVideoAdPlayEnd");
        adEnd();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onRewardedVideoAdPlayFailed");
        // Uses the same `_waitplay` routing as onRewardedVideoAdFailed, here for a failure during
        // playback.
        if (_waitplay) {
            adShowFail(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
        } else {
            adLoadFail(adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        LogUtils.i(TAG, "onReward");
        adReward();
    }

    //////////////// ATRewardVideoListener end

    //////////////// ATAppDownloadListener start

    @Override
    public void onDownloadStart(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {

    }

    //////////////// ATAppDownloadListener end

    @Override
    public void setCustomGroup(RewardCustomGroupInfo rewardVideoCustomGroup) {
        // Only stores the group; reading `.type` and `.scene` here means a null argument throws
        // NullPointerException.
        LogUtils.i(TAG, "setCustomGroup->type: " + rewardVideoCustomGroup.type + " scene: " + rewardVideoCustomGroup.scene);
        // A later call overwrites an earlier one, so only the last group set before a load
        // completes is applied.
        _customGroupInfo = rewardVideoCustomGroup;
    }

    /**
     * Builds the placement custom map from the current top ad and hands it to ATSDK for `_code`.
     * The method returns without changes if the SDK has no status or no top ad.
     */
    private void _setCustomGroup(RewardCustomGroupInfo rewardVideoCustomGroup) {
        LogUtils.i(TAG, "_setCustomGroup->type: " + rewardVideoCustomGroup.type + " scene: " + rewardVideoCustomGroup.scene);

        ATAdStatusInfo info = _ad.checkAdStatus();
        if (info ==null) {
            LogUtils.i(TAG, "setCustomGroup: info is null");
            return;
        }
        ATAdInfo adinfo= info.getATTopAdInfo();
        if (adinfo==null) {
            LogUtils.i(TAG, "setCustomGroup: adinfo is null");
            return;
        }
        Log.i(TAG,"topon adinfo: \n" + adinfo.toString());
        double ecpm = adinfo.getEcpm();
        // Falls back to 3 when no UMS config exists; otherwise the type comes from the config's
        // ecpm mapping.
        int type = 3;
        if (DALROREX.UMSConfig.getConfig() != null) {
            type = DALROREX.UMSConfig.getConfig().getCustomGroupInfo().getTypeByEcpm(ecpm);
        }

        String date = TimeUtils.getMMDD(DALROREX.Account.getAccountCreatTime());
        // Alternates between 1 and 2 on each call
        twice = (twice ==1? 2: 1);
        // The result is 1 only for the exact, case-sensitive scene "gold"; a null scene gives 0
        // because equals is called on the literal.
        int gold = ("gold".equals(rewardVideoCustomGroup.scene)? 1: 0);
        String channel = adinfo.getAdNetworkType();
        String placementid = adinfo.getNetworkPlacementId();

        Map<String, Object> customMap = new HashMap<>();
        // Numbers are stored as strings: type 3 becomes "3", and twice 2 becomes "2".
        customMap.put("type", "" + type);
        customMap.put("date", "" + date);
        customMap.put("gold", "" + gold);
        customMap.put("twice", "" + twice);
        customMap.put("channel", channel);
        customMap.put("placementid", placementid);
        ATSDK.initPlacementCustomMap(_code, customMap);
        LogUtils.i(TAG, "setCustomGroup: type: " + type
                + " ecpm: " + ecpm + " date: " +date
                + " gold: " + gold + " twice: " + twice
                + " channel: " + channel
                + " placementid: " + placementid);
    }

    /**
     * Wraps the user, game, placement and stamp into a JSON string under "user_custom_data" and
     * sets it, with "user_id", as the ad's local extra.
     */
    private void sendServerVerify(String placementid, long verfiyStamp) {
        String userid = DALROREX.Account.getOpenIdOrUUId();
        String gameid = DALROREX.getGameId();
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", userid);//userId
        JSONObject info = new JSONObject();
        try {
            info.put("gameId", gameid);
            info.put("userId", userid);
            info.put("param1", placementid);
            info.put("param2", "");
            // The stamp is sent as a decimal string: 1700 becomes "1700".
            info.put("param3", "" + verfiyStamp);
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever fields were already put are still
            // sent.
            e.printStackTrace();
        }
        localMap.put("user_custom_data", info.toString());//userExt
        _ad.setLocalExtra(localMap);
        LogUtils.i(TAG, "sendServerVerify: " + info.toString());
    }
}
