/*
 * Stand-in for the engine's native side that takes IMBannerAdView's ad events. Under Robolectric
 * it replaces the view's native methods (registered in robolectric.properties) and records each
 * event, name and arguments, in order.
 */
package com.ideaworks3d.marmalade;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "IMBannerAdView")
public class ShadowIMBannerAdView {
    public static final List<String> events = new ArrayList<String>();

    @Implementation
    protected void AdRequestCompleted(int adId) {
        events.add("AdRequestCompleted " + adId);
    }

    @Implementation
    protected void AdRequestFailed(int adId, String error) {
        events.add("AdRequestFailed " + adId + " " + error);
    }

    @Implementation
    protected void AdScreenShown(int adId) {
        events.add("AdScreenShown " + adId);
    }

    @Implementation
    protected void AdScreenDismissed(int adId) {
        events.add("AdScreenDismissed " + adId);
    }

    @Implementation
    protected void AdLeaveApplication(int adId) {
        events.add("AdLeaveApplication " + adId);
    }

    @Implementation
    protected void AdInteracted(int adId) {
        events.add("AdInteracted " + adId);
    }
}
