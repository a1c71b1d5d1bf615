/*
 * Tests TokenRequest, a subclass of y, against a plain map of settings and a local HTTP server.
 * The first test checks which fields the body from i() carries as the settings and the cuid
 * change. The second posts that body to a loopback server and checks both callback outcomes, then
 * the status that a(int) is expected to record. The only state shared with the cleanup method is
 * server.
 */
package com.applovin.impl.sdk.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.p;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class yTest {
    /**
     * Only the second test creates a server; the After method stops it.
     */
    private HttpServer server;

    /** A token request as the SDK's subclasses make them. */
    static class TokenRequest extends y {
        /**
         * This value is returned by a(). The second test uses "token" and "broken" to choose
         * between the server's two answers.
         */
        final String endpoint;

        TokenRequest(String endpoint, p sdk) {
            super("TokenRequest", sdk);
            this.endpoint = endpoint;
        }

        @Override
        public void a(JSONObject body) {
            // Both body checks expect this sdk_key to be present, even when the other fields are
            // switched off.
            com.applovin.impl.sdk.utils.JsonUtils.putString(body, "sdk_key", "key");
        }

        @Override
        public String a() {
            return endpoint;
        }

        @Override
        public int h() {
            return 0;
        }

        @Override
        public void run() {
        }
    }

    private static p sdk(Map<b_2<?>, Object> settings, String cuid) {
        // An anonymous subclass of p built from the given settings map, whose o() returns the cuid
        // fixed for the test.
        return new p(settings) {
            @Override
            public String o() {
                return cuid;
            }
        };
    }

    @After
    public void stop() {
        if (server != null) {
            // A delay of 0 stops the server at once. The null check covers the test that never
            // starts one.
            server.stop(0);
        }
    }

    @Test
    public void bodyHoldsEachTokenItsSettingAllows() {
        // With an empty settings map, the test expects the cuid and both random tokens in the
        // body.
        p sdk = sdk(new HashMap<>(), "cuid-1");
        JSONObject body = new TokenRequest("token", sdk).i();
        assertEquals("cuid-1", body.optString("cuid"));
        assertEquals(sdk.p(), body.optString("compass_random_token"));
        assertEquals(sdk.q(), body.optString("applovin_random_token"));
        assertEquals("key", body.optString("sdk_key"));

        Map<b_2<?>, Object> off = new HashMap<>();
        // With these three settings false, the test expects none of the three fields, while
        // sdk_key stays.
        off.put(b_2.dK, false);
        off.put(b_2.dM, false);
        off.put(b_2.dO, false);
        body = new TokenRequest("token", sdk(off, "cuid-1")).i();
        assertFalse(body.has("cuid") || body.has("compass_random_token") || body.has("applovin_random_token"));
        assertEquals("key", body.optString("sdk_key"));

        // A cuid made only of a space is expected to leave the cuid field out.
        assertFalse(new TokenRequest("token", sdk(new HashMap<>(), " ")).i().has("cuid"));
    }

    @Test
    public void postReachesTheServerAndBothOutcomesTheCallback() throws Exception {
        StringBuilder received = new StringBuilder();
        // Port 0 lets the system pick a free port, and the loopback address keeps the server on
        // this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                // The method and body are written into one string, so a single assertion can check
                // both.
                received.append(exchange.getRequestMethod()).append(' ').append(bytes.toString(StandardCharsets.UTF_8.name()));
            }
            // Only the path /token is answered with 200; any other path gets 500 with the same
            // JSON body.
            boolean ok = exchange.getRequestURI().getPath().equals("/token");
            byte[] answer = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        Map<b_2<?>, Object> settings = new HashMap<>();
        // The base URL points at the test server, so the 200 answer depends on the request
        // reaching /token there.
        settings.put(b_2.API_BASE_URL, "http://localhost:" + server.getAddress().getPort() + "/");
        p sdk = sdk(settings, "cuid-1");
        // The three slots hold the kind of outcome, the status code and the response, and each
        // call overwrites them.
        Object[] outcome = new Object[3];
        com.applovin.impl.sdk.network.b_2.c_2<JSONObject> callback = new com.applovin.impl.sdk.network.b_2.c_2<JSONObject>() {
            @Override
            public void a(int statusCode, String error, JSONObject response) {
                outcome[0] = "failure";
                outcome[1] = statusCode;
                outcome[2] = response;
            }

            @Override
            public void a(JSONObject response, int statusCode) {
                outcome[0] = "success";
                outcome[1] = statusCode;
                outcome[2] = response;
            }
        };

        TokenRequest request = new TokenRequest("token", sdk);
        JSONObject payload = request.i();
        request.a(payload, callback);
        // These checks run straight after the call, so the test relies on the exchange having
        // finished before the call returns.
        assertEquals("POST " + payload, received.toString());
        assertEquals("success", outcome[0]);
        assertEquals(200, outcome[1]);
        assertEquals("ok", ((JSONObject) outcome[2]).getString("status"));

        new TokenRequest("broken", sdk).a(payload, callback);
        assertEquals("failure", outcome[0]);
        assertEquals(500, outcome[1]);
        // The failure path is expected to hand over a null response, even though the server sent a
        // JSON body.
        assertNull(outcome[2]);

        // a(int) is expected to store its status code in the sdk's lastStatusCode field.
        request.a(500);
        assertEquals(500, sdk.lastStatusCode);
    }
}
