/*
 * Checks the s3eInMobiAds bridge through the calls the engine makes. It reads the results back
 * from the recording InMobi, IMBanner, IMInterstitial and InMobiAnalytics classes, and from the
 * event lists of the two Shadow classes. Most calls return 0 when done and 1 when refused.
 * inmobi_banner_init instead returns the new banner's id, counted from 1 after each initialize(),
 * or 0 for an unknown size code such as 9. Every test relies on setUp building the activity before
 * the bridge, since both the bridge and lastBanner reach the activity through
 * LoaderActivity.m_Activity.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.ideaworks3d.marmalade.ShadowIMBannerAdView;
import com.ideaworks3d.marmalade.ShadowIMInterstitialAdView;
import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.AnimationType;
import com.inmobi.commons.EducationType;
import com.inmobi.commons.EthnicityType;
import com.inmobi.commons.GenderType;
import com.inmobi.commons.HasChildren;
import com.inmobi.commons.IMIDType;
import com.inmobi.commons.InMobi;
import com.inmobi.commons.MaritalStatus;
import com.inmobi.commons.SexualOrientation;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bridge as the engine calls it. Static state outlives a test, so each begins from
 * initialize() with the recorded events and calls cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class s3eInMobiAdsTest {
    private s3eInMobiAds ads;

    @Before
    public void setUp() {
        Robolectric.buildActivity(LoaderActivity.class).setup();
        ads = new s3eInMobiAds();
        // A fresh initialize() gives the test an empty banner map, so ids start again at 1.
        ads.initialize();
        ShadowIMBannerAdView.events.clear();
        ShadowIMInterstitialAdView.events.clear();
        InMobiAnalytics.calls.clear();
    }

    /** The banner of the latest inmobi_banner_init, inside its frame in the content view. */
    private static IMBanner lastBanner() {
        ViewGroup content = LoaderActivity.m_Activity.findViewById(android.R.id.content);
        // Each successful banner init appends one frame to the content view, with the banner as
        // its first child. An init that returns 0, like size 9 in
        // bannerIsPlacedShownMovedAndReleased, adds none, so this still finds the earlier banner.
        ViewGroup frame = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return (IMBanner) frame.getChildAt(0);
    }

    @Test
    public void releaseCutsTheViewsOffUntilInitialize() {
        int id = ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0);
        assertEquals(0, ads.inmobi_banner_show(id));
        assertEquals(0, ads.inmobi_interstitial_init("app"));

        ads.release();
        // After release() every call is refused with 1, even banner init, which otherwise returns
        // an id.
        assertEquals(1, ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0));
        // The id handed out before release() is refused too.
        assertEquals(1, ads.inmobi_banner_load(id));
        assertEquals(1, ads.inmobi_banner_show(id));
        assertEquals(1, ads.inmobi_interstitial_init("app"));
        assertEquals(1, ads.inmobi_interstitial_load());

        ads.initialize();
        // Here 1 is the first id of the new map, not a refusal.
        assertEquals(1, ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0));
        assertEquals(0, ads.inmobi_interstitial_init("app"));
    }

    @Test
    public void inmobiInitializeStartsTheServiceWithTheActivity() {
        assertEquals(0, ads.inmobi_initialize("account"));
        assertSame(LoaderActivity.m_Activity, InMobi.activity);
        assertEquals("account", InMobi.appId);

        // A null account is refused with 1 and leaves the earlier appId in place.
        assertEquals(1, ads.inmobi_initialize(null));
        assertEquals("account", InMobi.appId);
    }

    @Test
    public void userTargetingReachesTheService() {
        // Enum values are written with a prefix that the bridge drops, so GENDER_MALE becomes
        // GenderType.MALE. loginID and sessionID become ID_LOGIN and ID_SESSION entries, and
        // dateOfBirth is read as day-month-year.
        ads.inmobi_params_set("gender:GENDER_MALE,loginID:me,sessionID:s1,postalCode:411001,areaCode:020,"
                + "interests:chess,language:mr,dateOfBirth:25-12-1990,age:34,income:5000,"
                + "education:EDUCATION_COLLEGEORGRADUATE,ethnicity:ETHNICITY_ASIAN,hasChildren:false,"
                + "sexualOrientation:SEXUAL_ORIENTATION_STRAIGHT,maritalStatus:MARITAL_STATUS_SINGLE,"
                + "city:Pune,state:MH,country:IN,deviceIdMask:EXCLUDE_UM5,locationqueryallowed:TRUE", true);

        assertEquals(GenderType.MALE, InMobi.gender);
        assertEquals("me", InMobi.ids.get(IMIDType.ID_LOGIN));
        assertEquals("s1", InMobi.ids.get(IMIDType.ID_SESSION));
        assertEquals("411001", InMobi.postalCode);
        assertEquals("020", InMobi.areaCode);
        assertEquals("chess", InMobi.interests);
        assertEquals("mr", InMobi.language);
        assertEquals(25, InMobi.dateOfBirth.get(Calendar.DAY_OF_MONTH));
        // Calendar months count from zero, so month 12 of the input is DECEMBER (11).
        assertEquals(Calendar.DECEMBER, InMobi.dateOfBirth.get(Calendar.MONTH));
        assertEquals(1990, InMobi.dateOfBirth.get(Calendar.YEAR));
        assertEquals(34, InMobi.age);
        assertEquals(5000, InMobi.income);
        assertEquals(EducationType.COLLEGEORGRADUATE, InMobi.education);
        assertEquals(EthnicityType.ASIAN, InMobi.ethnicity);
        // The lower-case value false still maps to HasChildren.FALSE.
        assertEquals(HasChildren.FALSE, InMobi.hasChildren);
        assertEquals(SexualOrientation.STRAIGHT, InMobi.sexualOrientation);
        assertEquals(MaritalStatus.SINGLE, InMobi.maritalStatus);
        assertEquals(Arrays.asList("Pune", "MH", "IN"), Arrays.asList(InMobi.city, InMobi.state, InMobi.country));
        assertEquals(0x8, InMobi.deviceIDMask);
        // The upper-case TRUE is read as true.
        assertTrue(InMobi.locationInquiryAllowed);
    }

    @Test
    public void partialOrBlankTargetingSetsNothing() {
        // City, state and country are applied as one triple.
        ads.inmobi_params_set("city:A,state:B,country:C,age:40", false);
        // A blank country drops the whole triple, so X and Y never arrive. yes is not taken as
        // true, since the flag is expected to be false afterwards.
        ads.inmobi_params_set("city:X,state:Y,country: ,locationqueryallowed:yes", false);
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(InMobi.city, InMobi.state, InMobi.country));
        assertFalse(InMobi.locationInquiryAllowed);

        // A blank or null string sets nothing: age keeps the 40 from the first call.
        ads.inmobi_params_set("  ", false);
        ads.inmobi_params_set(null, false);
        assertEquals(40, InMobi.age);
    }

    @Test
    public void bannerSettingsReachTheBannerAtLoad() {
        ads.inmobi_params_set("refreshInterval:30,animation:ANIMATION_ALPHA,keywords:games", false);
        int id = ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0);
        IMBanner banner = lastBanner();
        // The value is -1 rather than the field's int default of 0, which shows that init sets its
        // own value; the 30 waits for load.
        assertEquals(-1, banner.refreshInterval);

        assertEquals(0, ads.inmobi_banner_load(id));
        assertEquals(30, banner.refreshInterval);
        assertEquals(AnimationType.ANIMATION_ALPHA, banner.animationType);
        assertEquals("games", banner.keywords);
        // Load also adds the request parameter tp=p_marmalade.
        assertEquals("p_marmalade", banner.requestParams.get("tp"));
        // With no refTagKey given, no ref tag is set.
        assertNull(banner.refTagKey);

        // initialize() drops the held settings: the next banner loads with a refresh interval of
        // 60 and no animation type.
        ads.initialize();
        ads.inmobi_banner_load(ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0));
        assertEquals(60, lastBanner().refreshInterval);
        assertNull(lastBanner().animationType);
    }

    @Test
    public void refTagKeyAndValuePairUpForTheBanner() {
        // refTagKey and refTagValue arrive as separate pairs and are applied together at load.
        ads.inmobi_params_set("refTagKey:ref,refTagValue:promo", false);
        ads.inmobi_banner_load(ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0));

        assertEquals("ref", lastBanner().refTagKey);
        assertEquals("promo", lastBanner().refTagValue);
    }

    /**
     * hdpi scales density by 1.5, so the 320x50 banner is laid out at 480x75 pixels.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void bannerIsPlacedShownMovedAndReleased() {
        assertEquals(1, ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_728x90, 0, 0));
        assertEquals(2, ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 10, 20));
        // An unknown size code returns 0 and makes no banner, so lastBanner still finds id 2.
        assertEquals(0, ads.inmobi_banner_init("app", 9, 0, 0));
        IMBanner banner = lastBanner();
        View frame = (View) banner.getParent();
        assertEquals(480, banner.getLayoutParams().width);
        assertEquals(75, banner.getLayoutParams().height);
        // The frame fills the content view, and the banner's position is the frame's padding: init
        // at 10,20 gives padding 10,20, and a move to 40,80 gives 40,80.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
        assertEquals(Arrays.asList(10, 20), Arrays.asList(frame.getPaddingLeft(), frame.getPaddingTop()));

        assertEquals(0, ads.inmobi_banner_hide(2));
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, ads.inmobi_banner_show(2));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, ads.inmobi_banner_move(2, 40, 80));
        assertEquals(Arrays.asList(40, 80), Arrays.asList(frame.getPaddingLeft(), frame.getPaddingTop()));
        // Disabling hardware acceleration puts the banner on a software layer.
        assertEquals(0, ads.inmobi_banner_disable_hardware_acceleration(2));
        assertEquals(View.LAYER_TYPE_SOFTWARE, banner.getLayerType());

        assertEquals(0, ads.inmobi_banner_release(2));
        assertTrue(banner.destroyed);
        // Once released, id 2 is refused by every banner call.
        assertEquals(1, ads.inmobi_banner_load(2));
        assertEquals(1, ads.inmobi_banner_show(2));
        assertEquals(1, ads.inmobi_banner_hide(2));
        assertEquals(1, ads.inmobi_banner_move(2, 0, 0));
        assertEquals(1, ads.inmobi_banner_release(2));
        assertEquals(1, ads.inmobi_banner_disable_hardware_acceleration(2));
    }

    @Test
    public void interstitialKeywordsStayOffTheBanner() {
        // The flag chooses the target: false keeps keywords for banners and true for the
        // interstitial, and each keeps its own value.
        ads.inmobi_params_set("keywords:games", false);
        ads.inmobi_params_set("keywords:racing", true);

        assertEquals(0, ads.inmobi_interstitial_init("app"));
        // Interstitial keywords are applied at init, while banner keywords wait for load.
        assertEquals("racing", IMInterstitial.last.keywords);
        ads.inmobi_banner_load(ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0));
        assertEquals("games", lastBanner().keywords);
    }

    @Test
    public void interstitialIsLoadedShownAndReleased() {
        assertEquals(0, ads.inmobi_interstitial_init("app"));
        IMInterstitial interstitial = IMInterstitial.last;
        assertSame(LoaderActivity.m_Activity, interstitial.activity);
        // The interstitial gets the same tp=p_marmalade request parameter as banners.
        assertEquals("p_marmalade", interstitial.requestParams.get("tp"));

        assertEquals(0, ads.inmobi_interstitial_load());
        assertEquals(0, ads.inmobi_interstitial_show());
        assertEquals(0, ads.inmobi_interstitial_disable_hardware_acceleration());
        assertTrue(interstitial.hardwareAccelerationDisabled);
        assertEquals(0, ads.inmobi_interstitial_release());
        assertTrue(interstitial.destroyed);
        // Load reports IntRequestCompleted and show reports IntScreenShown; disabling acceleration
        // and release send nothing to the engine.
        assertEquals(Arrays.asList("IntRequestCompleted", "IntScreenShown"), ShadowIMInterstitialAdView.events);
    }

    @Test
    public void adEventsReachTheEngine() {
        ads.inmobi_banner_init("app", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0);
        // The blank app id gets id 2, since the earlier banner took 1. Its load then fails with
        // INVALID_REQUEST, reported as Invalid Request.
        int id = ads.inmobi_banner_init(" ", GetWidthHeight.IM_BANNER_SIZE_320x50, 0, 0);
        IMBanner banner = lastBanner();
        ads.inmobi_banner_load(id);
        // Each listener call becomes the engine event of the same kind with the banner's id, and
        // error codes become text such as No Fill.
        banner.listener.onBannerRequestFailed(banner, IMErrorCode.NO_FILL);
        banner.listener.onShowBannerScreen(banner);
        banner.listener.onBannerInteraction(banner, null);
        banner.listener.onLeaveApplication(banner);
        banner.listener.onDismissBannerScreen(banner);
        assertEquals(Arrays.asList("AdRequestFailed 2 Invalid Request", "AdRequestFailed 2 No Fill",
                "AdScreenShown 2", "AdInteracted 2", "AdLeaveApplication 2", "AdScreenDismissed 2"),
                ShadowIMBannerAdView.events);

        // An empty interstitial app id fails at load the same way; interstitial events carry no
        // id.
        ads.inmobi_interstitial_init("");
        ads.inmobi_interstitial_load();
        IMInterstitial interstitial = IMInterstitial.last;
        interstitial.listener.onInterstitialFailed(interstitial, IMErrorCode.NETWORK_ERROR);
        interstitial.listener.onInterstitialInteraction(interstitial, null);
        interstitial.listener.onLeaveApplication(interstitial);
        interstitial.listener.onDismissInterstitialScreen(interstitial);
        assertEquals(Arrays.asList("IntRequestFailed Invalid Request", "IntRequestFailed Network Error",
                "IntAdInteracted", "IntLeaveApplication", "IntScreenDismissed"),
                ShadowIMInterstitialAdView.events);

        // a banner left from a replaced or released map has no id, and its events are dropped
        ads.initialize();
        // After initialize() replaces the map this success is not reported, and after release()
        // the screen-shown event is not reported either, which leaves the six earlier events.
        banner.listener.onBannerRequestSucceeded(banner);
        ads.release();
        banner.listener.onShowBannerScreen(banner);
        assertEquals(6, ShadowIMBannerAdView.events.size());
    }

    @Test
    public void logLevelFollowsItsCode() {
        // The code indexes this order: 0 NONE, 1 DEBUG, 2 VERBOSE.
        InMobi.LOG_LEVEL[] levels = {InMobi.LOG_LEVEL.NONE, InMobi.LOG_LEVEL.DEBUG, InMobi.LOG_LEVEL.VERBOSE};
        for (int code = 0; code < levels.length; code++) {
            assertEquals(0, ads.inmobi_setLogLevel(code));
            assertEquals(levels[code], InMobi.logLevel);
        }
        // A code past 2 still returns 0 and gives VERBOSE.
        assertEquals(0, ads.inmobi_setLogLevel(3));
        assertEquals(InMobi.LOG_LEVEL.VERBOSE, InMobi.logLevel);
    }

    @Test
    public void analyticsCallsReachTheService() {
        assertEquals(0, ads.analytics_startSessionManually());
        // A params string of key:value pairs reaches the service as a map, so user:u1 is recorded
        // as {user=u1}.
        assertEquals(0, ads.analytics_startSessionManually_withParams("user:u1"));
        assertEquals(0, ads.analytics_beginSection("shop"));
        assertEquals(0, ads.analytics_beginSection_withParams("shop", "item:sword"));
        assertEquals(0, ads.analytics_tagEvent("buy"));
        assertEquals(0, ads.analytics_tagEvent_withParams("buy", "item:sword"));
        assertEquals(0, ads.analytics_endSection("shop"));
        assertEquals(0, ads.analytics_endSection_withParams("shop", "left:yes"));
        assertEquals(0, ads.analytics_endSessionManually());
        assertEquals(0, ads.analytics_endSessionManually_withParams("score:9"));

        // There is one recorded call per bridge call, in the order made.
        assertEquals(Arrays.asList("startSessionManually", "startSessionManually {user=u1}", "beginSection shop",
                "beginSection shop {item=sword}", "tagEvent buy", "tagEvent buy {item=sword}",
                "endSection shop", "endSection shop {left=yes}", "endSessionManually",
                "endSessionManually {score=9}"), InMobiAnalytics.calls);
    }

    @Test
    public void blankAnalyticsNamesOrParamsAreRefused() {
        // A blank or null name or params string returns 1 and reaches nothing, whichever of the
        // two is missing.
        assertEquals(1, ads.analytics_startSessionManually_withParams(" "));
        assertEquals(1, ads.analytics_beginSection(""));
        assertEquals(1, ads.analytics_beginSection_withParams("shop", null));
        assertEquals(1, ads.analytics_beginSection_withParams(" ", "k:v"));
        assertEquals(1, ads.analytics_endSection_withParams("shop", ""));
        assertEquals(1, ads.analytics_endSection_withParams(null, "k:v"));
        assertEquals(1, ads.analytics_tagEvent(null));
        assertEquals(1, ads.analytics_tagEvent_withParams("buy", " "));
        assertEquals(1, ads.analytics_tagEvent_withParams("", "k:v"));
        assertEquals(1, ads.analytics_endSessionManually_withParams(null));
        assertTrue(InMobiAnalytics.calls.isEmpty());
    }
}
