package org.cyvito.adapter;

import android.os.Message;
import android.util.Log;

/**
 * Same mm:ss elapsed-time tick as CallTimerUpdater. Here the text goes to the handler as msg.obj,
 * and the runnable reposts itself every second with no stop condition.
 */
final class CallTimerRunnable implements Runnable {
	  final CountdownTimer timer;
	  Message msg = null;
	  CallTimerRunnable(CountdownTimer timer) {
	    this.timer = timer;
	    msg = new Message();
	  }
	  public final void run() {
		    long ll = System.currentTimeMillis() - timer.startTime;
		    int second = (int) ll / 1000;
		    int fen = second / 60;
		    int miao = second % 60;
		    String str = "";
		    String str1 = "";
		    String str2 = "";
		    if (fen < 10) {
		      str = str + "0";
		    }
		    str = str + fen;
		    if (miao < 10) {
		      str1 = str1 + "0";
		    }
		    str1 = str1 + miao;
		    str2 = str + ":" + str1;
		    // a sent message is recycled by the looper, so each tick needs a fresh one
		    msg = new Message();
		    msg.obj = str2;
		    timer.handler.sendMessage(msg);
		    timer.handler.postDelayed(this, 1000);
		    Log.d("TimerAdapter","txtTime  runnableTimer"+str2);
		  }
	}
