/*
 * Switches a bound top bar's background as the view scrolls: a solid color once the vertical
 * offset reaches the anchor view's height, a gradient above that point. Nothing changes until
 * bindViews supplies both views.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.mivetia.yiyi.R;

/**
 * 能监听滚动值得scrollView
 */
public class MyScrollView extends ScrollView{

  View anchorView;
  View topBarView;
  public MyScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** 绑定监听控件 */
  public final void bindViews(View anchorView, View topBarView) {
    this.anchorView = anchorView;
    this.topBarView = topBarView;
  }

  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (anchorView != null && topBarView != null) {
      // E.g. with an anchor 300 px tall, offset 299 keeps the gradient and 300 switches to the
      // solid color; the resource is set again on every scroll event.
      if (t >= anchorView.getHeight()) {
        topBarView.setBackgroundResource(R.color.top_bgcolor);
      } else {
        topBarView.setBackgroundResource(R.drawable.gradient_top_bg);
      }
    }
  }
}
