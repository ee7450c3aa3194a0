/*
 * Stand-in for the ad service's analytics, which is not here. It records each call, with its
 * arguments, in order; nothing goes to the network.
 */
package com.inmobi.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InMobiAnalytics {
    /**
     * The list is static and never cleared in this stub, so calls from earlier runs stay in it
     * until a caller clears it.
     */
    public static final List<String> calls = new ArrayList<String>();

    public static void startSessionManually() {
        calls.add("startSessionManually");
    }

    public static void startSessionManually(Map<String, String> params) {
        calls.add("startSessionManually " + params);
    }

    public static void beginSection(String section) {
        calls.add("beginSection " + section);
    }

    public static void beginSection(String section, Map<String, String> params) {
        calls.add("beginSection " + section + " " + params);
    }

    public static void endSection(String section) {
        calls.add("endSection " + section);
    }

    public static void endSection(String section, Map<String, String> params) {
        calls.add("endSection " + section + " " + params);
    }

    public static void tagEvent(String event) {
        calls.add("tagEvent " + event);
    }

    public static void tagEvent(String event, Map<String, String> params) {
        calls.add("tagEvent " + event + " " + params);
    }

    public static void endSessionManually() {
        calls.add("endSessionManually");
    }

    public static void endSessionManually(Map<String, String> params) {
        calls.add("endSessionManually " + params);
    }
}
