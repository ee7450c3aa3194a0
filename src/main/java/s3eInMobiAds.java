/*
 * Connects the InMobi ads and analytics SDKs to a caller that uses plain ints and strings. Each
 * public method logs its own name and forwards to a banner view, an interstitial view, or the
 * static InMobi and InMobiAnalytics APIs. It returns 0 for success and 1 for error. Both views sit
 * in static fields, so initialize must run before any view call, and every instance shares the
 * same pair. Ad targeting and analytics parameters come in as one string of comma-separated
 * key:value pairs, which is split and handled key by key.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.IMIDType;
import com.inmobi.commons.InMobi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

class s3eInMobiAds {
    private static final String LCAT = s3eInMobiAds.class.getSimpleName();

    /**
     * Null before initialize and after release, and while null the banner wrappers return 1.
     */
    private static IMBannerAdView iMBannerAdView;
    private static IMInterstitialAdView iMInterstitialAdView;

    public void initialize() {
        Log.d(LCAT, "initialize");

        // Each call builds fresh views and replaces any left from an earlier call.
        iMBannerAdView = new IMBannerAdView();
        iMInterstitialAdView = new IMInterstitialAdView();
    }

    public void release() {
        Log.d(LCAT, "release");

        // Only the banner view gets a release call here; the interstitial reference is just
        // dropped.
        if (iMBannerAdView != null) {
            iMBannerAdView.release();
            iMBannerAdView = null;
        }

        iMInterstitialAdView = null;
    }

	/**
	 * Applies a string such as "gender:m,age:30,keywords:a b" entry by entry. Keys are trimmed and
	 * matched ignoring case, values are used untrimmed, and unknown keys are ignored. Keys that
	 * set InMobi globals act for both ad kinds, while isForInterstitial only picks which view gets
	 * the view-specific keys.
	 */
	public void inmobi_params_set(final String iMAdRequestparams, final boolean isForInterstitial) {
		Log.d(LCAT, "inmobi_params_set");

		if (iMAdRequestparams == null || iMAdRequestparams.trim().equalsIgnoreCase("")) {
			Log.d(LCAT, "inmobi_params_set dosen't contain ad request params .params can't be null");
			return;
		}

		// Every entry needs a colon: "age" or "age:" gives split a single element, so index 1
		// throws ArrayIndexOutOfBoundsException. Text after a second colon is lost, so
		// "language:en:US" yields "en".
		String[] requestParams = iMAdRequestparams.split(",");
		// These five are held outside the loop because their parts come in separate entries and
		// are only used once their partners appear.
		String cityName = null;
		String stateName = null;
		String countryName = null;
		String refTagKey = null;
		String refTagValue = null;
		for (int i = 0; i < requestParams.length; i++) {

			String key = requestParams[i].split(":")[0];
			String value = requestParams[i].split(":")[1];

			if (key.trim().equalsIgnoreCase("gender") && (value != null && !value.trim().equals(""))) {
				InMobi.setGender(IMUtil.getGenderType(value));
			}

			if (key.trim().equalsIgnoreCase("loginID") && (value != null && !value.trim().equals(""))) {
				Log.d(LCAT, key);
				InMobi.addIDType(IMIDType.ID_LOGIN, value);
			}

			if (key.trim().equalsIgnoreCase("sessionID") && (value != null && !value.trim().equals(""))) {
				Log.d(LCAT, key);
				InMobi.addIDType(IMIDType.ID_SESSION, value);
			}

			if (key.trim().equalsIgnoreCase("postalCode") && (value != null && !value.trim().equals(""))) {
				InMobi.setPostalCode(value);
			}

			if (key.trim().equalsIgnoreCase("areaCode") && (value != null && !value.trim().equals(""))) {
				InMobi.setAreaCode(value);
			}

			if (key.trim().equalsIgnoreCase("interests") && (value != null && !value.trim().equals(""))) {
				InMobi.setInterests(value);
			}

			if (key.trim().equalsIgnoreCase("language") && (value != null && !value.trim().equals(""))) {
				InMobi.setLanguage(value);
			}

			if (key.trim().equalsIgnoreCase("dateOfBirth") && (value != null && !value.trim().equals(""))) {
				// A malformed date makes getCalendarDate return null, and the key is then skipped
				// without error.
				Calendar dateOfBirth = getCalendarDate(value);
				if (dateOfBirth != null) {
					InMobi.setDateOfBirth(dateOfBirth);
				}
			}

			if (key.trim().equalsIgnoreCase("age") && (value != null && !value.trim().equals(""))) {
				// The untrimmed value goes to parseInt, so "age: 30" throws NumberFormatException
				// and ends the loop. Entries handled before it stay applied.
				InMobi.setAge(Integer.parseInt(value));
			}

			if (key.trim().equalsIgnoreCase("income") && (value != null && !value.trim().equals(""))) {
				InMobi.setIncome(Integer.parseInt(value));
			}

			if (key.trim().equalsIgnoreCase("education") && (value != null && !value.trim().equals(""))) {
				InMobi.setEducation(IMUtil.getEducationAsEducationType(value));
			}

			if (key.trim().equalsIgnoreCase("ethnicity") && (value != null && !value.trim().equals(""))) {
				InMobi.setEthnicity(IMUtil.getEthnicityAsEthnicityType(value));
			}

			if (key.trim().equalsIgnoreCase("hasChildren") && (value != null && !value.trim().equals(""))) {
				InMobi.setHasChildren(IMUtil.getHasChildren(value));
			}

			if (key.trim().equalsIgnoreCase("sexualOrientation") && (value != null && !value.trim().equals(""))) {
				InMobi.setSexualOrientation(IMUtil.getSexualOrientation(value));
			}

			if (key.trim().equalsIgnoreCase("maritalStatus") && (value != null && !value.trim().equals(""))) {
				InMobi.setMaritalStatus(IMUtil.getMaritalStatus(value));
			}

			// location is set once city, state and country are all known
			if (key.trim().equalsIgnoreCase("city")) {
				cityName = value;
			}

			if (key.trim().equalsIgnoreCase("state")) {
				stateName = value;
			}

			if (key.trim().equalsIgnoreCase("country")) {
				countryName = value;
			}

			// This is checked after every entry, so once all three are known the location is set
			// again on each later entry. For example, "city:A,state:B,country:C,age:30" calls it
			// at the third and the fourth entry.
			if (cityName != null && stateName != null && countryName != null
					&& !cityName.trim().equals("") && !stateName.trim().equals("") && !countryName.trim().equals("")) {
				InMobi.setLocationWithCityStateCountry(cityName, stateName, countryName);
			}

			if (key.trim().equalsIgnoreCase("deviceIdMask") && (value != null && !value.trim().equals(""))) {
				InMobi.setDeviceIDMask(IMUtil.getDeviceID(value));
			}

			if (key.trim().equalsIgnoreCase("locationqueryallowed") && (value != null && !value.trim().equals(""))) {
				InMobi.setLocationInquiryAllowed(Boolean.parseBoolean(value));
			}

			// The banner keys below are read only for banner requests, and keywords is the only
			// view-specific key for interstitials. If the matching view is null, these keys are
			// silently ignored.
			if (!isForInterstitial) {
				// banner-only settings
				if (iMBannerAdView != null) {
					if (key.trim().equalsIgnoreCase("refreshInterval") && (value != null && !value.trim().equals(""))) {
						// Uses the untrimmed value, the same as age and income, so surrounding
						// spaces make parseInt throw.
						iMBannerAdView.setRefreshTime(Integer.parseInt(value));
					}

					if (key.trim().equalsIgnoreCase("animation") && (value != null && !value.trim().equals(""))) {
						iMBannerAdView.setAnimation(value);
					}

					if (key.trim().equalsIgnoreCase("keywords") && (value != null && !value.trim().equals(""))) {
						iMBannerAdView.setKeywords(value);
					}

					if (key.trim().equalsIgnoreCase("refTagKey") && (value != null && !value.trim().equals(""))) {
						refTagKey = value;
					}

					if (key.trim().equalsIgnoreCase("refTagValue") && (value != null && !value.trim().equals(""))) {
						refTagValue = value;
					}

					// the ref tag is set once its key and value are both known
					if (refTagKey != null && refTagValue != null) {
						// Runs again on each entry after both parts are known, and a later
						// refTagKey or refTagValue replaces the earlier one.
						iMBannerAdView.setRefParams(refTagKey, refTagValue);
					}
				}
			} else {
				if (iMInterstitialAdView != null) {
					if (key.trim().equalsIgnoreCase("keywords") && (value != null && !value.trim().equals(""))) {
						iMInterstitialAdView.setKeywords(value);
					}
				}
			}
		}
	}
	
	/// IMBannerAdView
	
	public int inmobi_banner_init(final String iMAppId, final int adSize, final int xpos, final int ypos) {
        Log.d(LCAT, "inmobi_banner_init");

		// 1 is returned while no banner view exists; otherwise the view's own status passes
		// through unchanged.
		int error = 1;

		if (iMBannerAdView != null) {
			error = iMBannerAdView.banner_init(iMAppId, adSize, xpos, ypos);
		}

		return error;
	}

	public int inmobi_banner_load(final int adId) {
        Log.d(LCAT, "inmobi_banner_load");

		int error = 1;

		if (iMBannerAdView != null) {
			error = iMBannerAdView.banner_load(adId);
		}

		return error;
	}

	public int inmobi_banner_show(final int adId) {
        // Only this banner wrapper and the hardware one also log the ad id, which helps match show
        // calls to a given banner.
        Log.d(LCAT, "inmobi_banner_show:" + adId);

		int error = 1;

		if (iMBannerAdView != null) {
			error = iMBannerAdView.banner_show(adId);
		}

		return error;
	}

	public int inmobi_banner_hide(final int adId) {
        Log.d(LCAT, "inmobi_banner_hide");

		int error = 1;

		if (iMBannerAdView != null) {
			error = iMBannerAdView.banner_hide(adId);
		}

		return error;
	}

	public int inmobi_banner_move(final int adId, final int xpos, final int ypos) {
        Log.d(LCAT, "inmobi_banner_move");

		int error = 1;
		if (iMBannerAdView != null) {
			error = iMBannerAdView.banner_move(adId, xpos, ypos);
		}
		return error;
	}
	
	public int inmobi_banner_release(final int adId) {
        Log.d(LCAT, "inmobi_banner_release");

		int error = 1;
		if (iMBannerAdView != null) {
			error = iMBannerAdView.banner_release(adId);
		}
		return error;
	}
	
	/// IMInterstitialAdView
	
    public int inmobi_interstitial_init(final String iMAppId) {
        Log.d(LCAT, "inmobi_interstitial_init");

        // Follows the banner wrappers' null-view rule. These calls take no id because only a
        // single interstitial view is held.
        int error = 1;
        if (iMInterstitialAdView != null) {
            error = iMInterstitialAdView.interstitial_init(iMAppId);
        }
        return error;
    }

    public int inmobi_interstitial_load() {
        Log.d(LCAT, "inmobi_interstitial_load");

        int error = 1;
        if (iMInterstitialAdView != null) {
            error = iMInterstitialAdView.interstitial_load();
        }
        return error;
    }

    public int inmobi_interstitial_show() {
        Log.d(LCAT, "inmobi_interstitial_show");

        int error = 1;
        if (iMInterstitialAdView != null) {
            error = iMInterstitialAdView.interstitial_show();
        }
        return error;
    }

    public int inmobi_interstitial_release() {
        Log.d(LCAT, "inmobi_interstitial_release");

        int error = 1;
        if (iMInterstitialAdView != null) {
            error = iMInterstitialAdView.interstitial_release();
        }

        return error;
    }

    public int inmobi_setLogLevel(final int logLevel) {
        Log.d(LCAT, "inmobi_setLogLevel");

        /**
         * Possible values LOG_LEVEL.NONE LOG_LEVEL.DEBUG LOG_LEVEL.VERBOSE
         */
        switch (logLevel) {
            case 0:
                InMobi.setLogLevel(InMobi.LOG_LEVEL.NONE);
                break;
            case 1:
                InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG);
                break;
            case 2:
                InMobi.setLogLevel(InMobi.LOG_LEVEL.VERBOSE);
                break;
            // Any other number leaves the SDK log level unchanged, and the method still returns 0.
            default:
                break;
        }

        return 0; //IM_SUCCESS;
    }

    public int inmobi_banner_disable_hardware_acceleration(final int adId) {
        Log.d(LCAT, "inmobi_banner_disable_hardware_acceleration" + adId);

        // Starts at 0, not 1, so this reports success even when no banner view exists.
        int error = 0;

        if (iMBannerAdView != null) {
            error = iMBannerAdView.banner_disable_hardware_acceleration(adId);
        }

        return error;
    }

    public int inmobi_interstitial_disable_hardware_acceleration() {
        Log.d(LCAT, "inmobi_interstitial_disable_hardware_acceleration");

        // As with the banner variant, a missing view yields 0 here.
        int error = 0;

        if (iMInterstitialAdView != null) {
            error = iMInterstitialAdView.interstitial_disable_hardware_acceleration();
        }
        return error;
    }

	/**
	 * Expects dd-MM-yyyy, e.g. "25-12-1990". SimpleDateFormat is lenient by default, so
	 * "32-01-1990" rolls over to 1 February 1990. A date that doesn't parse gives null.
	 */
	private static Calendar getCalendarDate(final String inputDate) {

		// getInstance uses the default time zone and locale. setTime then replaces the current
		// moment, which gives midnight of the parsed day in that zone.
		Calendar calendarDate = Calendar.getInstance();

		// A new formatter is made per call because SimpleDateFormat holds mutable parse state and
		// can't be shared across threads.
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date date = format.parse(inputDate);
			calendarDate.setTime(date);
		} catch (ParseException e) {			
			// The stack trace goes to standard error, and the null result tells inmobi_params_set
			// to skip the date.
			e.printStackTrace();
			return null;
		}		
		return calendarDate;
	}

    public int inmobi_initialize(final String accountId) {
        Log.d(LCAT, "inmobi_initialize called");

        // Only null is rejected; an empty or blank id still goes to InMobi.initialize.
        if (accountId == null) {
            return 1; //IM_ERROR;
        }
                
        // The loader's static activity is passed to the SDK as its context.
        InMobi.initialize(LoaderActivity.m_Activity, accountId);
        
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_startSessionManually() {
        Log.d(LCAT, "analytics_startSessionManually called");
        InMobiAnalytics.startSessionManually();
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_startSessionManually_withParams(final String iMAnalyticsParam) {
    Log.d(LCAT, "analytics_startSessionManually_withParams called");
    
    if(iMAnalyticsParam == null || iMAnalyticsParam.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_startSessionManually_withParams map can't be null");
        return 1; //IM_ERROR;
    }
        
    // Same key:value layout as the ad parameters, but keys and values keep their spaces. A
    // repeated key keeps its last value, so "lvl:1,lvl:2" gives {lvl=2}. An entry without a value
    // throws ArrayIndexOutOfBoundsException.
    String[] params = iMAnalyticsParam.split(",");
    HashMap<String, String> map = new HashMap<String, String>();  
    for (int i = 0; i < params.length; i++) {
        map.put(params[i].split(":")[0], params[i].split(":")[1]);
    }
    
    InMobiAnalytics.startSessionManually(map);
    return 0; //IM_SUCCESS;
    }
    
    public int analytics_beginSection(final String sectionName) {
        Log.d(LCAT, "analytics_beginSection called");
    
    if(sectionName == null || sectionName.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_beginSection section name can't be null");
        return 1; //IM_ERROR;
    }
    
        InMobiAnalytics.beginSection(sectionName);
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_beginSection_withParams(final String sectionName, final String iMAnalyticsParams) {
        Log.d(LCAT, "analytics_beginSection_withParams called");
    
    // The params check runs before the name check, so when both are empty the map message is
    // logged; either way 1 is returned.
    if(iMAnalyticsParams == null || iMAnalyticsParams.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "aanalytics_beginSection_withParams map can't be null");
        return 1; //IM_ERROR;
    }
    
    if(sectionName == null || sectionName.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_beginSection_withParams section name can't be null");
        return 1; //IM_ERROR;
    }
        
    String[] params = iMAnalyticsParams.split(",");
    HashMap<String, String> map = new HashMap<String, String>();  
    for (int i = 0; i < params.length; i++) {
        // Builds the map as analytics_startSessionManually_withParams does, with the same colon
        // rule and last-key-wins rule.
        map.put(params[i].split(":")[0], params[i].split(":")[1]);
    }    
    
        InMobiAnalytics.beginSection(sectionName, map);
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_endSection(final String sectionName) {
        Log.d(LCAT, "analytics_endSection called");
        // There is no empty-name check here, so sectionName goes to the SDK exactly as given.
        InMobiAnalytics.endSection(sectionName);
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_endSection_withParams(final String sectionName,final String iMAnalyticsParams) {
        Log.d(LCAT, "analytics_endSection_withParams called");
    
    // The checks run in the same order as in analytics_beginSection_withParams, so an empty map is
    // reported first.
    if(iMAnalyticsParams == null || iMAnalyticsParams.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_endSection_withParams map can't be null");
        return 1; //IM_ERROR;
    }
    
    
    if(sectionName == null || sectionName.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_endSection_withParams section name can't be null");
        return 1; //IM_ERROR;
    }
        
    String[] params = iMAnalyticsParams.split(",");
    HashMap<String, String> map = new HashMap<String, String>();  
    for (int i = 0; i < params.length; i++) {
        // Same parsing as the other analytics wrappers; a malformed entry throws before endSection
        // is reached, so the section stays open in the SDK.
        map.put(params[i].split(":")[0], params[i].split(":")[1]);
    }
    
        InMobiAnalytics.endSection(sectionName, map);
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_tagEvent(final String eventName) {
        Log.d(LCAT, "analytics_tagEvent called");
        
    if(eventName == null || eventName.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_tagEvent section name can't be null");
        return 1; //IM_ERROR;
    }
    
        // Empty and blank names were returned as 1 above, so only a non-blank name reaches the
        // SDK.
        InMobiAnalytics.tagEvent(eventName);
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_tagEvent_withParams(final String eventName, final String iMAnalyticsParams) {
        Log.d(LCAT, "analytics_tagEvent_withParams called");
    
    if(iMAnalyticsParams == null || iMAnalyticsParams.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_tagEvent_withParams map can't be null");
        return 1; //IM_ERROR;
    }
    
    if(eventName == null || eventName.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_tagEvent_withParams section name can't be null");
        return 1; //IM_ERROR;
    }
    
    String[] params = iMAnalyticsParams.split(",");
    HashMap<String, String> map = new HashMap<String, String>();  
    for (int i = 0; i < params.length; i++) {
        // Same parsing as the other analytics wrappers; the HashMap gives no order, so the SDK
        // gets the pairs in hash order, not input order.
        map.put(params[i].split(":")[0], params[i].split(":")[1]);
    }
        
        InMobiAnalytics.tagEvent(eventName, map);
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_endSessionManually() {
        Log.d(LCAT, "analytics_endSessionManually called");
        InMobiAnalytics.endSessionManually();
        return 0; //IM_SUCCESS;
    }
    
    public int analytics_endSessionManually_withParams(final String iMAnalyticsParams) {
        Log.d(LCAT, "analytics_endSessionManually_withParams called");
    
    if(iMAnalyticsParams == null || iMAnalyticsParams.trim().equalsIgnoreCase("")) {
        Log.d(LCAT, "analytics_endSessionManually_withParams map can't be null");
        return 1; //IM_ERROR;
    }

    String[] params = iMAnalyticsParams.split(",");
    HashMap<String, String> map = new HashMap<String, String>();  
    for (int i = 0; i < params.length; i++) {
        // The map is built the same way here, and a malformed entry throws before
        // endSessionManually runs, so the session is not ended.
        map.put(params[i].split(":")[0], params[i].split(":")[1]);
    }
    
        InMobiAnalytics.endSessionManually(map);
        
        return 0; //IM_SUCCESS;
    }
	
}
