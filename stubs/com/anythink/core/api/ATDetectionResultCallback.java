// Stand-in for the TopOn SDK's ATDetectionResultCallback (ad service, not served): the answer of
// the device check that ATSDK.setDetectionListener registers.
package com.anythink.core.api;

public interface ATDetectionResultCallback {
    void onSucess(String requestId);

    void onError(String errorMsg);
}
