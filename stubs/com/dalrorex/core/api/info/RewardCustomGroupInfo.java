// Stand-in for the maker's ad core (com.dalrorex.core, not served): the custom group a reward video
// adapter tags its next load with (setCustomGroup).
package com.dalrorex.core.api.info;

public class RewardCustomGroupInfo {
    public int type;
    /** "gold" for a reward of gold */
    public String scene;
}
