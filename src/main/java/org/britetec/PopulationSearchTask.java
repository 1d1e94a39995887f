/*
 * Looks up a record's progress off the UI thread. onPreExecute shows a progress dialog whose
 * cancel button and cancel listener both cancel the activity's searchTask. doInBackground calls
 * getEntry with a String number and an Integer type. onPostExecute shows the result through
 * fillResult when the record's code is "1", or an error text otherwise.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import org.cyvito.model.CaseRecord;

final class PopulationSearchTask extends AsyncTask<Object, Long, Object> {
	private ProgressDialog progressDialog;
	final PopulationSearchActivity activity;
	private DialogInterface.OnCancelListener cancelListener;

	PopulationSearchTask(PopulationSearchActivity activity) {
		super();
		// The cancel listener is created in the constructor so it already exists when onPreExecute
		// attaches it to the dialog.
		this.cancelListener = new PopulationSearchCancelListener(this);
		this.activity = activity;
	}

	protected Object doInBackground(Object... params) {
		String number = ((String)params[0]);
		// params[1] must be a non-null Integer; unboxing null throws NullPointerException.
		int type = ((Integer)(params[1]));
		return this.activity.api.getEntry(number, type);
	}

	/**
	 * AsyncTask calls this instead of onPostExecute after the task is cancelled, swapping the
	 * result layout for the cancelled message.
	 */
	protected void onCancelled() {
		this.activity.resultLayout.setVisibility(View.GONE);
		this.activity.errorText.setVisibility(View.VISIBLE);
		this.activity.errorText.setText("已取消查询！");
	}

	protected void onPostExecute(Object resultObject) {
		// A null record would throw at getCode, so getEntry must always return an object.
		CaseRecord record = (CaseRecord)resultObject;
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}

		if ("1".equals(record.getCode())) {
			this.activity.errorText.setVisibility(View.GONE);
			this.activity.resultLayout.setVisibility(View.VISIBLE);
			this.activity.fillResult(record);
		}
		else {
			this.activity.resultLayout.setVisibility(View.GONE);
			this.activity.errorText.setVisibility(View.VISIBLE);
			this.activity.errorText.setText("查询异常，获取预约进度信息失败！");
		}

	}

	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.activity.context);
		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("奋力查询中…");
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setButton(this.activity.context.getResources().getString(R.string.cannel), new PopulationSearchDialogButtonListener(this));
		this.progressDialog.setOnCancelListener(this.cancelListener);
		this.progressDialog.show();
	}
}
