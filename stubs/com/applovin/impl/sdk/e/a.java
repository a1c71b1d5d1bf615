/*
 * Stand-in for the ad SDK's task base (the ad SDK is not rebuilt here): a named Runnable that
 * holds the SDK as f.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.p;

public abstract class a implements Runnable {
    public final String tag;
    public final p f;

    public a(String tag, p sdk) {
        this.tag = tag;
        this.f = sdk;
    }
}
