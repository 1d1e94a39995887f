/*
 * Submits a report to a SOAP service in the background and then uploads its image attachments in
 * chunks. onPreExecute shows a cancellable progress dialog. The background step fetches a report
 * code and a search password, sends them with the profile fields, and streams each attachment once
 * the insert returns "1". Progress text travels to the activity's handler as progressWhat
 * messages, because the work runs off the UI thread. Outcomes are kept in fields that
 * onPostExecute reads to show either an error alert or a success alert with the code and password,
 * followed by the reward dialog.
 */
package org.britetec;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.calnetra.SerializationEnvelope;
import org.calnetra.SoapObject;
import org.calnetra.transport.SoapClient;
import org.cyvito.model.ContactProfile;
import org.cyvito.model.ImageItem;
import org.cyvito.model.ItemInfo;
import org.drariria.util.ServiceDirectory;

final class ReportSubmitTask extends AsyncTask {

	/**
	 * The code and password are fetched first because both go into the insert and into every chunk
	 * request. A failed fetch yields "" and the submission still goes ahead.
	 */
	private String submitReport(Object[] params) {
		info = (ContactProfile) params[0];
		code = fetchSubmitCode();
		password = fetchSearchPassword();

		Message m = activity.handler.obtainMessage();
		m.obj = "正在上传信息";
		m.what = YjjbJbActivity.progressWhat;
		activity.handler.sendMessage(m);
		SoapObject request = new SoapObject(
				"http://tempuri.org/", activity.insertMethod);
		request.addProperty(
				"verification","VERIFICATION_CODE_PLACEHOLDER");
		// Property names do not follow the getter names: "sex" carries the phone, "pass" the
		// address, "email" the province, and so on down to "content" carrying the zip code.
		request.addProperty("name", info.getName());
		request.addProperty("sex", info.getPhone());
		request.addProperty("pass", info.getAddress());
		request.addProperty("email", info.getProvince());
		request.addProperty("raddress", info.getCity());
		request.addProperty("tel", info.getEmail());
		request.addProperty("caddress", info.getTitle());
		request.addProperty("content", info.getZipCode());
		request.addProperty("code", code);
		request.addProperty("password", password);
		SoapClient soap = new SoapClient(YjjbActivity.url);
		SerializationEnvelope envelope = org.drariria.util.Tools.createParams(request);
		try {
			soap.call("http://tempuri.org/"
					+ activity.insertMethod, envelope);
			// "1" means the report was inserted. Any other value stays in resultMessage and is
			// later shown as the error text.
			resultMessage = ((SoapObject) envelope.bodyIn).getPropertyAsString("InsterResult");
			if ("1".equals(resultMessage) && activity.attachments.size() > 0) {
				Message m2 = activity.handler.obtainMessage();
				m2.obj = "正在上传文件";
				m2.what = YjjbJbActivity.progressWhat;
				activity.handler.sendMessage(m2);
				// The loop stops at the first "addimg" placeholder entry, so only the entries
				// before it are uploaded. ConfirmDeleteClickListener keeps that placeholder at the
				// end of the list.
				for (int i = 0; i < activity.attachments.size(); i++) {
					ImageItem attachment = (ImageItem) activity.attachments.get(i);
					if (!attachment.getTitle().equals("addimg")) {
						// The server-side name is the part after the last slash, e.g.
						// "/sdcard/a/b.jpg" gives "b.jpg", while the full path opens the local
						// file.
						String fileName = attachment.getUrl().substring(
								attachment.getUrl().lastIndexOf("/") + 1);
						File file = new File(attachment.getUrl());
						// Despite its name, this holds the byte offset of the next chunk to send.
						long fileSize = 0L;
						// Each pass sends one chunk of up to 204800 bytes taken from the current
						// offset, reopening the file each time and closing it in the finally
						// block.
						while (true) {
							SoapObject chunkRequest = new SoapObject(
									"http://tempuri.org/",
									activity.saveFilesMethod);
							chunkRequest.addProperty(
									"verification","VERIFICATION_CODE_PLACEHOLDER");
							chunkRequest.addProperty("code", code);
							chunkRequest.addProperty("password", password);
							chunkRequest.addProperty("fileName", fileName);
							chunkRequest.addProperty("offset", Long.valueOf(fileSize));
							RandomAccessFile raf = new RandomAccessFile(file,
									"r");
							raf.seek(fileSize);
							ByteArrayOutputStream bos = null;
							try {
								bos = new ByteArrayOutputStream();
								long fileLength = file.length();
								byte[] buffer = new byte[204800];
								int length = raf.read(buffer);
								// only the bytes actually read belong to the file
								if (length > 0) {
									bos.write(buffer, 0, length);
								}
								// The offset advances by a full chunk even when fewer bytes were
								// read. For a 500000-byte file the chunks start at 0, 204800 and
								// 409600, and after the third the offset is 614400, which ends the
								// loop.
								fileSize += 204800L;
								// Base64.DEFAULT wraps the encoded text in lines, and the chunk is
								// sent under "binData".
								String binFileStr = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
								chunkRequest.addProperty("binData", binFileStr);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								if (bos != null) {
									bos.close();
								}
								raf.close();
							}
							SerializationEnvelope chunkEnvelope = org.drariria.util.Tools
									.createParams(chunkRequest);
							// envelope follows the latest request, so the outer error handler reads
							// the response of the last call made.
							envelope = chunkEnvelope;
							try {
								soap.call(
										"http://tempuri.org/"
												+ activity.saveFilesMethod,
										chunkEnvelope);
								// "Update:1" means the server accepted this chunk.
								saveResult = ((SoapObject) chunkEnvelope.bodyIn)
										.getPropertyAsString("SaveFilesResult");
							} catch (Exception e) {
								e.printStackTrace();
								// When the call fails, the first property of any reply becomes
								// saveResult and is also pushed to the progress text.
								SoapObject error_response = ((SoapObject) chunkEnvelope.bodyIn);
								if (error_response != null) {
									saveResult = error_response.getProperty(0).toString();
								}
								Message m3 = activity.handler.obtainMessage();
								m3.obj = saveResult;
								m3.what = YjjbJbActivity.progressWhat;
								activity.handler.sendMessage(m3);
							}
							// The length check runs first, so the final chunk ends the loop
							// whatever its reply. An earlier chunk that is not answered with
							// "Update:1" stops the upload of that file.
							if (fileSize >= file.length()) {
								break;
							}
							if (!"Update:1".equals(saveResult)) {
								break;
							}
						}
					} else {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure with a reply, its first property replaces resultMessage, so onPostExecute
			// shows it as the error.
			if (envelope.bodyIn != null)
				resultMessage = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
			// The error text, or "-1" if no reply arrived, is also shown in the progress dialog.
			Message m1 = activity.handler.obtainMessage();
			m1.obj = resultMessage;
			m1.what = YjjbJbActivity.progressWhat;
			activity.handler.sendMessage(m1);
		}
		// The profile is stored locally only when the reward "yes" radio is unchecked, with the
		// password kept in its birthday field and the code in its remark field.
		if (!activity.rewardYesRadio.isChecked()) {
			info.setBirthday(password);
			info.setRemark(code);
			String updateResult = activity.profileStore.checkProfile(info);
			// The profile is saved only when checkProfile returns ServiceDirectory.onFlag.
			if (ServiceDirectory.onFlag.equals(updateResult)) {
				activity.profileStore.saveProfile(info);
			}
		}

		// The outcome travels in the fields, not in this return value, which onPostExecute
		// ignores.
		return "";
	}

	protected final Object doInBackground(Object[] params) {
		return submitReport(params);
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing()))
			activity.progressDialog.dismiss();
		// resultMessage starts at "-1", so a failed insert call with no reply shows "-1" in the
		// alert.
		if (!"1".equals(resultMessage)) {
			new AlertDialog.Builder(activity.context).setTitle(
					activity.getResources().getString(R.string.hint))
					.setMessage(resultMessage).setPositiveButton(
							activity.getResources().getString(R.string.sure),
							null).create().show();
		} else {
			ItemInfo record = new ItemInfo();
			record.setName(code);
			record.setCategory(password);
			// When the profile has a company, success also needs the last saveResult to be
			// "Update:1". If no chunk was sent it stays "-1" and is shown as the message.
			if ((info.getCompany() != null)
					&& (!"".equals(info.getCompany()))) {
				if (!"Update:1".equals(saveResult)) {
					new AlertDialog.Builder(activity.context).setTitle(
							activity.getResources().getString(R.string.hint)).setMessage(
							saveResult).setPositiveButton(
							activity.getResources().getString(R.string.sure), null)
							.create().show();

				} else {
					// The record keeps the code as its name and the password as its category, the
					// same fields SearchPageListener reads back into the id and password inputs.
					activity.recordStore.addEntry(record);
					new AlertDialog.Builder(activity.context).setTitle(
							activity.getResources().getString(R.string.hint))
							.setMessage(
									"提交成功，举报编号：" + code + ",密码："
											+ password).setPositiveButton(
									activity.getResources().getString(
											R.string.sure), null).create()
							.show();
					activity.rewardDialog.show();
				}
			} else {
				activity.recordStore.addEntry(record);
				new AlertDialog.Builder(activity.context).setTitle(
						activity.getResources().getString(R.string.hint))
						.setMessage(
								"提交成功，举报编号：" + code + ",密码："
										+ password).setPositiveButton(
								activity.getResources()
										.getString(R.string.sure), null)
						.create().show();
				activity.rewardDialog.show();
			}
		}

	}

	protected final void onPreExecute() {
		// The dialog is created here on the UI thread, and its text is later replaced by
		// YjjbHandler through progressWhat messages.
		activity.progressDialog = new ProgressDialog(activity.context);
		activity.progressDialog.setTitle(activity.getResources()
				.getString(R.string.hint));
		activity.progressDialog
				.setMessage(activity.getResources().getString(R.string.submit_hint));
		activity.progressDialog.setCanceledOnTouchOutside(false);
		// Both the button and a back-key cancel stop the activity's submitTask.
		activity.progressDialog.setButton(activity.getResources()
				.getString(R.string.cannel),
				new ProgressCancelListener(this));
		activity.progressDialog
				.setOnCancelListener(new SubmitCancelListener(this));
		activity.progressDialog.show();
	}

	final YjjbJbActivity activity;

	/**
	 * Both results start as "-1", so a field never written reads as a failure.
	 */
	ReportSubmitTask(YjjbJbActivity yjjbJbActivity) {
		super();
		this.activity = yjjbJbActivity;
		resultMessage = "-1";
		saveResult = "-1";
	}

	private String code;

	private ContactProfile info;

	private String password;

	private String resultMessage;

	private String saveResult;

	/**
	 * Both fetch helpers post a progress text, call a method that takes no parameters, and return
	 * the named result property, or "" on any exception.
	 */
	private String fetchSearchPassword() {
		Message message1 = activity.handler.obtainMessage();
		message1.obj = "正在获取密码";
		message1.what = YjjbJbActivity.progressWhat;
		activity.handler.sendMessage(message1);
		SoapObject request = new SoapObject(
				"http://tempuri.org/",
				activity.passwordMethod);
		SoapClient soap = new SoapClient(YjjbActivity.url);
		SerializationEnvelope envelope = org.drariria.util.Tools.createParams(request);
		try {
			soap.call("http://tempuri.org/"
					+ activity.passwordMethod, envelope);
			return ((SoapObject) envelope.bodyIn).getPropertyAsString("getSearchPasswordResult");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private String fetchSubmitCode() {
		Message message1 = activity.handler.obtainMessage();
		message1.obj = "正在获取编号";
		message1.what = YjjbJbActivity.progressWhat;
		activity.handler.sendMessage(message1);
		SoapObject request = new SoapObject(
				"http://tempuri.org/", activity.codeMethod);
		SoapClient soap = new SoapClient(YjjbActivity.url);
		SerializationEnvelope envelope = org.drariria.util.Tools.createParams(request);
		try {
			soap.call("http://tempuri.org/"
					+ activity.codeMethod, envelope);
			return ((SoapObject) envelope.bodyIn)
					.getPropertyAsString("getCodeStringResult");
		} catch (Exception e) {
			e.printStackTrace();

			return "";
		}
	}
}
