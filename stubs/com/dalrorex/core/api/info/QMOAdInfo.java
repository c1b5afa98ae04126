// Stand-in for the maker's ad core (com.dalrorex.core, not served): the ad an event is about.
package com.dalrorex.core.api.info;

public class QMOAdInfo {
    /** the adapter's placement id */
    public String code;
    /** the network placement id the platform filled it from */
    public String placementid;
    public double ecpm;
    /** the platform's own ad info */
    public Object info;
}
