/*
 * Lets taps on a page reach its children: the down position is recorded, and when an up or cancel
 * event lands on exactly the same coordinates the pager declines to intercept; every other event
 * goes to the ViewPager's own interception.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义ViewPager
 */
public class MyViewPager extends ViewPager{
  /** 触摸按下时的X值  */
  private float downX;
  /** 触摸按下时的Y值  */
  private float downY;
  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        break;
      case MotionEvent.ACTION_UP:
        //断定抬起与按下同一位置均视为点击
      case MotionEvent.ACTION_CANCEL:
        // Exact float equality, so any movement, even one pixel, falls through to the pager;
        // ACTION_UP reaches this test through the case fall-through.
        if (downX == event.getX() && downY == event.getY()) {
          //不拦截事件
          System.out.println("处理成点击事件");
          return false;
        }
        break;
      default:
        break;
    }
    return super.onInterceptTouchEvent(event);
  }
}
