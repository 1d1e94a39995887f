/*
 * Drives per-tick runnables on a Handler for a TextView display. start stamps the current time and
 * posts tickTask with no delay, and stop removes any queued tickTask. The runnables get this
 * instance and read its package-visible fields. They are built by field initializers, which run
 * before the constructor body, so these fields are still unset at that moment.
 */
package org.cyvito.adapter;

import android.os.Handler;
import android.widget.TextView;

public final class CountdownTimer {
	private final String tag = "TimerAdapter";
	Handler handler;
	long startTime;
	TextView timeView;
	int lowStorageMessage;

	public CountdownTimer(TextView textView, long timeStart, Handler mHandler, int lowStorageMessage) {

		this.lowStorageMessage = lowStorageMessage;
		this.timeView = textView;
		this.startTime = timeStart;
		this.handler = mHandler;
	}

	// 定时器运行的任务--走秒
	public Runnable tickTask = new CallTimerUpdater(this);
	// 定时器运行的任务--停止走秒
	Runnable stopTask = new CallTimerRunnable(this);

	public final void start() {
		this.startTime = System.currentTimeMillis();
		this.handler.postDelayed(this.tickTask, 0L);
	}

	public final void stop() {
		this.handler.removeCallbacks(this.tickTask);
	}
}
