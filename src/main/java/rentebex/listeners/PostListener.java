/*
 * Network request callbacks: parsed JSON on success, an error string otherwise.
 */
package rentebex.listeners;

import org.json.JSONObject;

/** 网络请求回调 */
public interface PostListener {
    void onSuccess(JSONObject data);

    void onError(String err);
}
