/*
 * Loads the pending list for PopulationActivity. onPreExecute shows a progress dialog, and the
 * background step calls listPending with the activity's account and password. onPostExecute then
 * either shows the rows or switches to the no-data layout.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.List;

final class PopulationLoadTask extends AsyncTask<Object, Long, Object> {
	private ProgressDialog progressDialog;
	final PopulationActivity activity;

	PopulationLoadTask(PopulationActivity activity) {
		super();
		this.activity = activity;
	}

	protected Object doInBackground(Object... params) {
		return this.activity.httpClient.listPending(this.activity.account, this.activity.password);
	}

	protected void onPostExecute(Object resultObject) {
		List list = (List)resultObject;
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}

		// A null or empty result hides the list and shows noDataLayout. The old contents of orders
		// are left as they were.
		if ((list == null) || (list.size() <= 0)) {
			this.activity.orderList.setVisibility(View.GONE);
			this.activity.noDataLayout.setVisibility(View.VISIBLE);
		}
		else {
			// orders is refilled in place with clear and addAll rather than having its reference
			// replaced. The adapter is notified afterwards so it redraws from the new contents.
			this.activity.orders.clear();
			this.activity.orders.addAll(list);
			this.activity.orderAdapter.notifyDataSetChanged();
			this.activity.orderList.setVisibility(View.VISIBLE);
			this.activity.noDataLayout.setVisibility(View.GONE);
		}

	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.progressDialog = new ProgressDialog(this.activity.context);
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("正在查询...");
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.show();
	}
}
