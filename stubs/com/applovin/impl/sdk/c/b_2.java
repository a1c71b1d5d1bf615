/*
 * Stand-in for the ad SDK's setting keys (the ad SDK is not rebuilt here): each key has a name
 * and a default value, which p.a(key) gives unless the SDK was made with another.
 */
package com.applovin.impl.sdk.c;

public class b_2<T> {
    /** Whether the token request body carries the cuid. */
    public static final b_2<Boolean> dK = new b_2<>("send_cuid", Boolean.TRUE);
    /** Whether it carries compass_random_token. */
    public static final b_2<Boolean> dM = new b_2<>("send_compass_random_token", Boolean.TRUE);
    /** Whether it carries applovin_random_token. */
    public static final b_2<Boolean> dO = new b_2<>("send_applovin_random_token", Boolean.TRUE);
    /** Whether the token request follows redirects. */
    public static final b_2<Boolean> fl = new b_2<>("follow_redirects", Boolean.TRUE);
    /** Connect and read timeout of a network task, in milliseconds. */
    public static final b_2<Integer> bg = new b_2<>("timeout_millis", 10000);
    /** Pause before a network task's retry, in milliseconds. */
    public static final b_2<Integer> bh = new b_2<>("retry_delay_millis", 1000);
    /** Base of the endpoints' URLs; this machine unless set otherwise. */
    public static final b_2<String> API_BASE_URL = new b_2<>("api_base_url", "http://localhost:8080/");
    /** Base of the endpoints' backup URLs. */
    public static final b_2<String> BACKUP_BASE_URL = new b_2<>("backup_base_url", "http://localhost:8081/");

    public final String name;
    public final T defaultValue;

    public b_2(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
