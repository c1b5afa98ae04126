/*
 * Reads the game settings from a bundled JSON asset once and caches them in a static field that
 * every getter goes through. The channel comes from HumeSDK when it returns one, otherwise from
 * gameId. If the asset is missing or unparsable, null is returned and nothing is cached, so each
 * later call tries the read again.
 */
package ad.info.parse.for_;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.game.platform.core.host.AppHost;
import sdk.game.platform.core.host.model.bean.GameConfig;

public class GameConfigLoader {

    /**
     * Stays null until a parse succeeds, then is returned unchanged by every later call.
     */
    public static GameConfig cachedConfig;

    public static String getChannel() {
        // Calls loadConfig twice; with a cached config both calls return the same object, and
        // without one each call re-reads the asset.
        return loadConfig() == null ? "" : loadConfig().channel;
    }

    public static String getGamePath() {
        return loadConfig() == null ? "" : loadConfig().gamePath;
    }

    public static String getGameId() {
        return loadConfig() == null ? "" : loadConfig().gameId;
    }

    public static GameConfig loadConfig() {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        final Context context = AppHost.getContext();

        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        String line;

        JSONObject json = null;
        // The reader is closed by try-with-resources even when reading or parsing throws.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open("com.ymo.mpsdk.config.json"), "utf-8"))) {

            while ((line = br.readLine()) != null) {
                // Lines are trimmed and joined with no separator, so indentation and line breaks
                // are dropped before parsing.
                builder.append(line.trim());
            }
            json = new JSONObject(builder.toString());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning here leaves cachedConfig null.
        if (json == null) return null;
        Log.i(GameConfigLoader.class.getSimpleName(), json.toString());
        // read channel from HumeSDK
        String tempChannel = "";
        try {
            // Any failure is swallowed, leaving the channel as "".
            tempChannel = HumeSDK.getChannel(context);
            SdkLogger.log("common", "humesdk==>channel:" + tempChannel + " , v:" + HumeSDK.getVersion());
        } catch (Exception | Error e) {

        }

        cachedConfig = new GameConfig();

        String parentid = "";
        String gamePath = "";
        String wxAppId = "";
        String aliAppId = "";
        String buglyAppId = "";
        String pftype = "";
        String openstatus = "0";
        String pf = "";
        String fcu = "";

        try {
            parentid = json.optString("gameId");
            gamePath = json.optString("gamePath");

            wxAppId = json.optString("wxAppId");
            aliAppId = json.optString("alipayAppId");
            buglyAppId = json.optString("buglyAppId");
            pftype = json.optString("actReportPFType");
            pf = json.optString("actReportPF");
            fcu = json.optString("forceConfigUrl");
            // optString returns "" for a missing key, so the "0" default is replaced by "" when
            // openStatus is absent.
            openstatus = json.optString("openStatus");

            //计算channel 如果HumeSDK有就用HumeSDK的，没有则使用gameId
            if (tempChannel == null || tempChannel.isEmpty()) {
                // Example: HumeSDK gives "" and gameId is "1001", so the channel becomes "1001".
                tempChannel = parentid;
            }
            // 添加一个key保存parentid
            json.put("parentGameId", parentid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cachedConfig.channel = tempChannel;
        cachedConfig.gamePath = gamePath;
        cachedConfig.wxAppId = wxAppId;
        cachedConfig.alipayAppId = aliAppId;
        cachedConfig.buglyAppId = buglyAppId;
        cachedConfig.forceConfigUrl = fcu;
        cachedConfig.actReportPfType = pftype;
        cachedConfig.actReportPf = pf;
        cachedConfig.configJson = json;
        cachedConfig.gameId = parentid;
        cachedConfig.openStatus = openstatus;
        return cachedConfig;
    }
}
