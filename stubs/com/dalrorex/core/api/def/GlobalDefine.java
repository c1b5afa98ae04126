// Stand-in for the maker's ad core (com.dalrorex.core, not served): its fixed names.
package com.dalrorex.core.api.def;

public class GlobalDefine {
    /** Front part of every log tag of the core and its adapters */
    public static final String TAG_FRONT = "DALROREX-";
}
