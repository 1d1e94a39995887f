/*
 * Reports a click on a schedule row's location icon by sending what 1009 with arg1 set to that
 * row's position to the adapter's handler.
 */
package org.cyvito.adapter;

import android.os.Message;
import android.view.View;

public final class ScheduleCheckClickListener implements View.OnClickListener {
    final ScheduleSelectAdapter adapter;
    public int position;

    public ScheduleCheckClickListener(ScheduleSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // obtainMessage takes a message from the pool with its target already set to this handler.
        Message msg = adapter.handler.obtainMessage();
        msg.arg1 = this.position;
        msg.what = 1009;
        adapter.handler.sendMessage(msg);
    }
}
