/*
 * Serializable base for theme entries that carry a title and child type and bind themselves to an
 * adapter row through setData.
 */
package com.mivetia.yiyi.model;

import android.content.Context;

import com.mivetia.yiyi.adapter.ThemeAdapter;
import com.mivetia.yiyi.adapter.ViewHolder;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class AbsThemeBaseInfo implements Serializable {
	public String title;
	public String childType;
	
	public AbsThemeBaseInfo(){}
	
	public abstract void setData(ThemeAdapter adapter, 
			ViewHolder holder, Context context);
}
