// Stand-in for the maker's ad core (com.dalrorex.core, not served): an adapter's load state.
package com.dalrorex.core.api.ad.enums;

public enum LoadState {
    UnLoad, Loading, Loaded
}
