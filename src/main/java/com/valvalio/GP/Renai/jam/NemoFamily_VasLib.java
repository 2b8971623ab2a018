/*
 * Sends one GET request to the server URL held in the system property, and returns the first line
 * of the reply. The query carries the given version details plus an area flag. The reply's second
 * line is kept as the update URL, which getUpdateURL then returns, so call NemoFamily_Update
 * before getUpdateURL.
 */
package com.valvalio.GP.Renai.jam;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The update client. It asks the server named by the system property SERVER_PROPERTY whether a
 * newer version exists. The reply is a word ("update" for one) and then the download URL.
 */
public class NemoFamily_VasLib {
	private static final String TAG = "NemoFamily_VasLib";
	public static final String SERVER_PROPERTY = "renai.update.server";

	private boolean mDebug;
	private boolean mOversea;
	/**
	 * Null until a reply is read, then overwritten by every reply's second line; a one-line reply
	 * such as "latest" sets it back to null, because readLine returns null at end of stream.
	 */
	private String mUpdateURL = null;

	public NemoFamily_VasLib(boolean debug, boolean oversea) {
		mDebug = debug;
		mOversea = oversea;
	}

	public String NemoFamily_Update(String packageName, String versionName, String versionCode,
			String buildDate, String api) throws IOException {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null) {
			// A missing property is reported as an IOException, so callers handle "no server
			// configured" the same way as "server unreachable".
			throw new IOException("no update server: set " + SERVER_PROPERTY);
		}
		// Each value is URL-encoded as UTF-8, so every argument must be non-null; for example,
		// mOversea true adds "&area=oversea".
		String query = "package=" + URLEncoder.encode(packageName, "UTF-8")
				+ "&version_name=" + URLEncoder.encode(versionName, "UTF-8")
				+ "&version_code=" + URLEncoder.encode(versionCode, "UTF-8")
				+ "&build_date=" + URLEncoder.encode(buildDate, "UTF-8")
				+ "&api=" + URLEncoder.encode(api, "UTF-8")
				+ "&area=" + (mOversea ? "oversea" : "china");
		if (mDebug) {
			Log.d(TAG, query);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(server + "?" + query).openConnection();
		// With both timeouts at 10 s, a silent server ends in a SocketTimeoutException, which is
		// an IOException, instead of blocking the thread.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
			// For the reply "update\nURL\n", msg is "update" and mUpdateURL is the URL; an empty
			// body makes both null.
			String msg = in.readLine();
			mUpdateURL = in.readLine();
			return msg;
		} finally {
			// Runs even when reading throws, so the connection is always released.
			conn.disconnect();
		}
	}

	public String getUpdateURL() {
		return mUpdateURL;
	}
}
