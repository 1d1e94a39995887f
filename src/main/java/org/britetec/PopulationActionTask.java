/*
 * Saves a CaseRecord to the server off the UI thread, then acts on the string reply on the UI
 * thread. Callers pass four params in this order: a progress dialog, the account, the password and
 * the record. A reply starting with "1" clears the form and rewrites the record with the returned
 * order number. It then opens PopulationDescActivity, stores a contact for an unseen card number
 * and flags PopulationActivity to reload. Known error codes each show a matching toast.
 */
package org.britetec;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.cyvito.model.CaseRecord;
import org.cyvito.model.ReportInfo;
import org.drariria.util.Tools;

final class PopulationActionTask extends AsyncTask<Object, Long, Object> {
	private ProgressDialog progressDialog;
	private String account;
	private String pwd;
	private CaseRecord population;
	final PopulationActionActivity activity;

	PopulationActionTask(PopulationActionActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * params needs at least four entries of these exact types in this order; otherwise the casts
	 * throw ArrayIndexOutOfBoundsException or ClassCastException.
	 */
	protected Object doInBackground(Object... params) {
		this.progressDialog = ((ProgressDialog)params[0]);
		this.account = ((String)params[1]);
		this.pwd = ((String)params[2]);
		this.population = ((CaseRecord)params[3]);
		return this.activity.httpClient.saveRecord(this.account, this.pwd, this.population);
	}

	protected void onPostExecute(Object resultObject) {
		// A null reply from saveRecord would throw at startsWith, so that call must always return
		// a string.
		String result = (String)resultObject;
		super.onPostExecute(result);
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}

		// startsWith is used because a success reply carries more after "&". For example, "1&A123"
		// gives the order number "A123". With no "&", indexOf returns -1 and substring(0) keeps
		// the whole reply, so "1" gives "1".
		if (result.startsWith("1")) {
			this.activity.addrText.setText("");
			this.activity.typeText.setText("");
			this.activity.timeText.setText("");
			this.activity.addrText.setHint(this.activity.getResources().getString(R.string.please_check));
			this.activity.typeText.setHint(this.activity.getResources().getString(R.string.please_check));
			this.activity.timeText.setHint(this.activity.getResources().getString(R.string.please_check));
			// the order number follows the "&" in the reply; it names the booking to cancel as well
			String orderNo = result.substring(result.indexOf("&") + 1);
			this.population.setCaseNo(orderNo);
			this.population.setId(orderNo);
			// The record is reshaped for the detail screen: name becomes "1", idNo copies the
			// company field, and occupation is replaced by its formatted time label.
			this.population.setName("1");
			this.population.setIdNo(this.population.getCompany());
			String time = Tools.formatTimeLabel(this.population.getOccupation());
			this.population.setOccupation(time);
			Intent intent = new Intent(this.activity.context, PopulationDescActivity.class);
			// putExtra accepts the CaseRecord only as a Serializable or Parcelable, so that type
			// must keep implementing one of them.
			intent.putExtra("bean", this.population);
			this.activity.startActivity(intent);
			String cardNum = this.population.getAddress();
			// The card number is read from the record's address field. A contact is saved only
			// when the provider has none for that number, so repeated bookings don't add
			// duplicates.
			if (!this.activity.contactProvider.hasRecord(cardNum)) {
				ReportInfo contact = new ReportInfo();
				// Fields are packed as date = card number, url = company and title = phone;
				// PopulationChoiceClickListener reads them back in the same mapping.
				contact.author = "身份证";
				contact.date = cardNum;
				contact.url = this.population.getCompany();
				contact.title = this.population.getPhone();
				this.activity.contactProvider.saveRecord(contact);
			}

			// Setting needsReload to 1 tells PopulationActivity to refresh its list;
			// PopulationCancelTask sets the same flag.
			PopulationActivity.needsReload = 1;
		}
		else if (("0".equals(result)) || ("-3".equals(result))) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_error), Toast.LENGTH_SHORT).show();
		}
		else if ("2".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_over), Toast.LENGTH_SHORT).show();
		}
		else if ("3".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_exist), Toast.LENGTH_SHORT).show();
		}
		else if ("4".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_black), Toast.LENGTH_SHORT).show();
		}
		else if ("5".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_dual_expired), Toast.LENGTH_SHORT).show();
		}
		else if ("7".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_yyy), Toast.LENGTH_SHORT).show();
		}
		else if ("-1".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_exception), Toast.LENGTH_SHORT).show();
		}
		else if ("-2".equals(result)) {
			Toast.makeText(this.activity.context, this.activity.getResources().getString(R.string.population_network_exception), Toast.LENGTH_SHORT).show();
		}

	}
}
