/*
 * Turns a banner size code into an ad-unit number and a pixel width and height for the running
 * activity's screen density. Each known code has fixed dp dimensions. An unknown code leaves
 * adUnit at -1, with width and height at 0.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;

class GetWidthHeight
{
	private static final String LCAT = GetWidthHeight.class.getSimpleName();

	public static final int IM_BANNER_SIZE_320x50 = 0;
	public static final int IM_BANNER_SIZE_300x250 = 1;
	public static final int IM_BANNER_SIZE_728x90 = 2; 
	public static final int IM_BANNER_SIZE_468x60 = 3;
	public static final int IM_BANNER_SIZE_120x600 = 4; 

	
	public int width;
	public int height; 
	public int adUnit;
	
	public GetWidthHeight(int adSize) 
	{
		Log.d(LCAT, "GetWidthHeight");
		float density = LoaderActivity.m_Activity.getResources().getDisplayMetrics().density;
		
		switch(adSize)
		{
			case IM_BANNER_SIZE_320x50:
				this.adUnit = 15;
				// Rounds dp to pixels by adding 0.5 before truncating. At density 1.5, 320*1.5+0.5
				// = 480.5 gives 480, and 50*1.5+0.5 = 75.5 gives 75.
				this.width = (int) (320*density + 0.5F);
				this.height = (int) (50*density + 0.5F);
				break;
				
			case IM_BANNER_SIZE_300x250:
				this.adUnit = 10;
				this.width = (int) (300*density + 0.5F);
				this.height = (int) (250*density + 0.5F);
				break;
				
			case IM_BANNER_SIZE_728x90:
				this.adUnit = 11;
				this.width = (int) (728*density + 0.5F);
				this.height = (int) (90*density + 0.5F);
				break;
				
			case IM_BANNER_SIZE_468x60:
				this.adUnit = 12;
				this.width = (int) (468*density + 0.5F);
				this.height = (int) (60*density + 0.5F);
				break;		
				
			case IM_BANNER_SIZE_120x600:
				this.adUnit = 13;
				this.width = (int) (120*density + 0.5F);
				this.height = (int) (600*density + 0.5F);
				break;		
			default:
				Log.d(LCAT, "inmobi_banner_init - Invalid Ad Size!");
				// banner_init checks for -1 and creates no banner for this size.
				this.adUnit = -1;
				break;
		}


	}
}
