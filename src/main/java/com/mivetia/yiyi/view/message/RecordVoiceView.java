package com.mivetia.yiyi.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivetia.yiyi.R;

/**
 * Overlay shown while recording, with a state icon, hint text and remaining seconds.
 */
public class RecordVoiceView extends RelativeLayout {

	private ImageView stateImage;
	private TextView stateText;
	private TextView remainSeconds;
	
	public RecordVoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View view = LayoutInflater.from(context).inflate(R.layout.view_record_voice_state, this, true);
		
		stateImage = (ImageView) view.findViewById(R.id.record_state_image);
		stateText = (TextView) view.findViewById(R.id.record_state_text);
		remainSeconds = (TextView) view.findViewById(R.id.remain_seconds);
	}
	
	public final void setRemainSeconds(int remain) {
		// An apostrophe marks seconds, so 42 shows as "42'".
		this.remainSeconds.setText(remain + "'");
	}
	
	public final void setCancelState(boolean toCancel) {
		if (toCancel) {
			stateImage.setImageResource(R.drawable.ic_voice_cancel);
			stateText.setBackgroundResource(R.drawable.chat_record_cancel_tv_bg);
			stateText.setText(getResources().getString(R.string.chat_message_voice_cancel_state));
		} else {
			stateImage.setImageResource(R.drawable.ic_voice);
			// Resource id 0 clears the background left by the cancel state.
			stateText.setBackgroundResource(0);
			stateText.setText(getResources().getString(R.string.chat_message_slide_up_to_cancel));
		}
	}
}
