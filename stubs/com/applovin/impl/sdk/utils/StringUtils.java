/*
 * Stand-in for the ad SDK's string helper (the ad SDK is not rebuilt here).
 */
package com.applovin.impl.sdk.utils;

public class StringUtils {
    /** True for a string with something besides white space. */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
