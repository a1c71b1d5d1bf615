/*
 * Stand-in for the ad SDK's request (the ad SDK is not rebuilt here): URL, backup URL, headers,
 * method, JSON body, whether to follow redirects, the answer for an empty body, and retries; made
 * with the builder a.
 */
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.p;

import org.json.JSONObject;

import java.util.Map;

public class c_2 {
    public String url;
    public String backupUrl;
    public Map<String, String> headers;
    public String method;
    public JSONObject body;
    public boolean followRedirects;
    public Object emptyResponse;
    public int retries;

    public static a a(p sdk) {
        return new a();
    }

    public static class a {
        private final c_2 request = new c_2();

        public a a(String url) {
            request.url = url;
            return this;
        }

        public a c(String backupUrl) {
            request.backupUrl = backupUrl;
            return this;
        }

        public a a(Map<String, String> headers) {
            request.headers = headers;
            return this;
        }

        public a b(String method) {
            request.method = method;
            return this;
        }

        public a a(JSONObject body) {
            request.body = body;
            return this;
        }

        public a d(boolean followRedirects) {
            request.followRedirects = followRedirects;
            return this;
        }

        public a a(Object emptyResponse) {
            request.emptyResponse = emptyResponse;
            return this;
        }

        public a a(int retries) {
            request.retries = retries;
            return this;
        }

        public c_2 a() {
            return request;
        }
    }
}
