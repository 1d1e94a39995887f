/*
 * Queries the SOAP service for a case by code and password on a background thread and reports the
 * outcome in the search activity. The code and password are kept in fields so that a later rating
 * can reuse them through FeedbackDialogListener. When the reply holds a non-empty result, the
 * activity's rating dialog opens with that result as its title.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.calnetra.transport.HttpSoapClient;
import org.cyvito.dialog.RadioGroupDialog;
import org.drariria.util.Tools;

/**
 * 查询任务
 */
final class SearchTask extends AsyncTask {

	private String result;
	private ProgressDialog progressDialog;
	final YjjbSearchActivity activity;
	// 查询凭据，提交反馈时复用
	String code;
	String password;

	SearchTask(YjjbSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return this.requestSearch(params);
	}

	private String requestSearch(final Object... params) {
		// The credentials are saved before the call, so they are available to the rating submit
		// even if the search fails.
		code = (String) params[0];
		password = (String) params[1];
		// Starting from an empty string means a failed call with no response body returns "",
		// which onPostExecute reports as a network error.
		result = "";
		// 绑定参数
		final org.calnetra.SoapObject paramsSource = new org.calnetra.SoapObject(
				"http://tempuri.org/", activity.searchMethod);

		paramsSource.addProperty("code", code);
		paramsSource.addProperty("password", password); // 口令用于确认身份
		final HttpSoapClient transport = new HttpSoapClient(YjjbActivity.url);
		transport.debug = true;
		final org.calnetra.SerializationEnvelope requestParams = Tools.createParams(paramsSource);
		try {
			transport.call("http://tempuri.org/" + activity.searchMethod,
					requestParams);
			final org.calnetra.SoapObject response = (org.calnetra.SoapObject) requestParams.bodyIn;
			result = response.getPropertyAsString("SearchResult");
			response.getProperty("SearchResult");
		} catch (Exception e) {
			e.printStackTrace();
			// 异常
			final org.calnetra.SoapObject response = (org.calnetra.SoapObject) requestParams.bodyIn;
			if (response != null) {
				// The first property of a fault response is taken as an error code and replaces
				// the empty result.
				result = response.getProperty(0).toString(); // 错误编码
			}
			
		}

		return result;
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// AsyncTask calls onCancelled instead of onPostExecute after cancel, so the progress
		// dialog must also be closed here.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	protected final void onPostExecute(final Object resultObject) {
		final String searchResult = (String) resultObject;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		
		// Replies are checked in order: null, empty, "anyType{}", text without "result:", and
		// finally a reply that contains a result.
		if (searchResult == null) { // 查询失败
			Toast.makeText(
					activity.context,
					activity.getResources().getString(R.string.sys_error),
					Toast.LENGTH_SHORT).show();
			
		} else if ("".equals(searchResult)) { // 网络错误
			Toast.makeText(
					activity.context,
					activity.getResources().getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			
		} else if ("anyType{}".equals(searchResult)) {
			Toast.makeText(
					activity.context,
					activity.getResources().getString(R.string.yjjb_search_id_error),
					Toast.LENGTH_SHORT).show();
			
		} else if (searchResult.indexOf("result:") < 0) {
			// A reply without "result:" is shown to the user unchanged as a toast.
			Toast.makeText(activity.context, searchResult, Toast.LENGTH_SHORT)
			.show();
			
		} else { // 截取 result: 与 files: 之间的受理结果
			// Takes the text between "result:" and "files:", skipping the 7 characters of
			// "result:". For "result:OKfiles:" that is indexOf 0 plus 7 to index 9, giving "OK".
			// The code expects "files:" to appear after "result:".
			final String status = searchResult.substring(
					searchResult.indexOf("result:") + 7,
					searchResult.indexOf("files:"));
			
			if ("".equals(status))
				activity.statusText.setText("受理结果：正在受理中 ...");
			else {
				activity.statusText.setText("");
				final String notification = "受理结果：" + status;
				// 建立对话框，提示受理反馈
				if (activity.ratingDialog == null) {
					activity.ratingDialog = new RadioGroupDialog(
							activity.context, activity);
					activity.ratingDialog.setTitle(notification);
					activity.ratingDialog
							.setListener(new FeedbackDialogListener(this));
					activity.ratingDialog.show();
				} else {
					activity.ratingDialog.setTitle(notification);
					activity.ratingDialog
							.setListener(new FeedbackDialogListener(this));
					activity.ratingDialog.show();
				}
			}
			// The status line is made visible for every result-bearing reply, including the empty
			// in-progress case.
			activity.statusText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setTitle(activity.getResources().getString(
				R.string.person_query));
		progressDialog.setMessage(activity.getResources()
				.getString(R.string.search_hint));
		progressDialog.setCanceledOnTouchOutside(false);

		// The button and the dialog's cancel both call cancel(true) on activity.searchTask.
		progressDialog.setButton(activity.getResources().getString(
				R.string.cannel), new SearchDialogClickListener(this));

		progressDialog.setOnCancelListener(new SearchCancelListener(this));
		progressDialog.show();
	}
}
