// Stand-in for the TopOn SDK's ATAdStatusInfo (ad service, not served): what a placement has
// cached; the top ad is null when nothing is ready.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
