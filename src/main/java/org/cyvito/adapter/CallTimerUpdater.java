package org.cyvito.adapter;

import android.util.Log;

import org.drariria.util.Tools;

/**
 * Self-rescheduling tick that shows elapsed time as mm:ss on timer.timeView once a second. It
 * stops rescheduling once free storage reaches 100 KB or less.
 */
final class CallTimerUpdater implements Runnable {
	  final CountdownTimer timer;
	  CallTimerUpdater(CountdownTimer timer) {
	    this.timer = timer;
	  }
	  @Override
	  public final void run() {
		  Log.d("TimerAdapter","剩余空间："+Tools.getAvailableStorageKb());
		  // Low storage ends the loop, since this branch never posts itself again. A
		  // lowStorageMessage of 1 or 2 picks the message; any other value sends nothing.
		  if (Tools.getAvailableStorageKb()<=100) {
			  // too little free space: report to the handler instead of updating the time
			  if (timer.lowStorageMessage == 1) {
				  timer.handler.sendEmptyMessage(1);
			  } else if (timer.lowStorageMessage == 2) {
				  timer.handler.sendEmptyMessage(2);
			  }
		} else {
			long elapsed = System.currentTimeMillis() - timer.startTime;
		    // Example: 125000 ms elapsed gives second 125, fen 2, miao 5, shown as "02:05".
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
		    timer.timeView.setText(time);
		    timer.handler.postDelayed(this, 1000);
		    Log.d("TimerAdapter","txtTime"+time);
		}
		
	  }
	}
