/*
 * Stand-in for the ad service's banner, which is not here: an empty view that keeps what it is
 * handed in public fields. loadBanner answers its listener at once, with no network: a failure
 * for a blank app id, else success.
 */
package com.inmobi.monetization;

import android.app.Activity;
import android.view.View;

import com.inmobi.commons.AnimationType;

import java.util.Map;

public class IMBanner extends View {
    public final String appId;
    public final int adSize;
    public IMBannerListener listener;
    public int refreshInterval;
    public AnimationType animationType;
    public Map<String, String> requestParams;
    public String refTagKey;
    public String refTagValue;
    public String keywords;
    public boolean destroyed;

    public IMBanner(Activity activity, String appId, int adSize) {
        super(activity);
        this.appId = appId;
        this.adSize = adSize;
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
    }

    public void setRefTagParam(String key, String value) {
        this.refTagKey = key;
        this.refTagValue = value;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void loadBanner() {
        if (appId == null || appId.trim().isEmpty()) {
            listener.onBannerRequestFailed(this, IMErrorCode.INVALID_REQUEST);
        } else {
            listener.onBannerRequestSucceeded(this);
        }
    }

    public void disableHardwareAcceleration() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void destroy() {
        destroyed = true;
    }
}
