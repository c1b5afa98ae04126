/*
 * Loads an ad configuration JSON asset and indexes it by ad platform name. The constructor reads
 * the asset, decodes it as GB2312, passes it through Utils.decrypt when it holds no "{", and
 * stores the "Ad" array in a static field. getTypeList reads that field, so the maps can only be
 * built after it is set. Each map links an entry's "name" to one of its fields. The getters and
 * the review and tag checks read those maps and return null or false when loading failed.
 */
package rentebex.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.utils.Utils;

public class PublicizesConfig {

    private JSONObject _data;

    private Map<String, String> _startClasses;
    private Map<String, String> _initClasses;
    private Map<String, String> _adClasses;
    private Map<String, String> _bannerClasses;
    private Map<String, String> _videoClasses;
    private Map<String, String> _ignoreAdReviewChannels;
    private Map<String, String> _adTags;

    /**
     * Shared by all instances and read by the static getTypeList; each constructor that gets this
     * far replaces it.
     */
    private static JSONArray _array;

    /**
     * Static, so it holds the names from the most recently loaded config, in array order.
     */
    public static String[] adPlatfromNames;

    /**
     * Builds name-to-value pairs from every "Ad" entry that has the given key. Entries without the
     * key are skipped, an entry whose values can't be read as strings is logged and skipped, and a
     * repeated name keeps the later entry's value. Returns an empty map when no array is loaded.
     */
    private static HashMap<String, String> getTypeList(String type) {
        HashMap<String, String> maps = new HashMap<>();
        if (_array != null) {
            for (int i = 0; i < _array.length(); i++) {
                try {
                    JSONObject obj = _array.getJSONObject(i);
                    if (obj.has(type)) {
                        maps.put(obj.getString("name"), obj.getString(type));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return maps;
    }

    public String getZAdClassName(String adPlatfromName, String type) {
        // Routes by type to the matching getter; "init" and "ignoreAdReview" both resolve through
        // the init map, and any other type gives null.
        switch (type){
            case "start":return getStartClassName(adPlatfromName);
            case "video":return getVideoClassName(adPlatfromName);
            case "ad":return getAdClassName(adPlatfromName);
            case "banner":return getBannerClassName(adPlatfromName);
            case "init":
            case "ignoreAdReview":return getInitClassName(adPlatfromName);
        }
        return null;
    }
    public PublicizesConfig(String path) {
        if (_data != null)
            return;
        // The asset is opened through the context held by Utils, so that context must be set
        // before any instance is constructed.
        try (InputStream is = Utils.getContext().getResources().getAssets().open(path)) {
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "GB2312");
            // Text with no opening brace is not parsed as it stands; it is handed to Utils.decrypt
            // first.
            if (json.indexOf("{") == -1)
                json = Utils.decrypt(json);

            _data = new JSONObject(json);
            String adnames = "";
            _array = _data.getJSONArray("Ad");
            for (int i = 0; i < _array.length(); i++) {
                // Each name gets a trailing comma; split drops the trailing empty piece, so names
                // "a" and "b" give {"a", "b"}.
                adnames += _array.getJSONObject(i).getString("name") + ",";
            }
            adPlatfromNames = adnames.split(",");
            /** 广告类名 */
            _startClasses = getTypeList("start");
            _initClasses = getTypeList("init");
            _adClasses = getTypeList("ad");
            _bannerClasses = getTypeList("banner");
            _videoClasses = getTypeList("video");
            _ignoreAdReviewChannels = getTypeList("ignoreAdReview");
            // Keyed and valued by "name", so this map lists every entry name and serves only the
            // membership check in isIncludeADTag.
            _adTags = getTypeList("name");

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStartClassName(String adPlatfromName) {
        if (_startClasses == null)
            return null;
        return _startClasses.get(adPlatfromName);
    }

    public String getAdClassName(String adPlatfromName) {
        if (_adClasses == null)
            return null;
        return _adClasses.get(adPlatfromName);
    }

    public String getInitClassName(String adPlatfromName) {
        if (_initClasses == null)
            return null;
        return _initClasses.get(adPlatfromName);
    }


    public String getBannerClassName(String adPlatfromName) {
        if (_bannerClasses == null)
            return null;
        return _bannerClasses.get(adPlatfromName);
    }

    public String getVideoClassName(String adPlatfromName) {
        if (_videoClasses == null)
            return null;
        return _videoClasses.get(adPlatfromName);
    }

    public Boolean isIgnoreAdReviewPlatfrom(String adPlatfromName) {
        if (_ignoreAdReviewChannels == null)
            return false;
        // A value of "*" matches every channel; otherwise the check is a substring test, so a
        // value "c1,c2" matches channel "c2". A null channel or a platform with no entry gives
        // false.
        String channel = Utils.getChannel();
        String ch = _ignoreAdReviewChannels.get(adPlatfromName);
        if (channel == null || ch == null )
            return false;
        if ("*".equals(ch)){
            return true;
        }
        else if (ch.indexOf(channel) != -1){
            return true;
        }
        return false;
    }

    public Boolean isIncludeADTag(String adTag) {
        if (_adTags == null)
            return false;
        // True only when some "Ad" entry carries this tag as its name.
        if (_adTags.get(adTag) == null)
            return false;
        return true;
    }


}
