// Stand-in for the maker's ad core (com.dalrorex.core, not served): the course of a QMO link ad's
// download (DALROREX.APKLink.downLoadQMOLink), told on the main thread.
package com.dalrorex.core.api.handler;

import com.dalrorex.core.api.error.FailError;

public interface QMOLinkAdDownLoadHandler {
    /** progress from 0 to 1 */
    void onProgress(float progress);

    void onFail(FailError failError);

    void onSuccess();
}
