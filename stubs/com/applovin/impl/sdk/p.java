/*
 * Stand-in for the ad SDK's core object (the ad SDK is not rebuilt here): holds its settings,
 * the cuid and two random tokens it makes once, the last status code, and a task manager that
 * runs tasks as they are handed to it.
 */
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.c.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class p {
    public static class TaskManager {
        /**
         * Runs the task at once on the calling thread, unlike the ad SDK's task manager, which
         * queues tasks on its own worker threads.
         */
        public void a(com.applovin.impl.sdk.e.a task) {
            task.run();
        }
    }

    private final Map<b_2<?>, Object> settings;
    private final String cuid = UUID.randomUUID().toString();
    private final String compassRandomToken = UUID.randomUUID().toString();
    private final String randomToken = UUID.randomUUID().toString();
    private final TaskManager taskManager = new TaskManager();
    /** The status code the last request reported. */
    public int lastStatusCode;

    /** settings overrides the keys' defaults. */
    public p(Map<b_2<?>, Object> settings) {
        this.settings = new HashMap<>(settings);
    }

    @SuppressWarnings("unchecked")
    public <T> T a(b_2<T> setting) {
        return settings.containsKey(setting) ? (T) settings.get(setting) : setting.defaultValue;
    }

    public String o() {
        return cuid;
    }

    public String p() {
        return compassRandomToken;
    }

    public String q() {
        return randomToken;
    }

    public TaskManager M() {
        return taskManager;
    }
}
