/*
 * Inflates the main layout, lays it out at 100 by 80 px and draws it into bitmaps. Reading single
 * pixels checks that the cover-flow item clips its child to a circle centred on the item. It also
 * checks that the circle follows the item's image matrix.
 */
package com.valvalio.GP.Renai.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.valvalio.GP.Renai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class View_RelativeLayoutTest {
	/**
	 * Opaque colour expected inside the circle; pixels outside it read 0, which is fully
	 * transparent.
	 */
	private static final int CHILD = 0xFF1E88E5;

	@Test
	public void childIsClippedToCentredCircleAfterMatrix() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.main, null);
		View_RelativeLayout item = (View_RelativeLayout) root.findViewById(R.id.cover_flow_item);
		// The screen is the item's size; the item is drawn through its parent.
		root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 100, 80);

		Bitmap plain = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(plain));
		// (50, 40) is the centre, and (15, 40) is 35 px left of it yet still inside, so the radius
		// exceeds 35; the corner (2, 2) lies outside.
		assertEquals(CHILD, plain.getPixel(50, 40));
		assertEquals(CHILD, plain.getPixel(15, 40));
		assertEquals(0, plain.getPixel(2, 2));

		// Moved 30 px right, the circle's centre is at (80, 40).
		item.getImageMatrix().setTranslate(30, 0);
		Bitmap moved = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(moved));
		// After translating 30 px, (15, 40) is 65 px from (80, 40) and falls outside, while (85,
		// 40) is only 5 px away and inside.
		assertEquals(0, moved.getPixel(15, 40));
		assertEquals(CHILD, moved.getPixel(85, 40));
	}
}
