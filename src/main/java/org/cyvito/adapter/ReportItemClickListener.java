/*
 * Click handler for the single thumbnail of a ReportManagerAdapter row. It sends the same message
 * shape as grid clicks, what 2 with the OrderInfo as obj. arg1 is always 0, which is the index of
 * the only file in that row.
 */
package org.cyvito.adapter;

import android.os.Message;
import android.view.View;

public final class ReportItemClickListener implements View.OnClickListener {
    final ReportManagerAdapter adapter;
    private org.cyvito.model.OrderInfo file;
    public int position;

    public ReportItemClickListener( ReportManagerAdapter adapter,org.cyvito.model.OrderInfo file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        msg.obj = file;
        adapter.handler.sendMessage(msg);

    }
}
