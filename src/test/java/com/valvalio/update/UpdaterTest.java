/*
 * Runs Updater.checkUpdate against a local UpdateServer, using the app's real resources. A newer
 * version returns true, and the same version or an unknown package returns false. The URL from the
 * last update reply is kept across later replies. With nothing listening, the check throws an
 * IOException.
 */
package com.valvalio.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valvalio.GP.Renai.jam.NemoFamily_VasLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
	private static final String URL = "http://example.invalid/renai-2.apk";

	private final Updater mUpdater = new Updater();

	/**
	 * Starts a server on a free port and points the property at it. Stopping it early leaves
	 * nothing listening. The finally block stops the server and clears the property even when the
	 * check throws.
	 */
	private boolean checkAgainst(String latest, boolean stopFirst) throws IOException {
		HttpServer server = UpdateServer.start(0, latest);
		System.setProperty(NemoFamily_VasLib.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/update");
		if (stopFirst) {
			server.stop(0);
		}
		try {
			return mUpdater.checkUpdate(RuntimeEnvironment.getApplication().getResources());
		} finally {
			server.stop(0);
			System.clearProperty(NemoFamily_VasLib.SERVER_PROPERTY);
		}
	}

	@Test
	public void currentVersionOrUnknownPackageGetsNoUpdateAndKeepsUrl() throws IOException {
		// Order matters: the assertion on the URL needs this first reply to have stored it and the
		// two later non-update replies to leave it in place.
		assertTrue(checkAgainst("com.valvalio.GP.Renai=2," + URL, false));
		assertFalse(checkAgainst("com.valvalio.GP.Renai=1,http://example.invalid/renai-1.apk", false));
		assertFalse(checkAgainst("com.example.other=9,http://example.invalid/other.apk", false));
		assertEquals(URL, mUpdater.getUpdateUrl());
	}

	@Test(expected = IOException.class)
	public void noServerAnsweringThrows() throws IOException {
		// With the server already stopped, the connection is refused, and the check throws a
		// ConnectException, which is an IOException.
		checkAgainst("com.valvalio.GP.Renai=2," + URL, true);
	}
}
