// Stand-in for the TopOn SDK's ATSDK (ad service, not served): init, the custom maps and the
// detection listener. Loads in the other stand-in classes fail until init has run.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ATSDK {
    static boolean inited = false;
    private static final String did = UUID.randomUUID().toString();
    private static Map<String, Object> customMap = new HashMap<>();
    private static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        // Only sets the flag; the arguments are ignored, while the SDK uses the app id and key.
        inited = true;
    }

    /**
     * Empty here; the SDK turns its debug logging on or off.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static String getSDKVersionName() {
        return "stand-in 1.0";
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = new HashMap<>(map);
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> map) {
        placementCustomMaps.put(placementId, new HashMap<>(map));
    }

    /**
     * The device check answers on the main looper: the device id once init has run, else an error.
     */
    public static void setDetectionListener(final ATDetectionResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (inited) {
                    callback.onSucess(did);
                } else {
                    callback.onError("SDK not initialized");
                }
            }
        });
    }

    /** The stand-in's own reader (not in the SDK's API): the map initPlacementCustomMap set, or null. */
    public static Map<String, Object> getPlacementCustomMap(String placementId) {
        return placementCustomMaps.get(placementId);
    }
}
