// Stand-in for androidx.multidex (an AAR not on this build's class path). From API 21 on ART loads
// every dex file itself, so install has nothing to do.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
