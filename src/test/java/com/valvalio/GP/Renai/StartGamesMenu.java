/*
 * Runs the menu rather than asserting anything. It starts the activity and waits for the update
 * check. It then draws the window's decor view into a PNG and prints the bottom ad's ID and any
 * opened update URL. The server property is not set here, so unless the JVM sets it, the check
 * throws, logs a warning and prints "no update opened".
 */
package com.valvalio.GP.Renai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** Starts the games menu under Robolectric, its host here, and writes its screen to target/games-menu.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGamesMenu {
	@Test
	public void start() throws Exception {
		// Sends Log output, including the update-failure warning, to the console.
		ShadowLog.stream = System.out;
		GamesMenuActivity activity = Robolectric.setupActivity(GamesMenuActivity.class);
		activity.mUpdateCheck.join();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// Relies on setupActivity having laid out the decor view; a zero width or height would
		// make createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, since FileOutputStream does not create
		// directories.
		try (FileOutputStream out = new FileOutputStream("target/games-menu.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Child 0 is the banner that onCreate added for -1.
		System.out.println("bottom ad: " + activity.getAdLayout(1).getChildAt(0).getContentDescription());
		Intent opened = shadowOf(activity).getNextStartedActivity();
		System.out.println(opened == null ? "no update opened" : "update opened: " + opened.getDataString());
	}
}
