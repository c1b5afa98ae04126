// Stand-in for the maker's ad core (com.dalrorex.core, not served): the event ids handed to
// DALROREX.reportEvent.
package com.dalrorex.core.api.def;

public class ReportDef {
    public static final String REPORT_DOWNLOAD_START = "download_start";
    public static final String REPORT_DOWNLOAD_FAIL = "download_fail";
    public static final String REPORT_DOWNLOAD_END = "download_end";
}
