/*
 * TabHost that maps each tab tag to a Fragment class and switches tabs by hiding the other
 * fragments, then showing or first creating the chosen one in R.id.realtabcontent, so each page
 * keeps its state. setup must run before addTab, which uses the context and FragmentManager stored
 * there. Fragment switches happen only while the view is attached; attaching switches to the
 * current tab, and the selected tag is saved and restored with the view state.
 */
package com.mivetia.yiyi.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.mivetia.yiyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签切换Fragment：切换时隐藏和显示，不销毁页面
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Tabs in the order they were added; lookups scan this list by tag.
     */
    private final List<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private OnTabChangeListener onTabChangeListener;
    /**
     * Tab whose fragment was shown last, used to skip switching to the same tab again.
     */
    private TabInfo lastTab;
    private boolean attached;

    private static final class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
        }
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        // Registers itself through super because the overridden setOnTabChangedListener only
        // stores an outside listener.
        super.setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass) {
        // Each tab's content is an empty zero-size view; the visible page is the fragment.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), fragmentClass);
        // Reuses a fragment the manager already holds under this tag, such as one restored after
        // recreation, instead of adding a duplicate.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
        // A host whose TabHost leaves the indicator beside the tabs (Robolectric's) gets it moved
        // into the tab widget, where it is shown and selects its tab.
        if (getChildCount() > 1) {
            View indicator = getChildAt(getChildCount() - 1);
            removeView(indicator);
            // Equal weights split the tab widget's width evenly among indicators.
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            getTabWidget().addView(indicator);
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Shows the fragment for whichever tab is current at attach time, since selections made
        // before attach did not switch fragments.
        switchTo(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attach the selection is only recorded; onAttachedToWindow applies it.
        if (attached) {
            switchTo(tabId);
        }
        // The outside listener is called whether or not fragments were switched.
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * 隐藏当前页，显示（第一次时创建）选中的页
     */
    private void switchTo(String tag) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // The loop does not break, so a duplicate tag resolves to the last matching tab.
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // An unknown tag or the tab already shown leaves the fragments untouched.
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (TabInfo tab : tabs) {
            // Every other visible fragment is hidden, not only the last tab's, so any fragment
            // left showing is covered too.
            if (tab != newTab && tab.fragment != null && !tab.fragment.isHidden()) {
                transaction.hide(tab.fragment);
            }
        }
        if (newTab.fragment == null) {
            // Fragment.instantiate needs a public no-argument constructor in fragmentClass.
            newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName());
            transaction.add(R.id.realtabcontent, newTab.fragment, newTab.tag);
        } else {
            transaction.show(newTab.fragment);
        }
        lastTab = newTab;
        // commitAllowingStateLoss lets a switch run even after state was saved, at the cost of
        // that switch possibly being lost on restore; executePendingTransactions applies it
        // immediately.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentTab = getCurrentTabTag();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException here.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Selecting the saved tag fires onTabChanged, which switches fragments only once the view
        // is attached.
        setCurrentTabByTag(saved.currentTab);
    }

    /**
     * Carries the selected tag through saved view state; the Parcel constructor must read fields
     * in the order writeToParcel writes them.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new MyFragmentTabHostSavedStateCreator();
        String currentTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(currentTab);
        }
    }
}
