package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

/** Stand-in for the AdWhirl SDK's layout: no ad, a solid box of its max size; its key is its content description. */
public class AdWhirlLayout extends RelativeLayout {
	private int mMaxWidth;
	private int mMaxHeight;

	public AdWhirlLayout(Activity activity, String key) {
		// Fetches no ads, unlike the real SDK layout; the key only becomes the content
		// description.
		super(activity);
		setBackgroundColor(0xFFEF6C00);
		setContentDescription(key);
	}

	public void setMaxWidth(int width) {
		mMaxWidth = width;
	}

	public void setMaxHeight(int height) {
		mMaxHeight = height;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(mMaxWidth, widthMeasureSpec),
				resolveSize(mMaxHeight, heightMeasureSpec));
	}
}
