/*
 * Resolves one persistent device ID: the host's value wins and is saved to the "MPSDKCUUID"
 * preference; otherwise the saved value or a new random one is used and pushed back to the host.
 */
package ad.info.parse.for_;

import android.text.TextUtils;

import java.util.UUID;

import sdk.game.platform.core.host.AppHost;

/**
 * cuid  供应者
 */

public class CuidProvider {

    public static CuidProvider instance = new CuidProvider();

    /**
     * 获取cuid  优先获取融合cuid 其次本地生成
     */
    public static String getCuid() {
        String uid = "";
        try {
            uid = AppHost.getHostCuid();
            if (!TextUtils.isEmpty(uid)) {
                SdkLogger.log("common", "crrent cuid1 = " + uid);
                // 存储到本地
                Storage.PrefsStore.INSTANCE.prefs.put("MPSDKCUUID", uid);
                return uid;
            }
            //read from file
            uid = Storage.PrefsStore.INSTANCE.prefs.get("MPSDKCUUID", "").toString();
            if (TextUtils.isEmpty(uid)) {
                // A dash-free random UUID is 32 hex characters.
                uid = UUID.randomUUID().toString().replace("-", "");
                Storage.PrefsStore.INSTANCE.prefs.put("MPSDKCUUID", uid);
            }
            //reset host cuid with local cuid
            AppHost.setHostCuid(uid);
        } catch (Exception | Error e) {

        }

        // 仍然为空则本地生成并保存
        if (TextUtils.isEmpty(uid)) {
            // Reached when an exception or error stopped the block above before uid was set, so a
            // fresh ID is still generated and saved, though not pushed to the host.
            uid = UUID.randomUUID().toString().replace("-", "");
            Storage.PrefsStore.INSTANCE.prefs.put("MPSDKCUUID", uid);
        }
        SdkLogger.log("common", "crrent cuid2 = " + uid);
        return uid;
    }
}
