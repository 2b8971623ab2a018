/*
 * A RelativeLayout that applies its own matrix to the canvas and then clips to a circle sized from
 * the cover flow item dimensions before its children are drawn; callers change the drawing by
 * mutating the matrix from getImageMatrix.
 */
package com.valvalio.GP.Renai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valvalio.GP.Renai.R;

public class View_RelativeLayout extends RelativeLayout {
	
	private static final String TAG = "View_RelativeLayout";
	
	private Matrix mMatrix;
	private Context mContext;
			
	
	public View_RelativeLayout(Context context) {
		super(context);
		
		initRelativeLayout() ;
		mContext = context;
	}
	
	public View_RelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initRelativeLayout() ;
		mContext = context;
	}
	
	public View_RelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initRelativeLayout() ;
		mContext = context;
	}	
	
	private void initRelativeLayout() {		
		// ViewGroups skip onDraw by default; without this the matrix and the circular clip would
		// never be applied.
		setWillNotDraw(false);
		mMatrix = new Matrix();
	
	}
	
	/**
	 * Returns the field itself, so changes a caller makes to it take effect on the next draw.
	 */
	public Matrix getImageMatrix() {
		return mMatrix;
	}	

	@Override
	protected void onDraw(Canvas canvas) {
		
		canvas.concat(mMatrix);
		int defaultWidth = mContext.getResources().getDimensionPixelSize(
				R.dimen.cover_flow_item_width);
		int defaultHeight = mContext.getResources().getDimensionPixelSize(
				R.dimen.cover_flow_item_height);

		// clip the children to a circle centred in the cover flow item
		Path path = new Path();
		// The radius is the smaller half-dimension, so a 200 by 300 item gets a circle centred at
		// (100, 150) with radius 100.
		path.addCircle(defaultWidth/2.0F, defaultHeight/2.0F, Math.min(defaultWidth/2.0F, defaultHeight/2.0F), Path.Direction.CCW);
		canvas.clipPath(path);
	}
	
}
