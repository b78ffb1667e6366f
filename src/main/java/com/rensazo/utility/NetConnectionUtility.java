/*
 * Holds one Context and answers whether the network is up by passing that context to
 * ConnectionCheck.isNetworkAvailable.
 */
package com.rensazo.utility;

import android.content.Context;

/**
 * Network state for one context.
 */
public class NetConnectionUtility {
    private final Context context;

    public NetConnectionUtility(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return ConnectionCheck.isNetworkAvailable(context);
    }
}
