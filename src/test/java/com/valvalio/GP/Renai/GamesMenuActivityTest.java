/*
 * Starts the real activity under Robolectric. One test checks the layout and which slot receives
 * the opening banner. The other points the update check at a local UpdateServer and checks that
 * the update URL is opened.
 */
package com.valvalio.GP.Renai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.sun.net.httpserver.HttpServer;
import com.valvalio.GP.Renai.jam.NemoFamily_VasLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class GamesMenuActivityTest {
	@Test
	public void startShowsItemAndMenuBannerInBottomSlot() {
		GamesMenuActivity activity = Robolectric.setupActivity(GamesMenuActivity.class);

		assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.cover_flow_item)).getChildCount());
		// The opening ad goes only into slot 1, so the top slot stays empty.
		assertEquals(0, activity.getAdLayout(0).getChildCount());
		RelativeLayout bottom = activity.getAdLayout(1);
		assertEquals(1, bottom.getChildCount());
		// AdView here carries its ad unit ID as its content description, so this checks which ID
		// AdGenerator chose for -1.
		assertEquals("YOUR_MENU_ADMOB_ID", bottom.getChildAt(0).getContentDescription());
	}

	@Test
	public void startOpensUpdateUrlWhenServerHasNewerVersion() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress; version 2
		// counts as newer, as UpdaterTest's first case also shows.
		HttpServer server = UpdateServer.start(0, "com.valvalio.GP.Renai=2,http://example.invalid/renai-2.apk");
		// Must be set before setupActivity, because onCreate starts the check.
		System.setProperty(NemoFamily_VasLib.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/update");
		GamesMenuActivity activity = Robolectric.setupActivity(GamesMenuActivity.class);
		// Joining first ensures the request has finished before the server is stopped and the
		// property cleared.
		activity.mUpdateCheck.join();
		server.stop(0);
		System.clearProperty(NemoFamily_VasLib.SERVER_PROPERTY);
		// The main looper is paused under Robolectric, so the startActivity posted by
		// runOnUiThread only runs here.
		shadowOf(Looper.getMainLooper()).idle();

		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://example.invalid/renai-2.apk", opened.getDataString());
	}
}
