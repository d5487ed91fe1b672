/*
 * A ScrollView that claims a gesture only when it moved mostly vertically, and that switches a
 * title bar's background once scrolling passes a header. onInterceptTouchEvent sums absolute
 * per-move distances from DOWN until UP or CANCEL; onScrollChanged compares the vertical offset
 * with the header height and does nothing until setViews supplies both views.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.mivetia.yiyi.R;

public class TolerantScrollView extends ScrollView {
	private int totalDeltaX;
	private int totalDeltaY;
	private int downX;
	private int downY;
	/**
	 * Density-scaled platform distance, in pixels, that a touch must travel before it counts as a
	 * scroll.
	 */
	private int touchSlop;
	
	View headerView;
	View titleView;

    public TolerantScrollView(Context context) {
        super(context);
        initTouchSlop();
    }

    public TolerantScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public TolerantScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }
    
    public final void setViews(View headerView, View titleView){
    	this.headerView = headerView;
    	this.titleView = titleView;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// Each event also goes through the ScrollView's own touch handling, so it scrolls even
    	// while this method returns false and children keep the event.
    	onTouchEvent(ev);
        boolean shouldIntercept = false;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	totalDeltaX = 0;
            totalDeltaY = 0;
        	downX = (int) ev.getX();
            downY = (int) ev.getY();
        	break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	// 纵向累计滑动距离大于 touchSlop 且横向累计滑动距离小于 touchSlop 时拦截事件
            if (totalDeltaY > touchSlop && totalDeltaX < touchSlop){
            	Log.d("View", "intercepted");
            	shouldIntercept = true;
            }
        	else{
        		totalDeltaX = 0;
                totalDeltaY = 0;
        	}
        	break;
		case MotionEvent.ACTION_MOVE:
			// Absolute values mean back-and-forth motion adds up instead of cancelling out.
			int deltaX = Math.abs((int) (downX - ev.getX()));
            downX = (int) ev.getX();
            totalDeltaX += deltaX;
            
            int deltaY = Math.abs((int) (downY - ev.getY()));
            downY = (int) ev.getY();
            totalDeltaY += deltaY;
            
        }
        return shouldIntercept;
    }
    
    @Override  
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {  
        super.onScrollChanged(l, t, oldl, oldt);  
        if(headerView != null && titleView != null){
        	// Solid colour once the scroll offset reaches the header's height, gradient while any
        	// part of the header is still in view.
        	if (t >= headerView.getHeight()){ 
        		titleView.setBackgroundResource(R.color.top_bgcolor);
        	} else {
        		titleView.setBackgroundResource(R.drawable.gradient_top_bg);
        	}
        }
    }  
}
