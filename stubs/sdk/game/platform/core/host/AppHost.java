// Stand-in for the mini-game platform host's AppHost (the host app that embeds the mpsdk; not
// part of this build): it hands the SDK the running application and keeps the host's cuid.
package sdk.game.platform.core.host;

import android.app.ActivityThread;
import android.content.Context;

public class AppHost {

    private static String hostCuid;

    /**
     * The running application. No caller in this project hands one over, so it is the one the
     * process runs (the same object as ZAppliction once it is created).
     */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }

    public static String getHostCuid() {
        return hostCuid;
    }

    public static void setHostCuid(String cuid) {
        hostCuid = cuid;
    }
}
