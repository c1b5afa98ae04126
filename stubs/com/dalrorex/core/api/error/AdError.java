// Stand-in for the maker's ad core (com.dalrorex.core, not served): an ad's load or show failure
// as the core hands it to its handlers, with the platform's code and description.
package com.dalrorex.core.api.error;

public class AdError {
    public String code;
    public String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
