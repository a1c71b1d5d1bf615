/*
 * Stand-in for the ad SDK's network task (the ad SDK is not rebuilt here): sends its request with
 * HttpURLConnection, retrying on the backup URL, and hands a 2xx JSON answer to a(T, int) and
 * anything else to a(int, String, T).
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.p;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class u<T> extends a {
    public final c_2 request;
    private b_2<Integer> timeoutSetting = b_2.bg;
    private b_2<Integer> retryDelaySetting = b_2.bh;

    public u(c_2 request, p sdk) {
        super("NetworkTask", sdk);
        this.request = request;
    }

    public abstract void a(int statusCode, String error, T response);

    public abstract void a(T response, int statusCode);

    /** The setting that holds the timeout. */
    public void a(b_2<Integer> timeoutSetting) {
        this.timeoutSetting = timeoutSetting;
    }

    /** The setting that holds the pause before a retry. */
    public void b(b_2<Integer> retryDelaySetting) {
        this.retryDelaySetting = retryDelaySetting;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        int statusCode = -1;
        String error = null;
        for (int attempt = 0; attempt <= request.retries; attempt++) {
            String url = attempt > 0 && request.backupUrl != null ? request.backupUrl : request.url;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(f.a(timeoutSetting));
                connection.setReadTimeout(f.a(timeoutSetting));
                connection.setInstanceFollowRedirects(request.followRedirects);
                connection.setRequestMethod(request.method);
                if (request.headers != null) {
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (request.body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                statusCode = connection.getResponseCode();
                if (statusCode >= 200 && statusCode < 300) {
                    String body = read(connection.getInputStream());
                    a(body.isEmpty() ? (T) request.emptyResponse : (T) new JSONObject(body), statusCode);
                    return;
                }
                error = connection.getResponseMessage();
                connection.disconnect();
            } catch (Exception e) {
                error = e.toString();
            }
            if (attempt < request.retries) {
                try {
                    Thread.sleep(f.a(retryDelaySetting));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        a(statusCode, error, null);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
