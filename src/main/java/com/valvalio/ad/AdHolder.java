/*
 * Lets ad code reach a screen's slot layouts by index without knowing the screen's class.
 */
package com.valvalio.ad;

import android.widget.RelativeLayout;

/**
 * A screen that holds ad slots for AdGenerator. Slots are zero-based: 0 is the top slot and 1 the
 * bottom one.
 */
public interface AdHolder {
	RelativeLayout getAdLayout(int slot);
}
