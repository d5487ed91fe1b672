/*
 * A footer view for a load-more list. It inflates its layout once, keeps references to the child
 * views, and switches their visibility per state. LoadListView drives it: the bottom margin of the
 * content view records how far the list has been pulled past its end, setState shows the hint,
 * progress or no-more image, and collapse and expand hide or restore the content by changing its
 * height.
 */
package com.mivetia.yiyi.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivetia.yiyi.R;

public class ListViewFooter extends LinearLayout {
    /**
     * Plain int constants; setState treats any value other than ready, loading or noMore as
     * normal.
     */
    public static final class FooterState {
        public static final int normal = 1, ready = 2, loading = 3, noMore = 4;
        private static final int[] allStates = new int[] { normal, ready, loading, noMore };

        protected FooterState() {
        }
    }

    private Context context;
    private View progressBar;
    private View contentView;
    private TextView hintView;
    private LinearLayout progressLayout;
    private TextView progressText;
    private ImageView noMoreView;

    public ListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public ListViewFooter(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    /**
     * Shared by both constructors, so every instance has the child references set before any state
     * method runs; each looked-up id must exist in the inflated layout.
     */
    private void initView(Context context) {
        this.context = context;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.waterdroplistview_footer, null);
        addView(layout);
        // Full width and content height for the inflated root, applied after it has been added to
        // this LinearLayout.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = layout.findViewById(R.id.waterdroplistview_footer_content);
        progressBar = layout.findViewById(R.id.waterdroplistview_footer_progressbar);
        hintView = (TextView) layout.findViewById(R.id.waterdroplistview_footer_hint_textview);
        progressLayout = (LinearLayout) layout.findViewById(R.id.progresslayout);
        progressText = (TextView) layout.findViewById(R.id.txt_progresstext);
        noMoreView = (ImageView) layout.findViewById(R.id.nothing);
        // The no-more image starts hidden and appears only in the noMore state.
        noMoreView.setVisibility(View.GONE);
    }

    // 获取contentView底部边距
    public final int getBottomMargin() {
        // The cast assumes contentView sits in a LinearLayout, so its params are
        // LinearLayout.LayoutParams; any other parent type throws ClassCastException.
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    // 设置footer状态：普通、提示松开加载、加载中、暂无数据
    public final void setState(int state) {
        // Every child is reset to a hidden baseline first, so each branch below only turns on what
        // its state needs and nothing from the previous state lingers.
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        noMoreView.setVisibility(View.GONE);

        if (state == FooterState.ready) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(getResources().getString(R.string.listfooterview_ready));
        } else if (state == FooterState.loading) {
            // In the loading state the hint is removed from layout, not just hidden, while the
            // progress bar, its layout and its text are shown.
            hintView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
        } else if (state == FooterState.noMore) {
            // For noMore the whole content area is removed and only the no-more image remains.
            contentView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(getResources().getString(R.string.listfooterview_normal));
        }
    }

    // 将contentView高度设为0以隐藏
    public final void collapse() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // A height of 0 hides the content while the footer itself stays in the list.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    // 设置contentView底部边距
    public final void setBottomMargin(int height) {
        // Negative values are ignored, leaving the previous margin, so the margin never drops
        // below zero; for example a request of -4 leaves a margin of 10 unchanged.
        if (height >= 0) {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            lp.bottomMargin = height;
            contentView.setLayoutParams(lp);
        }
    }

    // 将contentView高度恢复为自适应以显示
    public final void expand() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // WRAP_CONTENT restores the height that collapse set to 0.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }
}
