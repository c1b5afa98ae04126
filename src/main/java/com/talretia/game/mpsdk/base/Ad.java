/*
 * Plain data holder for one suggested app; the getters only return the public fields, which stay
 * null until something assigns them, and nothing here checks their values.
 */
package com.talretia.game.mpsdk.base;

/**
 * One app of the QMO suggest list (DALROREX.APKLink): its banner image, package name, download
 * address and title. Fields are public, like AdAppInfo's.
 */
public class Ad {
    public String adid;
    /** the app's package name */
    public String appId;
    public String title;
    public String banner;
    public String downloadUrl;

    public String getAdid() {
        return adid;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
