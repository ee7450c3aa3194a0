/*
 * Drives the s3eInMobiAds bridge the way the engine would, through one whole session under
 * Robolectric: it starts the service, sets targeting, takes one banner from init to release, runs
 * one interstitial and the analytics calls, then calls release(). After each call it prints the
 * return code beside what landed in InMobi's fields, in the banner view, and in the lists kept by
 * InMobiAnalytics and the two Shadow classes. It asserts nothing, so it shows behaviour rather
 * than checking it. Order matters: the activity is built before the bridge, and initialize() comes
 * before any ad call.
 */
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.ideaworks3d.marmalade.ShadowIMBannerAdView;
import com.ideaworks3d.marmalade.ShadowIMInterstitialAdView;
import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.InMobi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: plays the engine's part, calling the bridge as the engine would, and prints what
 * each call returns and what reached the ad service and the engine. Run it with
 * mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        // setup() runs onCreate, which stores the activity in LoaderActivity.m_Activity; the
        // bridge and the content-view lookup below both read that field.
        Robolectric.buildActivity(LoaderActivity.class).setup();
        s3eInMobiAds ads = new s3eInMobiAds();
        ads.initialize();

        System.out.println("inmobi_initialize: " + ads.inmobi_initialize("my-account-id"));
        System.out.println("inmobi_setLogLevel(2): " + ads.inmobi_setLogLevel(2) + ", level " + InMobi.logLevel);
        ads.inmobi_params_set("gender:GENDER_FEMALE,age:30,city:Pune,state:MH,country:IN", false);
        System.out.println("user: gender " + InMobi.gender + ", age " + InMobi.age + ", location "
                + InMobi.city + "/" + InMobi.state + "/" + InMobi.country);
        // Banner settings are only held here; s3eInMobiAdsTest shows they reach the banner at
        // inmobi_banner_load.
        ads.inmobi_params_set("refreshInterval:30,animation:ANIMATION_ALPHA,keywords:games", false);

        int id = ads.inmobi_banner_init("my-app-id", GetWidthHeight.IM_BANNER_SIZE_320x50, 10, 20);
        System.out.println("inmobi_banner_init: " + id);
        System.out.println("inmobi_banner_load: " + ads.inmobi_banner_load(id));
        System.out.println("inmobi_banner_show: " + ads.inmobi_banner_show(id));
        System.out.println("inmobi_banner_hide: " + ads.inmobi_banner_hide(id));
        System.out.println("inmobi_banner_move: " + ads.inmobi_banner_move(id, 40, 80));
        // the banner sits in its own frame, the last child of the content view
        ViewGroup content = LoaderActivity.m_Activity.findViewById(android.R.id.content);
        View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        // Runs the queued main-thread work, layout among it, so the size and position read next
        // come from a laid-out view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("banner: " + banner.getWidth() + "x" + banner.getHeight() + " px at " + banner.getLeft()
                + "," + banner.getTop() + ", " + (banner.getVisibility() == View.VISIBLE ? "visible" : "invisible"));
        System.out.println("inmobi_banner_release: " + ads.inmobi_banner_release(id));

        // true sends these keywords to the interstitial instead of the banner.
        ads.inmobi_params_set("keywords:racing", true);
        System.out.println("inmobi_interstitial_init: " + ads.inmobi_interstitial_init("my-app-id"));
        System.out.println("inmobi_interstitial_load: " + ads.inmobi_interstitial_load());
        System.out.println("inmobi_interstitial_show: " + ads.inmobi_interstitial_show());
        System.out.println("inmobi_interstitial_release: " + ads.inmobi_interstitial_release());

        System.out.println("analytics_startSessionManually: " + ads.analytics_startSessionManually());
        System.out.println("analytics_tagEvent_withParams: " + ads.analytics_tagEvent_withParams("level", "n:1"));
        // A blank event name is refused, so this should print 1.
        System.out.println("analytics_tagEvent(\"\"): " + ads.analytics_tagEvent(""));
        System.out.println("analytics_endSessionManually: " + ads.analytics_endSessionManually());
        // After release() the ad calls return 1 until initialize() runs again.
        ads.release();

        System.out.println("analytics calls: " + InMobiAnalytics.calls);
        System.out.println("banner events: " + ShadowIMBannerAdView.events);
        System.out.println("interstitial events: " + ShadowIMInterstitialAdView.events);
    }
}
