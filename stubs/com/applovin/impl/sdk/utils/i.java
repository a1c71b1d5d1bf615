/*
 * Stand-in for the ad SDK's endpoint helper (the ad SDK is not rebuilt here): endpoint URLs from
 * the base-URL settings, the request headers, and the last status code.
 */
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.p;

import java.util.HashMap;
import java.util.Map;

public class i {
    public static String a(String endpoint, p sdk) {
        return sdk.a(b_2.API_BASE_URL) + endpoint;
    }

    public static String b(String endpoint, p sdk) {
        return sdk.a(b_2.BACKUP_BASE_URL) + endpoint;
    }

    public static Map<String, String> e(p sdk) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        return headers;
    }

    public static void a(int statusCode, p sdk) {
        sdk.lastStatusCode = statusCode;
    }
}
