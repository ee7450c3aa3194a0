/*
 * Stand-in for the engine's native side that takes IMInterstitialAdView's ad events. Under
 * Robolectric it replaces the view's native methods (registered in robolectric.properties) and
 * records each event, name and arguments, in order.
 */
package com.ideaworks3d.marmalade;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "IMInterstitialAdView")
public class ShadowIMInterstitialAdView {
    public static final List<String> events = new ArrayList<String>();

    @Implementation
    protected void IntRequestCompleted() {
        events.add("IntRequestCompleted");
    }

    @Implementation
    protected void IntRequestFailed(String error) {
        events.add("IntRequestFailed " + error);
    }

    @Implementation
    protected void IntScreenShown() {
        events.add("IntScreenShown");
    }

    @Implementation
    protected void IntScreenDismissed() {
        events.add("IntScreenDismissed");
    }

    @Implementation
    protected void IntLeaveApplication() {
        events.add("IntLeaveApplication");
    }

    @Implementation
    protected void IntAdInteracted() {
        events.add("IntAdInteracted");
    }
}
