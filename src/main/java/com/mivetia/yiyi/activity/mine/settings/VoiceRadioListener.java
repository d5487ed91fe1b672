package com.mivetia.yiyi.activity.mine.settings;

import android.widget.RadioGroup;

final class VoiceRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

	final SettingsActivity activity;

	VoiceRadioListener(SettingsActivity settingsactivity){
        activity = settingsactivity;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i){
	}
}
