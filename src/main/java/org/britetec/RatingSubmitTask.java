/*
 * Sends a rating for a searched case to the SOAP service on a background thread and reports the
 * outcome with a toast. execute takes three strings: the search code, the password and the rating
 * text. A progress dialog with a cancel button is shown while it runs. Cancelling by button or by
 * back key calls cancel(true), and the dialog closes either way.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.calnetra.transport.HttpSoapClient;
import org.calnetra.transport.SoapClient;
import org.drariria.util.Tools;

final class RatingSubmitTask extends AsyncTask {

	final YjjbSearchActivity activity;
	private ProgressDialog progressDialog;

	RatingSubmitTask(YjjbSearchActivity searchActivity) {
		activity = searchActivity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return this.submitFeedback(params);
	}

	private String submitFeedback(final Object... params) {
		String result;
		// 绑定参数
		final org.calnetra.SoapObject paramsSource = new org.calnetra.SoapObject(
				"http://tempuri.org/", activity.markingMethod);
		paramsSource.addProperty("verification", "YOUR_VERIFICATION_CODE");
		// params[0] is the code, params[1] the password and params[2] the rating text, matching
		// the execute call in FeedbackDialogListener.
		paramsSource.addProperty("code", (String) params[0]);
		paramsSource.addProperty("password", (String) params[1]); // 口令用于确认身份
		// 反馈内容
		paramsSource.addProperty("staticfaction", (String) params[2]);

		final SoapClient transport = new HttpSoapClient(YjjbActivity.url);
		final org.calnetra.SerializationEnvelope requestParams = Tools.createParams(paramsSource);

		try {
			transport.call("http://tempuri.org/" + activity.markingMethod,
					requestParams);
			final org.calnetra.SoapObject response = (org.calnetra.SoapObject) requestParams.bodyIn;
			// The service's answer is read from the MarkingResult property.
			result = response.getPropertyAsString("MarkingResult");

		} catch (Exception e) {
			e.printStackTrace();
			// 异常
			final org.calnetra.SoapObject response = (org.calnetra.SoapObject) requestParams.bodyIn;
			if (response != null) {
				result = response.getProperty(0).toString(); // 错误编码
			} else
				result = null;
		}
		return result;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final String webResult = (String) result;
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();

		// Only the exact reply "Update:1" counts as success; any other text, including null, shows
		// the failure toast.
		if ("Update:1".equals(webResult)) {
			Toast.makeText(activity.context, "提交成功！", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(activity.context, "提交失败！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setTitle(activity.getResources().getString(
				R.string.feedsubmit));
		progressDialog.setMessage(activity.getResources().getString(
				R.string.submit_hint));
		// Outside touches cannot close the dialog, so it closes only by finishing, by the cancel
		// button or by the back key.
		progressDialog.setCanceledOnTouchOutside(false);

		// The cancel button and the dialog's cancel both call cancel(true) on this task.
		progressDialog.setButton(activity.getResources().getString(
				R.string.cannel), new FeedbackCancelClickListener(this));

		progressDialog.setOnCancelListener(new FeedbackCancelListener(this));
		progressDialog.show();
	}
}
