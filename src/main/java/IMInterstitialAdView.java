/*
 * Wraps a single interstitial ad for the native side. interstitial_init creates it for the running
 * activity with the stored keywords and a request param. interstitial_load and interstitial_show
 * act on it, and interstitial_release destroys it. Every call returns 0, even when no interstitial
 * exists and nothing happens. The listener passes each ad event to a native method without an id,
 * since only one interstitial is held.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.HashMap;
import java.util.Map;

class IMInterstitialAdView
{
	private static final String LCAT = IMInterstitialAdView.class.getSimpleName();
	
	private IMInterstitial iMAdInterstitial;
	/**
	 * Read only by interstitial_init, so setKeywords must be called before init to have any
	 * effect.
	 */
	private String keyword;

	private native void IntRequestCompleted();
	private native void IntRequestFailed(String error);
	private native void IntScreenShown();
	private native void IntScreenDismissed();
	private native void IntLeaveApplication();
	private native void IntAdInteracted();

	public void setKeywords(String keywords) {
		this.keyword = keywords;
	}
	
	public int interstitial_init(String app_id) {
		Log.d(LCAT, "interstitial_init");
		// A null or empty app id is only logged, and the interstitial is still created with it.
		if (app_id == null || app_id.equalsIgnoreCase("")) {
			Log.d(LCAT, "interstitial_init contains null app_id");
		}
		// A second init replaces the held interstitial, and only the newest one is reached by
		// load, show and release.
		iMAdInterstitial = new IMInterstitial(LoaderActivity.m_Activity,
				app_id);
		
		Map<String, String> reqParams=new HashMap<String, String>();
		reqParams.put("tp", "p_marmalade");
		iMAdInterstitial.setRequestParams(reqParams);
		iMAdInterstitial.setKeywords(keyword);
		iMAdInterstitial.setIMInterstitialListener(mIMAdInterstitialListener);
		return 0;	
	}

	public int interstitial_load() {
		Log.d(LCAT, "interstitial_load");

		// The null check makes this call do nothing before init or after release.
		if (iMAdInterstitial != null)
			iMAdInterstitial.loadInterstitial();
		return 0;
	}

	public int interstitial_show() {
		Log.d(LCAT, "interstitial_show");
		if (iMAdInterstitial != null)
			iMAdInterstitial.show();
		return 0;
	}

	public int interstitial_release() {
		Log.d(LCAT, "interstitial_release");
		// The destroyed interstitial is dropped, so later load and show calls do nothing.
		if (iMAdInterstitial != null)
			iMAdInterstitial.destroy();
		iMAdInterstitial = null;
		return 0;
	}

	public int interstitial_disable_hardware_acceleration()
	{
		Log.d(LCAT, "interstitial_disable_hardware_acceleration");
		if (iMAdInterstitial != null)
		{
			iMAdInterstitial.disableHardwareAcceleration();
		}
		return 0;
	}


	private IMInterstitialListener mIMAdInterstitialListener = new IMInterstitialListener() {
		@Override
		public void onDismissInterstitialScreen(IMInterstitial interstitial) {
			Log.d(LCAT, "onDismissAdScreen");
			IntScreenDismissed();
		}

		@Override
		public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorcode) {
			// IMUtil turns the code into fixed text, and any unlisted code becomes Unknown Error.
			String errStr = IMUtil.getErrorAsString(errorcode);
			Log.d(LCAT, "onAdRequestFailed with Error: " + errStr);
			IntRequestFailed(errStr);
		}

		@Override
		public void onInterstitialInteraction(IMInterstitial interstitial,
				Map<String, String> param) {
			Log.d(LCAT, "IntAdInteracted");
			IntAdInteracted();
		}

		@Override
		public void onInterstitialLoaded(IMInterstitial interstitial) {
			Log.d(LCAT, "onAdRequestLoaded");
			IntRequestCompleted();
		}

		@Override
		public void onLeaveApplication(IMInterstitial interstitial) {
			Log.d(LCAT, "onLeaveApplication");
			IntLeaveApplication();
		}

		@Override
		public void onShowInterstitialScreen(IMInterstitial interstitial) {
			Log.d(LCAT, "onShowAdScreen");
			IntScreenShown();
		}
	};

}
