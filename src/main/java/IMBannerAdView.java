/*
 * Creates and manages banner ads over the running activity, each wrapped in a full-screen
 * FrameLayout whose padding sets the banner's position. banner_init sizes a banner through
 * GetWidthHeight, adds it to the content view, stores it in a static map under a running id and
 * returns that id. The other banner_* calls look the id up and return 0 when it is mapped or 1
 * when it is not. Refresh time, animation, keywords and ref params are held on the instance and
 * applied only when banner_load runs, so they must be set before loading. One shared listener maps
 * each banner event back to its id and passes it to a native method.
 */
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.HashMap;
import java.util.Map;

class IMBannerAdView 
{
	private static final String LCAT = IMBannerAdView.class.getSimpleName();

	/**
	 * Static, but each constructor replaces it, so creating a second instance drops every banner
	 * mapped so far and restarts ids at 1.
	 */
	private static HashMap<Integer, IMBanner> imAdViewMap;
	/**
	 * Next id to hand out. Ids start at 1, so a 0 from banner_init means no banner was created.
	 */
	private static int adViewCount;	
	/**
	 * Read by banner_load for every banner this instance loads, not captured at init time.
	 */
	private int refreshTime;
	private String animation;
	private String refkey;
	private String refvalue;
	private String keyword; 

	
	/**
	 * Each native callback receives the id that banner_init returned for the banner that raised
	 * the event.
	 */
	private native void AdRequestCompleted(int adId);
	private native void AdRequestFailed(int adId, String error);
	private native void AdScreenShown(int adId);
	private native void AdScreenDismissed(int adId);
	private native void AdLeaveApplication(int adId);
	private native void AdInteracted(int adId);
	
	public IMBannerAdView()
	{
		imAdViewMap = new HashMap<Integer, IMBanner>();
		adViewCount = 1;
	}
	
	/**
	 * The map is null afterwards, so no banner_* call may run until a new instance is
	 * constructed; events from banners created earlier are dropped.
	 */
	public void release()
	{
		imAdViewMap.clear();
		imAdViewMap = null;
		adViewCount = 0;
	}
	
	public void setRefreshTime(int refTime)
	{
		this.refreshTime = refTime;
	}
	
	public void setAnimation(String anim)
	{ 
		this.animation = anim;
	}
	
	public void setKeywords(String keywords)
	{
		this.keyword = keywords;
	}
	
	public void setRefParams(String refk, String refv)
	{
		this.refkey=refk;
		this.refvalue=refv;
	}
	
	/**
	 * Linear search by banner; returns null when the banner is no longer mapped or the map is
	 * released.
	 */
	public static Integer keyForValue(IMBanner value) 
	{
		if (imAdViewMap == null)
			return null;
	    for (Integer adId : imAdViewMap.keySet()) 
	    {
	        // Compares with equals across every mapped banner, so each listener event costs a scan
	        // of the whole map.
	        if (imAdViewMap.get(adId).equals(value)) 
	        {
	            return adId;
	        }
	    }
	    return null;
	}
	
	public int banner_init(String app_id, int adSize, int xpos, int ypos)
	{
		Log.d(LCAT, "banner_init");
		
		
		// A null or empty app id is only logged, and the banner is still created with it.
		if(app_id == null || app_id.equalsIgnoreCase(""))
		{
			Log.d(LCAT, "banner_init contains null app_id");
		}
		
		GetWidthHeight adSizeWH = new GetWidthHeight(adSize);
		// A size code GetWidthHeight did not recognize creates nothing, and the method returns 0.
		if(adSizeWH.adUnit != -1)
		{
			FrameLayout frameLayout = new FrameLayout(LoaderActivity.m_Activity);
			
			// The listener returns false, so it never consumes a touch.
			frameLayout.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                return false;
	            }
	        });
		
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			// Left and top padding place the banner at (xpos, ypos) inside the full-screen layout.
			// banner_move later changes only this padding.
			frameLayout.setPadding(xpos, ypos, 0, 0);
			
			IMBanner bv = new IMBanner(LoaderActivity.m_Activity, app_id, adSizeWH.adUnit);
			bv.setIMBannerListener(mIMAdListener);
			// Set to -1 at creation. banner_load replaces it with refreshTime or 60.
			bv.setRefreshInterval(-1);

			// Width and height are already pixels. Size code 0 at density 2 gives 640 by 100.
			frameLayout.addView(bv, new LinearLayout.LayoutParams(adSizeWH.width, adSizeWH.height));
			LoaderActivity.m_Activity.addContentView(frameLayout, frameLayoutParams);
			// Stores the banner under the current counter and then increments it, so the first
			// banner gets id 1 and the second id 2. Ids of released banners are never handed out
			// again.
			imAdViewMap.put(adViewCount, bv);
			int retVal = adViewCount;
			adViewCount++;
			return retVal;
		}
		return 0;
	}
	
	public int banner_load(int adId)
	{
		Log.d(LCAT, "banner_load");
		IMBanner bv = imAdViewMap.get(adId);
		if(bv != null)
		{
			Log.d(LCAT, "Adview found");
			//Fall back to 60 seconds when no refresh time was set
			if (refreshTime != 0)
				bv.setRefreshInterval(refreshTime);
			else
				bv.setRefreshInterval(60);
			//Set Animation only if animation is set by the dev
			if(animation != null)
				bv.setAnimationType(IMUtil.getAnimationAsAnimationType(animation));
			
			//Set the RequestParams
			Map<String, String> reqParams=new HashMap<String, String>();
			reqParams.put("tp", "p_marmalade");
			bv.setRequestParams(reqParams);
			// refkey, refvalue and keyword are passed as stored, which is null when their setters
			// were never called.
			bv.setRefTagParam(refkey, refvalue);
			
			//Sets the keywords for targeting
			bv.setKeywords(keyword);
			
			bv.loadBanner();
			return 0;
		}
		else
		{
			Log.d(LCAT, "invalid AdId");
			return 1;
		}
	}
	
	public int banner_show(int adId)
	{
		Log.d(LCAT, "banner_show");
		IMBanner bv = imAdViewMap.get(adId);
		if(bv != null)
		{
			Log.d(LCAT, "view found");
			bv.setVisibility(View.VISIBLE);
			return 0;
		}
		else
		{
			Log.d(LCAT, "invalid AdId");
			return 1;
		}
		
	}
	
	public int banner_hide(int adId)
	{
		Log.d(LCAT, "banner_hide");
		IMBanner bv = imAdViewMap.get(adId);
		if(bv != null)
		{
			Log.d(LCAT, "Adview found");
			// Only visibility changes. The banner stays mapped and its layout stays in the content
			// view.
			bv.setVisibility(View.INVISIBLE);
			return 0;
		}
		else
		{
			Log.d(LCAT, "invalid AdId");
			return 1;
		}
		
	}
	
	public int banner_move(int adId, int xpos, int ypos)
	{
		Log.d(LCAT, "banner_move");
		IMBanner bv = imAdViewMap.get(adId);
		
		if(bv != null)
		{
			Log.d(LCAT, "Adview found");
			// The cast holds because banner_init added the banner directly to its own FrameLayout.
			FrameLayout parent = (FrameLayout)bv.getParent();
			parent.setPadding(xpos, ypos, 0, 0);
			return 0;
		}
		else
		{
			Log.d(LCAT, "invalid AdId");
			return 1;
		}
		
	}
	
	public int banner_release(int adId)
	{
		Log.d(LCAT, "banner_release");
		IMBanner bv = imAdViewMap.get(adId);
		if(bv != null)
		{
			Log.d(LCAT, "view found");
			// The banner is destroyed and unmapped, and its FrameLayout leaves the content view.
			bv.destroy();
			View frameLayout = (View)bv.getParent();
			((ViewGroup)frameLayout.getParent()).removeView(frameLayout);
			// Once the id is unmapped, later events from this banner find no id and are dropped,
			// and further calls with this id return 1.
			imAdViewMap.remove(adId);
			return 0;
		}
		else
		{
			Log.d(LCAT, "invalid AdId");
			return 1;
		}
	}
	
	public int banner_disable_hardware_acceleration(int adId)
	{
		Log.d(LCAT, "banner_disable_hardware_acceleration"+adId);
		IMBanner bv = imAdViewMap.get(adId);
		if(bv != null)
		{
			Log.d(LCAT, "Adview found");
			bv.disableHardwareAcceleration();
			return 0;
		}
		else
		{
			Log.d(LCAT, "invalid AdId");
			return 1;
		}
	}
	
	//Banner View Listener
	private IMBannerListener mIMAdListener = new IMBannerListener()
	{

		@Override
		public void onBannerInteraction(IMBanner bannerview, Map<String,String> param)
		{
			// A banner that is no longer mapped has no id, so its events are dropped.
			Integer adId = keyForValue(bannerview);
			if (adId == null)
				return;
			Log.d(LCAT, "onBannerInteraction on Ad: "+adId);
			AdInteracted(adId);
			
		}

		@Override
		public void onBannerRequestFailed(IMBanner bannerview, IMErrorCode param)
		{
			// The error text is built before the id check and is the same text that goes to the
			// log and to native code.
			String errStr = IMUtil.getErrorAsString(param);
			Integer adId = keyForValue(bannerview);
			if (adId == null)
				return;
			Log.d(LCAT, "onAdRequestFailed with Error: "+errStr+"On Ad: "+adId);
			AdRequestFailed(adId, errStr);
			
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner bannerview)
		{
			Integer adId = keyForValue(bannerview);
			if (adId == null)
				return;
			Log.d(LCAT, "onAdRequestCompleted On Ad: "+adId);
			AdRequestCompleted(adId);
		}

		@Override
		public void onDismissBannerScreen(IMBanner bannerview)
		{
			Integer adId = keyForValue(bannerview);
			if (adId == null)
				return;
			Log.d(LCAT, "OnDismissAdScreen on Ad: "+adId);
			AdScreenDismissed(adId);
		}

		@Override
		public void onLeaveApplication(IMBanner bannerview)
		{
			Integer adId = keyForValue(bannerview);
			if (adId == null)
				return;
			Log.d(LCAT, "onLeaveApplication on Ad: "+adId);
			AdLeaveApplication(adId);
		}

		@Override
		public void onShowBannerScreen(IMBanner bannerview)
		{
			Integer adId = keyForValue(bannerview);
			if (adId == null)
				return;
			Log.d(LCAT, "onShowAdScreen on Ad: "+adId);
			AdScreenShown(adId);
			
		}
	};


	
	
}
