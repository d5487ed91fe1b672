package com.mivetia.yiyi.view.message;

final class TimerTickRunnable implements Runnable {

	private final RecordTimerTask timerTask;
	
	TimerTickRunnable(RecordTimerTask timerTask) {
		this.timerTask = timerTask;
	}
	
	@Override
	public final void run() {
		this.timerTask.touchListener.view.elapsedSeconds++;
		// After release, the next tick stops the recorder and the timer.
		if (this.timerTask.touchListener.view.released && this.timerTask.touchListener.view.elapsedSeconds > 0) {
			this.timerTask.touchListener.view.voiceRecorder.stopRecord();
			
			this.timerTask.touchListener.view.recording = false;
			this.timerTask.touchListener.countdownTimer.cancel();
			// A release before the second tick ends here. Later releases still fall through to one
			// countdown step.
			if (this.timerTask.touchListener.view.elapsedSeconds < 2) {
				return;
			}
		}
		this.timerTask.touchListener.countdown--;
		// After 60 ticks without release, recording stops and is reported as finished and not
		// cancelled.
		if (this.timerTask.touchListener.countdown == 0) {
			this.timerTask.touchListener.view.voiceRecorder.stopRecord();
		}
		if (this.timerTask.touchListener.view.recordListener != null && !this.timerTask.touchListener.cancelled) {
			if (this.timerTask.touchListener.countdown == 0) {
				this.timerTask.touchListener.view.recordListener.onRecordFinish(this.timerTask.touchListener.view.recordFilePath, false);
			} else {
				this.timerTask.touchListener.view.recordListener.onCountdown(this.timerTask.touchListener.countdown);
			}
		}
		// Stops the ticks and marks the session as reported.
		if (this.timerTask.touchListener.countdown == 0) {
			this.timerTask.touchListener.countdownTimer.cancel();
			this.timerTask.touchListener.cancelled = true;
		}
	}
}
