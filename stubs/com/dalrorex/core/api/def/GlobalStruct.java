// Stand-in for the maker's ad core (com.dalrorex.core, not served): what it was started with
// (DALROREX.init): the activity the ads show on and the game id.
package com.dalrorex.core.api.def;

import android.app.Activity;

public class GlobalStruct {
    public static Activity activity;
    public static String gameId;
}
