/*
 * Sets up the games menu screen and collects its two ad slots. It asks AdGenerator for the opening
 * ad with -1, meaning no game has been played yet. It then starts one background thread that runs
 * Updater.checkUpdate. When that check returns true, the thread posts an ACTION_VIEW intent for
 * the update URL back to the UI thread. A failed check is only logged.
 */
package com.valvalio.GP.Renai;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.valvalio.ad.AdHolder;
import com.valvalio.customize.ad.AdGenerator;
import com.valvalio.update.Updater;

import java.io.IOException;

/** The games menu, the launcher activity: the cover-flow item, the ad slots and the update check. */
public class GamesMenuActivity extends Activity implements AdHolder {
	private static final String TAG = "GamesMenuActivity";

	/**
	 * Slot 0 is the top layout and 1 the bottom one, matching AdHolder's numbering; it must be
	 * filled before createAd, which is handed this activity as its AdHolder.
	 */
	private RelativeLayout[] mAdLayouts;
	private Updater mUpdater = new Updater();
	/**
	 * Package-private so tests can join it before looking for a started activity.
	 */
	Thread mUpdateCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mAdLayouts = new RelativeLayout[] {
				(RelativeLayout) findViewById(R.id.ad_top),
				(RelativeLayout) findViewById(R.id.ad_bottom) };
		// No game has been played yet.
		AdGenerator.createAd(this, this, -1);

		final Resources res = getResources();
		// The check does a network request, so it runs off the UI thread; startActivity must be
		// posted back with runOnUiThread.
		mUpdateCheck = new Thread(() -> {
			try {
				if (mUpdater.checkUpdate(res)) {
					runOnUiThread(() -> startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(mUpdater.getUpdateUrl()))));
				}
			} catch (IOException e) {
				// No retry and no message to the user; the menu simply carries on.
				Log.w(TAG, "update check failed", e);
			}
		});
		mUpdateCheck.start();
	}

	@Override
	public RelativeLayout getAdLayout(int slot) {
		// Any slot other than 0 or 1 throws ArrayIndexOutOfBoundsException.
		return mAdLayouts[slot];
	}
}
