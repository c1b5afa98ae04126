// Stand-in for the maker's ad core's own data (com.dalrorex.core, its server config, not served):
// the TopOn app keys and the placement ids of the TOPON adapters (the TopOn stand-in's inventory
// holds the same ids), the ecpm groups of its UMS config and the apps of the QMO suggest list.
package com.dalrorex.core;

import com.talretia.game.mpsdk.base.Ad;

import java.util.ArrayList;
import java.util.List;

public class CoreData {
    public static final String TOPON_APPID = "a64e0c1a000001";
    public static final String TOPON_APPKEY = "standin0appkey0000000000000000001";

    public static final String REWARD_VIDEO = "b64e0c1a0r0001";
    public static final String INTERSTITIAL = "b64e0c1a0i0001";
    public static final String BANNER = "b64e0c1a0b0001";
    public static final String SPLASH = "b64e0c1a0s0001";

    /** UMS custom groups: an ecpm at least GROUP_ECPM[i] is of type GROUP_TYPE[i] (first match) */
    public static final double[] GROUP_ECPM = {30, 10, 0};
    public static final int[] GROUP_TYPE = {1, 2, 3};

    /** the QMO suggest list, in its order */
    public static final List<Ad> SUGGEST = new ArrayList<>();

    static {
        SUGGEST.add(app("qmo1001", "com.example.qmo.fruit", "水果消消乐", "https://cdn.example.com/qmo/fruit_banner.png", "https://cdn.example.com/qmo/fruit.apk"));
        SUGGEST.add(app("qmo1002", "com.example.qmo.chess", "欢乐象棋", "https://cdn.example.com/qmo/chess_banner.png", "https://cdn.example.com/qmo/chess.apk"));
        SUGGEST.add(app("qmo1003", "com.example.qmo.farm", "开心农场", "https://cdn.example.com/qmo/farm_banner.png", "https://cdn.example.com/qmo/farm.apk"));
    }

    private static Ad app(String adid, String appId, String title, String banner, String downloadUrl) {
        Ad ad = new Ad();
        ad.adid = adid;
        ad.appId = appId;
        ad.title = title;
        ad.banner = banner;
        ad.downloadUrl = downloadUrl;
        return ad;
    }
}
