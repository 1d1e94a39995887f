/*
 * Formats the time elapsed since the timer's startTime as a minutes:seconds string and sends it to
 * the timer's handler once a second.
 */
package org.cyvito.adapter;

import android.os.Message;
import android.util.Log;

final class CallTimerRunnable implements Runnable {
	  final CountdownTimer timer;
	  Message msg = null;
	  CallTimerRunnable(CountdownTimer timer) {
	    this.timer = timer;
	    msg = new Message();
	  }
	  public final void run() {
		    // For example, 125000 ms elapsed gives second 125, fen 2 and miao 5, and the text
		    // "02:05". Minutes past 99 take three digits.
		    long elapsed = System.currentTimeMillis() - timer.startTime;
		    int second = (int) elapsed / 1000;
		    int fen = second / 60;
		    int miao = second % 60;
		    String minuteText = "";
		    String secondText = "";
		    String time = "";
		    if (fen < 10) {
		      minuteText = minuteText + "0";
		    }
		    minuteText = minuteText + fen;
		    if (miao < 10) {
		      secondText = secondText + "0";
		    }
		    secondText = secondText + miao;
		    time = minuteText + ":" + secondText;
		    // a sent message is recycled by the looper, so each tick needs a fresh one
		    msg = new Message();
		    msg.obj = time;
		    timer.handler.sendMessage(msg);
		    // The runnable reposts itself, so ticks repeat until it is removed from the handler.
		    timer.handler.postDelayed(this, 1000);
		    Log.d("TimerAdapter","txtTime  runnableTimer"+time);
		  }
	}
