package com.mivetia.yiyi.view.message;

import java.util.TimerTask;

final class RecordTimerTask extends TimerTask {
	final VoiceTouchListener touchListener;
	
	RecordTimerTask(VoiceTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	
	@Override
	public final void run() {
		// Runs on the Timer thread. Posting hands the tick to the view's handler thread 500 ms
		// later.
		this.touchListener.view.handler.postDelayed(new TimerTickRunnable(this), 500);
	}
}
