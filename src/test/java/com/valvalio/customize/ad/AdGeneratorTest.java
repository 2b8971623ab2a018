/*
 * Checks which ad AdGenerator builds. A game with its own ID gets that ID, and a game with an
 * empty ID gets the menu's ID. The China build, where R.integer.version is 1, gets an AdWhirl
 * layout bounded to 320 by 52 dp.
 */
package com.valvalio.customize.ad;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvalio.GP.Renai.GamesMenuActivity;
import com.valvalio.GP.Renai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdGeneratorTest {
	@Test
	public void gameWithOwnIdGetsItAndGameWithEmptyIdGetsMenuId() {
		GamesMenuActivity activity = Robolectric.setupActivity(GamesMenuActivity.class);
		RelativeLayout bottom = activity.getAdLayout(1);
		// Each createAd call appends to the bottom slot, so child 0 is onCreate's menu banner, 1
		// is game 0's ad and 2 is game 1's.
		AdGenerator.createAd(activity, activity, 0);
		assertEquals("YOUR_MIDLET1_ADMOB_ID", bottom.getChildAt(1).getContentDescription());
		AdGenerator.createAd(activity, activity, 1);
		assertEquals("YOUR_MENU_ADMOB_ID", bottom.getChildAt(2).getContentDescription());
	}

	/** The China build: R.integer.version is 1. */
	public static class ChinaGamesMenu extends GamesMenuActivity {
		@Override
		public Resources getResources() {
			// Wraps the real resources so that only R.integer.version changes; every other lookup,
			// including the layout onCreate inflates, stays as it was.
			Resources res = super.getResources();
			return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
				@Override
				public int getInteger(int id) {
					return id == R.integer.version ? 1 : super.getInteger(id);
				}
			};
		}
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void chinaBuildBoundsAdWhirlTo320x52Dp() {
		View whirl = Robolectric.setupActivity(ChinaGamesMenu.class).getAdLayout(1).getChildAt(0);
		whirl.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// Under hdpi the density is 1.5, so 320 dp gives 480 px and 52 dp gives 78 px; unspecified
		// specs let resolveSize return those maxima unchanged.
		assertEquals(480, whirl.getMeasuredWidth());
		assertEquals(78, whirl.getMeasuredHeight());
	}
}
