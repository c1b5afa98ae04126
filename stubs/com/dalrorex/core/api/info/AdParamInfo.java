// Stand-in for the maker's ad core (com.dalrorex.core, not served): what a show or load asks for.
package com.dalrorex.core.api.info;

import android.graphics.RectF;

import org.json.JSONObject;

public class AdParamInfo {
    public String serial;
    /**
     * Where the ad goes, as rates (0 to 1) of the screen: left, top, right, bottom. null: the whole
     * width at the bottom, as high as the ad is.
     */
    public RectF layout;
    /** The ad itself, for an adapter with no platform of its own (DeepLink: image, deeplink, downloadurl). */
    public JSONObject extra;
}
