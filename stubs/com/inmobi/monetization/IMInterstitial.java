/*
 * Stand-in for the ad service's interstitial, which is not here. It keeps what it is handed in
 * public fields, and the latest one made in `last`. loadInterstitial and show answer the listener
 * at once, with no network: a failure for a blank app id, else success.
 */
package com.inmobi.monetization;

import android.app.Activity;

import java.util.Map;

public class IMInterstitial {
    public static IMInterstitial last;

    public final Activity activity;
    public final String appId;
    public IMInterstitialListener listener;
    public Map<String, String> requestParams;
    public String keywords;
    public boolean hardwareAccelerationDisabled;
    public boolean destroyed;

    public IMInterstitial(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
        last = this;
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void loadInterstitial() {
        if (appId == null || appId.trim().isEmpty()) {
            listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
        } else {
            listener.onInterstitialLoaded(this);
        }
    }

    public void show() {
        listener.onShowInterstitialScreen(this);
    }

    public void disableHardwareAcceleration() {
        hardwareAccelerationDisabled = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
