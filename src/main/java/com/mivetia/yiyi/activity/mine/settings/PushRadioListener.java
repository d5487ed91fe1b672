/*
 * Receives checked-button changes from the push radio group on the settings screen, keeping a
 * reference to that activity.
 */
package com.mivetia.yiyi.activity.mine.settings;

import android.widget.RadioGroup;

final class PushRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final SettingsActivity activity;

	PushRadioListener(SettingsActivity settingsActivity){
        activity = settingsActivity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId){
	}
}
