// Stand-in for the TopOn SDK's ad service (not served): the stand-in's own small inventory of
// placements, each of one format; the ad classes load from it and answer on the main looper.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ATInventory {
    public static class Entry {
        public final String format;
        public final ATAdInfo info;
        public final String title;
        public final String text;

        Entry(String format, ATAdInfo info, String title, String text) {
            this.format = format;
            this.info = info;
            this.title = title;
            this.text = text;
        }
    }

    private static final Map<String, Entry> entries = new HashMap<>();

    static {
        add("b64e0c1a0r0001", "rewardvideo", "945000001", 32.5, "看视频领奖励", "完整观看即可获得奖励");
        add("b64e0c1a0i0001", "interstitial", "945000002", 12.0, "精选好游戏", "点击了解更多");
        add("b64e0c1a0f0001", "fullvideo", "945000003", 18.0, "全屏视频", "精彩视频马上开始");
        add("b64e0c1a0b0001", "banner", "945000004", 3.5, "今日推荐", "热门游戏免费玩");
        add("b64e0c1a0s0001", "splash", "945000005", 20.0, "开屏推荐", "欢迎回来");
        add("b64e0c1a0n0001", "native", "945000006", 8.0, "原生推荐", "一款好玩的休闲游戏");
    }

    private static void add(String placementId, String format, String networkPlacementId, double ecpm, String title, String text) {
        entries.put(placementId, new Entry(format, new ATAdInfo(networkPlacementId, ecpm, "Network", "1" + networkPlacementId), title, text));
    }

    /**
     * The placement's offer when ATSDK.init has run and the id is in the inventory with one of
     * the given formats, else null.
     */
    public static Entry find(String placementId, String... formats) {
        Entry entry = entries.get(placementId);
        if (!ATSDK.inited || entry == null) {
            return null;
        }
        for (String format : formats) {
            if (format.equals(entry.format)) {
                return entry;
            }
        }
        return null;
    }

    /** Why find gave null for this placement id. */
    public static AdError loadError(String placementId) {
        if (!ATSDK.inited) {
            return new AdError("2001", "SDK not initialized, load failed", "", "");
        }
        return new AdError("4001", "No fill, load failed: " + placementId, "", "");
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
