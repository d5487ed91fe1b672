/*
 * Rebuilds MyFragmentTabHost.SavedState objects from a Parcel and creates typed arrays of them, as
 * Android's Parcelable creator contract requires.
 */
package com.mivetia.yiyi.view;

import android.os.Parcel;
import android.os.Parcelable;

final class MyFragmentTabHostSavedStateCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new MyFragmentTabHost.SavedState(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MyFragmentTabHost.SavedState[size];
	}

}
