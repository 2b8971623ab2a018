/*
 * Reads package and build details from resources, asks NemoFamily_VasLib whether a newer build
 * exists, and keeps the update URL it reports so it can be read later through getUpdateUrl.
 */
package com.valvalio.update;

import android.content.res.Resources;

import com.valvalio.GP.Renai.R;
import com.valvalio.GP.Renai.jam.NemoFamily_VasLib;
import com.valvalio.customize.ad.AdGenerator;

import java.io.IOException;

public class Updater {
    private String mUpdateUrl = null;

    public boolean checkUpdate(Resources res) throws IOException {
    	boolean update = false; 
    	String packageName = res.getString(R.string.packageName);
    	int    version =   res.getInteger(R.integer.version);
    	String version_name = res.getString(R.string.version_name);
    	int    version_code =   res.getInteger(R.integer.version_code);
    	String build_date = res.getString(R.string.build_date);
    	int currentapiVersion = android.os.Build.VERSION.SDK_INT;  
    	String currentapi = String.valueOf(currentapiVersion);
    	NemoFamily_VasLib checker;
        // The version integer doubles as the ad area; only the second constructor flag differs
        // between the overseas area and any other.
        if (AdGenerator.AD_AREA_OVERSEA == version) {
        	checker = new NemoFamily_VasLib(false, true);
        } else {
        	checker = new NemoFamily_VasLib(false, false);
        }
    	
        String msg = checker.NemoFamily_Update(packageName,
        									   version_name,
        									   String.valueOf(version_code), 
        									   build_date, 
        									   currentapi);
    	
    	// Only the exact reply "update" counts; any other reply leaves mUpdateUrl as it was, so a
    	// URL from an earlier successful check is kept.
    	if ("update".equals(msg)) {
    		update = true;
    		mUpdateUrl = checker.getUpdateURL();
    	}
    	
    	return update;
    }
    
    /**
     * Null until a call to checkUpdate has returned true.
     */
    public String getUpdateUrl() {
        return mUpdateUrl;
    }
}
