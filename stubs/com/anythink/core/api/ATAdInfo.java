// Stand-in for the TopOn SDK's ATAdInfo (ad service, not served): the network offer behind a
// loaded ad.
package com.anythink.core.api;

public class ATAdInfo {
    private final String networkPlacementId;
    private final double ecpm;
    private final String adNetworkType;
    private final String adsourceId;

    public ATAdInfo(String networkPlacementId, double ecpm, String adNetworkType, String adsourceId) {
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
        this.adNetworkType = adNetworkType;
        this.adsourceId = adsourceId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getAdNetworkType() {
        return adNetworkType;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkPlacementId=" + networkPlacementId + ", ecpm=" + ecpm
                + ", adNetworkType=" + adNetworkType + ", adsourceId=" + adsourceId + "}";
    }
}
