// Stand-in for ByteDance's HumeSDK (reads the channel written into a signed APK; not part of
// this build). This build's APK carries no such channel, so getChannel answers "" and
// GameConfigLoader falls back to the gameId.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }

    public static String getVersion() {
        // Fixed here; HumeSDK reports its own version.
        return "stand-in";
    }
}
