/*
 * Stand-in for the ad SDK's network piece (the ad SDK is not rebuilt here): only its callback
 * type, which gets either a request's answer or its failure.
 */
package com.applovin.impl.sdk.network;

public class b_2 {
    public interface c_2<T> {
        void a(int statusCode, String error, T response);

        void a(T response, int statusCode);
    }
}
