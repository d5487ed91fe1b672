/*
 * Animates a tab indicator's left and right edges separately from their start to their end
 * positions, so the indicator can move and change width in one animation. Each frame interpolates
 * both edges and hands them to the helper's setIndicatorPosition.
 */
package com.mivetia.yiyi.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * TabLayout视图大小动画。
 *
 */
final class TabLayoutSizeAnimation extends Animation {

	final TabLayout.TabLayoutAnimationHelper helper;
	
	private final int startLeft;
	
	private final int endLeft;
	
	private final int startRight;
	
	private final int endRight;
	
	TabLayoutSizeAnimation(TabLayout.TabLayoutAnimationHelper helper, int startLeft,
			int endLeft, int startRight, int endRight) {
		this.helper = helper;
		this.startLeft = startLeft;
		this.endLeft = endLeft;
		this.startRight = startRight;
		this.endRight = endRight;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		// Both edges use the same interpolatedTime, so they start and finish together even when
		// they travel different distances; the int casts can shift each edge by less than a pixel.
		int left = (int) TabLayout.interpolate(startLeft, endLeft,
				interpolatedTime);
		int right = (int) TabLayout.interpolate(startRight, endRight,
				interpolatedTime);
		helper.setIndicatorPosition(left, right);
	}

}
