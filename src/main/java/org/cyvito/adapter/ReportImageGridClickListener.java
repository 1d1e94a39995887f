/*
 * Sends one handler message per thumbnail click in a report's image grid: what 2, arg1 the index
 * inside that grid and obj the clicked OrderInfo. The receiving Handler decides what happens.
 */
package org.cyvito.adapter;

import android.os.Message;
import android.view.View;

public final class ReportImageGridClickListener implements View.OnClickListener {
    final ReportImageGridAdapter adapter;
    private int position;
    private org.cyvito.model.OrderInfo file;


    public ReportImageGridClickListener(ReportImageGridAdapter adapter, int position, org.cyvito.model.OrderInfo file) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = position;
        msg.obj = file;
        // sendMessage only queues the message, so handling happens later on the handler's looper
        // thread.
        adapter.handler.sendMessage(msg);

    }
}
