// Stand-in for the maker's ad core (com.dalrorex.core, not served): why a QMO link download failed.
package com.dalrorex.core.api.error;

public class FailError {
    public int code;
    public String msg;

    public FailError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
