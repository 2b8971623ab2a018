/*
 * Builds banner ad views and places them in the containers an AdHolder exposes. The branch is
 * picked by the static ad position setting (top, bottom or both) and by an area integer read from
 * resources. The overseas area, or the China area with an empty mediation key, gets AdMob banners
 * whose unit ID comes from a per-game string resource or the menu ID. The China area with a key
 * gets AdWhirl layouts capped at 320 by 52 dp.
 */
package com.valvalio.customize.ad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.valvalio.GP.Renai.R;
import com.valvalio.ad.AdHolder;

public class AdGenerator {
	public static final int AD_NONE = 0;
	public static final int AD_TOP = 1;
	public static final int AD_BOTTOM = 2;
	public static final int AD_ALL = 3;
	
	/**
	 * No code in this class assigns it, so as written only the AD_BOTTOM branch of createAd runs.
	 */
	private static int mAdType = AD_BOTTOM;
	
	//special AD num for china
	public static final int  AD_AREA_OVERSEA = 0;
	public static final int  AD_AREA_CHINA = 1;
	
	private static final String KII_ADWHIRL_KEY = "YOUR_ADWHIRL_KEY";
	
	/**
	 * Adds ad views to the holder's containers and starts loading AdMob banners; a lastGameId of
	 * -1 skips the per-game ID lookup, and AD_NONE or an adArea other than the two area constants
	 * adds nothing.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void createAd(Activity activity, AdHolder holder, int lastGameId) {
		
		int adArea = AdGenerator.AD_AREA_OVERSEA;
		double density = 0;
		int deWidth = 0;
		int deHeight = 0;
		int diWidth = 0;
		int diHeight = 0;
		// The resource value replaces the default above, so the area is decided by the build's
		// resources.
		adArea = activity.getResources().getInteger(R.integer.version);
		
		if(AD_TOP == mAdType) {
			// Position constants start at 1, so subtracting 1 gives holder index 0 for the top
			// container and 1 for the bottom.
			RelativeLayout adLayout = holder.getAdLayout(AD_TOP-1);
			if((AD_AREA_OVERSEA == adArea) || ((AD_AREA_CHINA == adArea) && (KII_ADWHIRL_KEY.compareTo("") == 0))) {
				// The China area falls back to AdMob only when no mediation key is set, and then
				// always uses the menu ID.
				if((AD_AREA_CHINA == adArea) && (KII_ADWHIRL_KEY.compareTo("") == 0)) {
					lastGameId = -1;
				}
				AdView admobView;
				
				if (lastGameId == -1) {
					admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
				} 
				else {
					// For lastGameId 2 this builds the name midlet3_AdMob_ID, so game indices are
					// zero-based while resource names start at 1.
					String res_name = "midlet"+Integer.toString(lastGameId+1)+"_AdMob_ID";
					// If no such string resource exists, getIdentifier returns 0 and getText(0)
					// then throws Resources.NotFoundException.
					int id = activity.getResources().getIdentifier(res_name,"string",activity.getPackageName());
					String admob_str = (String) activity.getResources().getText(id);
					// An empty per-game string falls back to the shared menu ID.
					if (admob_str.compareTo("")==0)
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
					else
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(id));
				}
			
				
				adLayout.addView(admobView);
				
				AdRequest r = new AdRequest();
				// Loading starts only after the view is in its container.
				admobView.loadAd(r);
			} else if(AD_AREA_CHINA ==adArea) {
				AdWhirlLayout kiiWhirlLayout = new AdWhirlLayout(activity, KII_ADWHIRL_KEY);	        
		        
		        diWidth = 320;
		        diHeight = 52;
		        
		        density   = activity.getResources().getDisplayMetrics().density;
		        // Converts the 320 by 52 dp cap to pixels, truncating; at density 1.5 this gives
		        // 480 by 78.
		        deWidth   = (int)(diWidth  * density);
		        deHeight  = (int)(diHeight * density);
		        kiiWhirlLayout.setMaxWidth(deWidth);
		        kiiWhirlLayout.setMaxHeight(deHeight);
		        adLayout.addView(kiiWhirlLayout);
			}
		} else if (AD_BOTTOM == mAdType) {
			// Same logic as the top branch, but the banner goes into the bottom container at index
			// 1.
			RelativeLayout adLayout = holder.getAdLayout(AD_BOTTOM-1);
			if((AD_AREA_OVERSEA == adArea) || ((AD_AREA_CHINA == adArea) && (KII_ADWHIRL_KEY.compareTo("") == 0))) {
				if((AD_AREA_CHINA == adArea) && (KII_ADWHIRL_KEY.compareTo("") == 0)) {
					lastGameId = -1;
				}
				AdView admobView;
				
				if (lastGameId == -1) {
					admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
				} else {
					String res_name = "midlet"+Integer.toString(lastGameId+1)+"_AdMob_ID";
					int id = activity.getResources().getIdentifier(res_name,"string",activity.getPackageName());
					String admob_str = (String) activity.getResources().getText(id);
					if (admob_str.compareTo("")==0)
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
					else
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(id));
				}
			
				
				adLayout.addView(admobView);
				
				AdRequest r = new AdRequest();
				admobView.loadAd(r);
			} else if(AD_AREA_CHINA ==adArea) {
				AdWhirlLayout kiiWhirlLayout = new AdWhirlLayout(activity, KII_ADWHIRL_KEY);	        
		        
		        diWidth = 320;
		        diHeight = 52;
		        
		        density   = activity.getResources().getDisplayMetrics().density;
		        deWidth   = (int)(diWidth  * density);
		        deHeight  = (int)(diHeight * density);
		        kiiWhirlLayout.setMaxWidth(deWidth);
		        kiiWhirlLayout.setMaxHeight(deHeight);
		        adLayout.addView(kiiWhirlLayout);
			}
		} else if(AD_ALL == mAdType) {
			// Both containers are fetched up front because this mode fills each one.
			RelativeLayout adLayout1 = holder.getAdLayout(AD_TOP-1);
			RelativeLayout adLayout2 = holder.getAdLayout(AD_BOTTOM-1);
			if((AD_AREA_OVERSEA == adArea) || ((AD_AREA_CHINA == adArea) && (KII_ADWHIRL_KEY.compareTo("") == 0))) {
				if((AD_AREA_CHINA == adArea) && (KII_ADWHIRL_KEY.compareTo("") == 0)) {
					lastGameId = -1;
				}
				AdView admobView;
				
				if (lastGameId == -1) {
					admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
				} else {
					String res_name = "midlet"+Integer.toString(lastGameId+1)+"_AdMob_ID";
					int id = activity.getResources().getIdentifier(res_name,"string",activity.getPackageName());
					String admob_str = (String) activity.getResources().getText(id);
					if (admob_str.compareTo("")==0)
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
					else
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(id));
				}
			
				
				adLayout1.addView(admobView);
				
				AdRequest r = new AdRequest();
				admobView.loadAd(r);
				
				
				// A second AdView is built because a view can have only one parent; adding the
				// first one again would throw IllegalStateException.
				if (lastGameId == -1) {
					admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
				} else {
					String res_name = "midlet"+Integer.toString(lastGameId+1)+"_AdMob_ID";
					int id = activity.getResources().getIdentifier(res_name,"string",activity.getPackageName());
					String admob_str = (String) activity.getResources().getText(id);
					if (admob_str.compareTo("")==0)
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(R.string.JAM_menu_AdMob_ID));
					else
						admobView = new AdView(activity, AdSize.BANNER , (String) activity.getResources().getText(id));
				}
				
				adLayout2.addView(admobView);
				
				// The second banner gets its own request; loading the first does not load this
				// one.
				r = new AdRequest();
				admobView.loadAd(r);
				
			} else if(AD_AREA_CHINA ==adArea) {
				
				diWidth = 320;
				diHeight = 52;
		        // The pixel size is computed once and applied to both layouts.
		        density   = activity.getResources().getDisplayMetrics().density;
		        deWidth   = (int)(diWidth  * density);
		        deHeight  = (int)(diHeight * density);
		        
		        AdWhirlLayout kiiWhirlLayout1 = new AdWhirlLayout(activity, KII_ADWHIRL_KEY);	        
		        // Two separate AdWhirl layouts, one per container, for the same single-parent
		        // reason as the AdMob banners.
		        AdWhirlLayout kiiWhirlLayout2 = new AdWhirlLayout(activity, KII_ADWHIRL_KEY);	        
		       
		        kiiWhirlLayout1.setMaxWidth(deWidth);
		        kiiWhirlLayout1.setMaxHeight(deHeight);
		        adLayout1.addView(kiiWhirlLayout1);
		        
		        kiiWhirlLayout2.setMaxWidth(deWidth);
		        kiiWhirlLayout2.setMaxHeight(deHeight);
		        adLayout2.addView(kiiWhirlLayout2);
			}
		}
	}
	
}
