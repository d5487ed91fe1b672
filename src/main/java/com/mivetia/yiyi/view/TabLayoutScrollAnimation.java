/*
 * Animates the TabLayout's horizontal scroll from fromX to toX: on each animation frame,
 * TabLayout.interpolate maps the interpolated time to an x value, and the layout scrolls there
 * with y held at 0.
 */
package com.mivetia.yiyi.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * TabLayout滑动动画类。
 *
 */
final class TabLayoutScrollAnimation extends Animation {

	final TabLayout tabLayout;
	
	private final int fromX;
	
	private final int toX;
	
	TabLayoutScrollAnimation(TabLayout tabLayout, int fromX, int toX) {
		this.tabLayout = tabLayout;
		this.fromX = fromX;
		this.toX = toX;
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		float sx = TabLayout.interpolate(fromX, toX, interpolatedTime);

		// The cast truncates toward zero, so a frame value of 120.7 scrolls to 120.
		tabLayout.scrollTo((int) sx, 0);
	}

}
