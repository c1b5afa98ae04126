/*
 * Holds one ad record as public fields with plain getters and setters, so code may read or write
 * the fields either way, and toString prints every field. Nothing checks or links the values. A
 * new object has null strings, click false, zero times and zero ecpm until they are set.
 */
package com.talretia.game.mpsdk.base;

public class AdAppInfo {
    public String mainAdPosition;
    public String subAdPosition;
    public String platform;
    public String sceneCode;
    public boolean click;
    /**
     * Stored as a raw long with no unit fixed here, and nothing checks that it comes before
     * endTime.
     */
    public long startTime;
    public long endTime;
    // deepLink 参数
    public String pkgName;
    public String appName;
    public String icon;
    public String downloadUrl;
    // moBid 参数
    public String adInfo;
    // taurus_ad 参数
    public String description;
    // 通用参数
    public double ecpm;

    public String getMainAdPosition() {
        return mainAdPosition;
    }

    public void setMainAdPosition(String mainAdPosition) {
        this.mainAdPosition = mainAdPosition;
    }

    public String getSubAdPosition() {
        return subAdPosition;
    }

    public void setSubAdPosition(String subAdPosition) {
        this.subAdPosition = subAdPosition;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * The boolean getter uses the is prefix, the bean naming for boolean properties.
     */
    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * Lists all fourteen fields in declaration order inside AdAppInfo{...}, as name=value pairs.
     */
    @Override
    public String toString() {
        // Concatenation turns unset strings into the text null. ecpm is quoted like a string, so a
        // new object shows ecpm='0.0'.
        return "AdAppInfo{" +
                "mainAdPosition='" + mainAdPosition + '\'' +
                ", subAdPosition='" + subAdPosition + '\'' +
                ", platform='" + platform + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", click=" + click +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", pkgName='" + pkgName + '\'' +
                ", appName='" + appName + '\'' +
                ", icon='" + icon + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", adInfo='" + adInfo + '\'' +
                ", description='" + description + '\'' +
                ", ecpm='" + ecpm + '\'' +
                '}';
    }
}
