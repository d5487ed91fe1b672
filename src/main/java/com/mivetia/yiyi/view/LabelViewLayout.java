/*
 * Lays out text labels as child views: each string is inflated from a configurable item layout and
 * stored in the labels list in the same order as the children. Positions are computed and applied
 * inside onMeasure, while onLayout does nothing. In wrapping mode labels flow onto new rows; in
 * single-line mode they go in one row and placement stops at the first label that would reach the
 * right edge. setLabels rebuilds everything, addTag appends one label and reports the full list,
 * and setOnLabelClickListener replaces the click listeners of the children present when it is
 * called.
 */
package com.mivetia.yiyi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivetia.yiyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局
 */
public class LabelViewLayout extends ViewGroup {

  private LayoutInflater inflater;
  private int itemPadding;
  private boolean singleLine;
  private int lineSpacing;
  private int itemSpacing;
  private int itemLayoutResId;
  private int backgroundResId;
  private int viewWidth;
  private int viewHeight;
  private int textColor;
  private float textSize;
  private final static String TAG = LabelViewLayout.class.getSimpleName();
  /**
   * Kept in step with the children: addTagView appends here and adds one view, and setLabels
   * clears both; getLabels hands out this same list.
   */
  List<String> labels = new ArrayList<String>();
  /** 是否显示删除按钮  */
  boolean deleteVisible = false;

  public LabelViewLayout(Context context) {
    this(context, null);
  }

  public LabelViewLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LabelViewLayout(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    inflater = LayoutInflater.from(context);
    // The second argument applies when the attribute is absent. Dimension defaults are raw pixels,
    // not dp.
    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.TagCloudView, defStyle,
            defStyle);
    textSize = typedArray.getDimension(R.styleable.TagCloudView_tcvTextSize, 14.0F);
    textColor = typedArray.getColor(R.styleable.TagCloudView_tcvTextColor, -1);
    backgroundResId =
        typedArray.getResourceId(R.styleable.TagCloudView_tcvBackground, R.drawable.label_background);
    // itemPadding is the outer margin and the per-label step, itemSpacing is added as an x offset
    // to every label, and lineSpacing is the gap between rows.
    itemPadding = typedArray.getDimensionPixelSize(R.styleable.TagCloudView_tcvBorder, 6);
    itemSpacing = typedArray.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderHorizontal, 8);
    lineSpacing = typedArray.getDimensionPixelSize(R.styleable.TagCloudView_tcvItemBorderVertical, 5);
    singleLine = typedArray.getBoolean(R.styleable.TagCloudView_tcvSingleLine, false);
    itemLayoutResId = typedArray.getResourceId(R.styleable.TagCloudView_tcvTagResId, R.layout.view_label);
    typedArray.recycle();
  }

  /**
   * 添加TagView
   *
   * @param label 标签内容
   */
  private void addTagView(final String label) {
    labels.add(label);
    // Inflated with no parent, so the item root's own layout attributes are dropped; the
    // WRAP_CONTENT params set next take their place.
    View layout = inflater.inflate(itemLayoutResId, null);
    TextView textView = (TextView) layout.findViewById(R.id.tag);
    layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT));
    //设置内容
    textView.setText(label);
    // 标记为标签视图
    layout.setTag(1);
    // 长按监听
    layout.setLongClickable(true);
    layout.setOnLongClickListener(new LabelViewLongClickListener(this));
    // 点击监听
    layout.setOnClickListener(new LabelViewRemoveClickListener(this, layout, label));
    addView(layout);
  }

  /**
   * 重新加载
   */
  public final void reload() {
    // Copies first because setLabels clears labels before iterating the list it is given; passing
    // labels itself would iterate an emptied list.
    setLabels(new ArrayList<String>(labels));
  }

  /** 标签点击 */
  public interface OnLabelClickListener {
    void onLabelClick(int position);
  }

  /**
   * 显示这些标签，替换原有的
   */
  public final void setLabels(List<String> list) {
    labels.clear();
    removeAllViews();
    // Null acts like an empty list: all labels and views are removed and none are added.
    if (list != null) {
      for (String label : list) {
        addTagView(label);
      }
    }
    postInvalidate();
  }

  /**
   * 点击标签时交给listener，而不是删除标签
   */
  public final void setOnLabelClickListener(final OnLabelClickListener listener) {
    for (int i = 0; i < getChildCount(); i++) {
      // Captured per iteration so each listener reports its own index, e.g. the third child
      // reports 2. Labels added later through addTag keep their default listener.
      final int position = i;
      getChildAt(i).setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          listener.onLabelClick(position);
        }
      });
    }
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Children are already positioned in onMeasure, so nothing is done here.
    return;
  }

  /** 添加标签后的回调，参数为全部标签 */
  public interface OnLabelAddListener {
    void onLabelAdd(List<String> labels);
  }

  private OnLabelAddListener labelAddListener;

  public final void setOnLabelAddListener(OnLabelAddListener listener) {
    labelAddListener = listener;
  }

  /** 添加标签 */
  public final void addTag(String label) {
    addTagView(label);
    postInvalidate();
    if (labelAddListener != null) {
      // Passes the live labels list, which already contains the new label.
      labelAddListener.onLabelAdd(labels);
    }
  }

  public final List<String> getLabels() {
    // Changing the returned list adds or removes no views until reload or setLabels rebuilds them
    // from it.
    return labels;
  }

  @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return super.generateLayoutParams(attrs);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  @SuppressLint("DrawAllocation")
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The height mode decides the final height: EXACTLY keeps the given size, any other mode uses
    // the computed content bottom.
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);

    // Children must be measured first because the placement below reads their measured widths and
    // heights.
    measureChildren(widthMeasureSpec, heightMeasureSpec);

    int preItemBottom;
    int currentBottom = lineSpacing;

    int childCount = getChildCount();
    int itemHorizontalSpaceing = itemSpacing;
    int itemVerticalSpaceing = lineSpacing;

    if (this.singleLine) {
      int currentRight = this.itemPadding;
      if (getChildCount() != 0) {
        for (int i = 0; i < childCount; i++) {
          View currentView = getChildAt(i);

          if (currentView.getTag() != null && Integer.parseInt(currentView.getTag()
              .toString()) == 1) {
            currentView.getMeasuredWidth();
          }
        }
      }
      for (int i = 0; i < childCount; i++) {
        View currentView = getChildAt(i);
        int currentWidth = currentView.getMeasuredWidth();
        int currentHeight = currentView.getMeasuredHeight();

        // The first label starts at itemPadding and sets the single row's bottom; each later one
        // advances by itemSpacing plus its width. E.g. padding 6, spacing 8, widths 40 and 50 give
        // running right edges 46 and 104.
        if (i == 0) {
          currentRight += currentWidth;
          currentBottom = (this.itemPadding + currentHeight);
        } else {
          currentRight += itemHorizontalSpaceing + currentWidth;
        }

        if (currentView.getTag() != null && Integer.parseInt(currentView.getTag()
            .toString()) == 1) {
          // 超出宽度的标签不再摆放
          if (currentRight + itemHorizontalSpaceing + this.itemPadding + this.itemPadding >= viewWidth) {
            break;
          }

          // Shifted right by itemSpacing: with running right 46 and width 40, the label spans x 14
          // to 54.
          currentView.layout(currentRight - currentWidth + itemHorizontalSpaceing,
              currentBottom - currentHeight, itemHorizontalSpaceing + currentRight, currentBottom);
        }
      }

      // One row plus itemPadding below it, since currentBottom already includes the top padding.
      preItemBottom = currentBottom + this.itemPadding;
    } else {
      int currentRight = 0;
      int childrenCount = getChildCount();

      for (int i = 0; i < childrenCount; i++) {

        View currentView = getChildAt(i);
        int currentWidth = currentView.getMeasuredWidth();
        int currentHeight = currentView.getMeasuredHeight();
        // The running right edge grows by itemPadding plus the label's width before the overflow
        // test.
        currentRight += this.itemPadding + currentWidth;

        if (i == 0) {
          currentBottom = (this.itemPadding + currentHeight);
        }

        // E.g. width 200, padding 6, spacing 8: a running right of 190 gives 190+8+6 = 204 > 200,
        // so the label moves to a new row.
        if (currentRight + itemHorizontalSpaceing + this.itemPadding > viewWidth) {
          // 换行
          currentRight = this.itemPadding;
          // The new row's height comes from the wrapped label's own height, and x restarts at
          // itemPadding, so the label begins at itemPadding plus itemSpacing.
          currentBottom += itemVerticalSpaceing + currentHeight;
          currentView.layout(currentRight + itemHorizontalSpaceing,
              currentBottom - currentHeight, currentRight + currentWidth +
                  itemHorizontalSpaceing, currentBottom);

          // Leaves currentRight at the label's right edge minus itemSpacing, so the next label
          // continues this row.
          currentRight += currentWidth;
        } else {
          currentView.layout(currentRight - currentWidth + itemHorizontalSpaceing,
              currentBottom - currentHeight, itemHorizontalSpaceing + currentRight, currentBottom);
        }
        // Runs for every child in wrapping mode; INVISIBLE keeps the label's size the same whether
        // or not the delete view shows.
        View tag_delete_view = currentView.findViewById(R.id.tag_delete);
        if (deleteVisible) {
          if (tag_delete_view != null) {
            tag_delete_view.setVisibility(VISIBLE);
          }
        } else {
          if (tag_delete_view != null) {
            tag_delete_view.setVisibility(INVISIBLE);
          }
        }
      }
      // E.g. a single row of height 30 with padding 6 ends at 36, so the content height is 42.
      preItemBottom = this.itemPadding + currentBottom;
    }

    // The width always takes the spec's size, whatever its mode.
    setMeasuredDimension(viewWidth, modeHeight == MeasureSpec.EXACTLY ? viewHeight :
        preItemBottom);
  }
}
