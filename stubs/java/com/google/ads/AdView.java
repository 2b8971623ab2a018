package com.google.ads;

import android.app.Activity;
import android.view.View;

/** Stand-in for the AdMob SDK's banner view: no ad, a solid box of its size; its ID is its content description. */
public class AdView extends View {
	private AdSize mSize;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		mSize = size;
		setBackgroundColor(0xFF2E7D32);
		setContentDescription(adUnitId);
	}

	/**
	 * Empty: no request is sent and nothing loads, unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (mSize.mWidth * density), widthMeasureSpec),
				resolveSize((int) (mSize.mHeight * density), heightMeasureSpec));
	}
}
