/*
 * Reads a list of store package names from an asset file once, at construction. It then sends each
 * app download request to the first usable store, or falls back to a direct apk download. The list
 * order sets store priority. A missing or malformed asset leaves the list empty, so every request
 * goes straight to the fallback.
 */
package rentebex.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 应用商店：资源文件是应用商店包名的 JSON 数组
 */
public class AppStoreHandler {
    private ArrayList<String> _stores = new ArrayList<>();

    public AppStoreHandler(String path) {
        try {
            InputStream in = Utils.getContext().getResources().getAssets().open(path);
            // The buffer is sized by available() and decoded as UTF-8 before the JSON is parsed.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            JSONArray array = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                _stores.add(array.getString(i));
            }
        } catch (Exception e) {
            ZLog.error("读取应用商店列表失败：" + path);
        }
    }

    /**
     * The first installed store in list order opens the app's page; a store that cannot is
     * passed over. With none, the apk is downloaded from url.
     */
    public void downloadApp(String pkg, String url) {
        for (String store : _stores) {
            if (Utils.cheakApp(store)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                intent.setPackage(store);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only then.
                if (!(Utils.getContext() instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    Utils.getContext().startActivity(intent);
                    ZLog.log("应用商店[" + store + "]打开：" + pkg);
                    // Returning here ends the loop after the first store that opened. A start that
                    // throws falls through to the next store.
                    return;
                } catch (ActivityNotFoundException e) {
                    ZLog.warring("应用商店[" + store + "]无法打开：" + pkg);
                }
            }
        }
        Utils.donwloadApk(url);
    }
}
