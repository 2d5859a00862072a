package com.sydedex.app;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app. ApiClient posts some results on it; fragments register in
 * BaseFragment.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
