/*
 * Converts rectangles laid out on a fixed 768x1024 design canvas into rectangles for the target
 * screen size given to the constructor. Each axis is scaled by its own ratio. The two getTarget
 * methods do the same arithmetic, one returning a float RectF and one an integer Rect.
 * getDesginRectF builds a design rectangle from an origin and a size.
 */
package com.cyrevel.utils;

import android.graphics.Rect;
import android.graphics.RectF;

/*
 * 将 768x1024 设计尺寸下的区域换算为目标屏幕尺寸下的区域
 */
public class ReadBookResolutionTransfor {
	/**
	 * Design canvas size that every input rectangle is assumed to be measured in.
	 */
	private final int bitmapWidth = 768;
	private final int bitmapHeight = 1024;
	private int targetScreenWidth = 0;
	private int targetScreenHeight = 0;

	public ReadBookResolutionTransfor(int targetScreenWidth,
			int targetScreenHeight) {
		super();
		this.targetScreenWidth = targetScreenWidth;
		this.targetScreenHeight = targetScreenHeight;
	}

	public RectF getTargetRectF(RectF designRect) {
		// Ratio of design size to target size: a 1536-pixel-wide target gives 0.5, so a design
		// left of 100 becomes 100 / 0.5 = 200.
		double scaleWidth = (double) (bitmapWidth / (1.0f * targetScreenWidth));
		double scaleHeight = (double) (bitmapHeight / (1.0f * targetScreenHeight));

		float topTarget = Math.round(designRect.top / scaleHeight);
		float leftTarget = Math.round(designRect.left / scaleWidth);
		// Width and height are rounded on their own and added to the rounded origin, so an edge
		// can differ by one pixel from rounding the scaled right or bottom directly.
		float width = Math.round(designRect.width() / scaleWidth);
		float height = Math.round(designRect.height() / scaleHeight);
		RectF transfor = new RectF();
		transfor.top = topTarget;
		transfor.left = leftTarget;
		transfor.right = leftTarget + width;
		transfor.bottom = topTarget + height;
		return transfor;
	}

	public Rect getTargetRect(RectF designRect) {
		float scaleWidth = (bitmapWidth / (1.0f * targetScreenWidth));
		float scaleHeight = (bitmapHeight / (1.0f * targetScreenHeight));

		int topTarget = Math.round(designRect.top / scaleHeight);
		int leftTarget = Math.round(designRect.left / scaleWidth);
		int width = Math.round(designRect.width() / scaleWidth);
		int height = Math.round(designRect.height() / scaleHeight);
		// Rect takes left, top, right and bottom in that order, so right and bottom are the origin
		// plus the scaled size.
		return new Rect(leftTarget, topTarget, leftTarget + width,
				topTarget + height);
	}

	public RectF getDesginRectF(float left, float top, float width, float height) {
		return new RectF(left, top, left + width, top + height);
	}

}
