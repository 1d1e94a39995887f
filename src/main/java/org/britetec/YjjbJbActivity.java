/*
 * Collects a report and hands it to ReportSubmitTask. onCreate fills the reporter fields from the
 * saved profile and builds the attachment grid and three dialogs: source choice, delete
 * confirmation and district choice. Grid taps open the source dialog or the delete dialog. A
 * chosen source starts a camera or picker through startAttachmentSource, and onActivityResult
 * copies the result into app storage. Each copied file becomes a grid item placed before the add
 * tile. On submit, the form is packed into a ContactProfile and executed by a new
 * ReportSubmitTask.
 */
package org.britetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyvito.adapter.AwardReportAdapter;
import org.cyvito.adapter.ChoiceListAdapter;
import org.cyvito.dao.AwardReportDaoImpl;
import org.cyvito.dao.ProfileDaoImpl;
import org.cyvito.dialog.ItemListDialog;
import org.cyvito.dialog.MessageDialog;
import org.cyvito.model.ContactProfile;
import org.cyvito.model.ImageItem;
import org.cyvito.store.EntryRepository;
import org.drariria.util.ServiceDirectory;
import org.drariria.util.ToastUtil;

/**
 * The report form: the reporter's details, the case area and text, the reward choice and the
 * attachments, sent by ReportSubmitTask.
 */
public class YjjbJbActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/** Message what for the submit progress text. */
	static int progressWhat = 1;

	String codeMethod = "getCodeString";
	String passwordMethod = "getSearchPassword";
	String insertMethod = "Inster";
	String saveFilesMethod = "SaveFiles";

	Context context;
	Handler handler;
	ProgressDialog progressDialog;
	AsyncTask submitTask;
	Dialog attachmentDialog;
	Dialog deleteConfirmDialog;
	Dialog rewardDialog;
	ItemListDialog areaDialog;
	/**
	 * One map per district, with "title" and "selected", fed to areaDialog.
	 */
	List areaItems = new ArrayList();
	TextView addressField;
	RadioButton rewardYesRadio;
	/**
	 * The add tile always stays the last element: items are only inserted before it. So size minus
	 * one is the number of files.
	 */
	List attachments = new ArrayList();
	ImageItem addImageItem;
	BaseAdapter attachmentAdapter;
	/**
	 * The grid position tapped before the delete dialog opens.
	 */
	int selectedIndex;
	/**
	 * The report DAO, created in onCreate.
	 */
	EntryRepository recordStore;
	ProfileDaoImpl profileStore;

	private EditText nameField;
	private RadioButton maleRadio;
	private EditText idCardField;
	private EditText telField;
	private EditText emailField;
	private EditText homeAddressField;
	private EditText contentField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yjjb_jb);
		context = this;
		handler = new YjjbHandler(this);
		recordStore = new AwardReportDaoImpl(this);
		profileStore = new ProfileDaoImpl(this);

		nameField = (EditText) findViewById(R.id.yjjb_jb_name);
		maleRadio = (RadioButton) findViewById(R.id.yjjb_jb_sex_male);
		idCardField = (EditText) findViewById(R.id.yjjb_jb_idcard);
		telField = (EditText) findViewById(R.id.yjjb_jb_tel);
		emailField = (EditText) findViewById(R.id.yjjb_jb_email);
		homeAddressField = (EditText) findViewById(R.id.yjjb_jb_raddress);
		addressField = (TextView) findViewById(R.id.yjjb_jb_caddress);
		contentField = (EditText) findViewById(R.id.yjjb_jb_content);
		rewardYesRadio = (RadioButton) findViewById(R.id.yjjb_jb_reward_yes);
		findViewById(R.id.yjjb_jb_back).setOnClickListener(this);
		findViewById(R.id.yjjb_jb_submit).setOnClickListener(this);
		addressField.setOnClickListener(this);

		// The profile fields are reused as they stand: phone holds the sex label, address the ID
		// card, province the email, city the home address and email the telephone. onClick writes
		// them back the same way.
		ContactProfile profile = profileStore.loadProfile();
		nameField.setText(profile.getName());
		// The female button is checked only when the stored label equals the female string;
		// otherwise the layout's default stays.
		if (getString(R.string.female).equals(profile.getPhone()))
			((RadioButton) findViewById(R.id.yjjb_jb_sex_female)).setChecked(true);
		idCardField.setText(profile.getAddress());
		emailField.setText(profile.getProvince());
		homeAddressField.setText(profile.getCity());
		telField.setText(profile.getEmail());

		// The tile is recognised by its title "addimg", which onItemClick checks.
		addImageItem = new ImageItem();
		addImageItem.setTitle("addimg");
		addImageItem.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.yjjb_addimg));
		attachments.add(addImageItem);
		attachmentAdapter = new AwardReportAdapter(this, attachments);
		GridView grid = (GridView) findViewById(R.id.yjjb_jb_gridview);
		grid.setAdapter(attachmentAdapter);
		grid.setOnItemClickListener(this);

		// Listed in the order of startAttachmentSource's 0, 1 and 2 cases: camera, gallery, video.
		List sources = new ArrayList();
		int[] labels = { R.string.yjjb_source_camera, R.string.yjjb_source_gallery,
				R.string.yjjb_source_video };
		for (int label : labels) {
			Map source = new HashMap();
			source.put("title", getString(label));
			source.put("selected", "false");
			sources.add(source);
		}
		ListView sourceList = new ListView(this);
		sourceList.setAdapter(new ChoiceListAdapter(this, sources, handler));
		attachmentDialog = new AlertDialog.Builder(this).setView(sourceList).create();

		MessageDialog deleteDialog = new MessageDialog(this);
		deleteDialog.setTitle(getString(R.string.hint));
		deleteDialog.setContent(getString(R.string.yjjb_jb_delete));
		deleteDialog.getSureButton().setOnClickListener(new ConfirmDeleteClickListener(this));
		deleteDialog.getCancelButton().setOnClickListener(new CancelDialogClickListener(this));
		deleteConfirmDialog = deleteDialog;

		// Each district's "txt" value becomes a dialog item's "title".
		List districts = ServiceDirectory.getDistricts();
		for (int i = 0; i < districts.size(); i++) {
			Map area = new HashMap();
			area.put("title", ((Map) districts.get(i)).get("txt"));
			area.put("selected", "false");
			areaItems.add(area);
		}
		areaDialog = new ItemListDialog(this);
		areaDialog.setListener(new ItemSelectCallback(this));
		areaDialog.updateItems(areaItems);
		areaDialog.setCancelText(null).setOnClickListener(new AreaDialogDismissListener(this));

		// A null listener still closes the dialog when the button is pressed.
		rewardDialog = new AlertDialog.Builder(this).setTitle(R.string.hint)
				.setMessage(R.string.yjjb_jb_reward_hint).setPositiveButton(R.string.sure, null).create();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yjjb_jb_back:
			finish();
			break;
		case R.id.yjjb_jb_caddress:
			areaDialog.show();
			break;
		case R.id.yjjb_jb_submit:
			String content = contentField.getText().toString().trim();
			// Empty or whitespace-only text stops the submit with a toast, and no task is created.
			if ("".equals(content)) {
				ToastUtil.show(this, getString(R.string.yjjb_jb_content_empty));
				break;
			}
			ContactProfile profile = new ContactProfile();
			profile.setName(nameField.getText().toString().trim());
			// The sex is stored as the male or female label string, through setPhone.
			profile.setPhone(getString(maleRadio.isChecked() ? R.string.male : R.string.female));
			profile.setAddress(idCardField.getText().toString().trim());
			profile.setProvince(emailField.getText().toString().trim());
			profile.setCity(homeAddressField.getText().toString().trim());
			profile.setEmail(telField.getText().toString().trim());
			// The area is stored as shown in the field, without trimming.
			profile.setTitle(addressField.getText().toString());
			profile.setZipCode(content);
			// Non-empty exactly when there are files to send (the last item is the add tile).
			profile.setCompany(attachments.size() > 1 ? String.valueOf(attachments.size() - 1) : "");
			// A new task for each submit. It is kept in submitTask because SubmitCancelListener
			// cancels it through that field.
			submitTask = new ReportSubmitTask(this);
			submitTask.execute(profile);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The add tile opens the source choice; any other item is marked for deletion and the
		// confirmation dialog opens.
		if ("addimg".equals(((ImageItem) attachments.get(position)).getTitle())) {
			attachmentDialog.show();
		} else {
			selectedIndex = position;
			deleteConfirmDialog.show();
		}
	}

	/**
	 * 0 takes a photo, 1 picks an image, 2 records a video; the result comes back in
	 * onActivityResult under the same number.
	 */
	void startAttachmentSource(int which) {
		// The request code is the source number, so onActivityResult tells a video by code 2.
		Intent intent;
		if (which == 0) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		} else if (which == 1) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		}
		startActivityForResult(intent, which);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored, and the grid stays as it was.
		if (resultCode != RESULT_OK || data == null)
			return;
		boolean video = requestCode == 2;
		File dir = new File(getFilesDir(), "yjjb");
		dir.mkdirs();
		// Named by the current time in milliseconds, with .mp4 for video and .jpg otherwise.
		File file = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				if (data.getData() == null) {
					// The camera without an output file returns its picture as the "data" extra.
					((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				} else {
					// Any picked content URI is copied byte by byte into the app's own file, in
					// 8192-byte blocks.
					InputStream in = getContentResolver().openInputStream(data.getData());
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
					in.close();
				}
			} finally {
				// The output is closed even when the copy fails.
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If the copy fails, no attachment is added.
			return;
		}
		ImageItem item = new ImageItem();
		item.setTitle(video ? "video" : "image");
		item.setUrl(file.getAbsolutePath());
		if (video) {
			// A video gets a MINI_KIND frame as its tile image.
			item.setImage(ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
					MediaStore.Images.Thumbnails.MINI_KIND));
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height, so a 4000x3000 photo becomes 1000x750
			// for the tile.
			options.inSampleSize = 4;
			item.setImage(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
		}
		// Inserted just before the add tile. Starting from [add], one photo gives [photo, add], so
		// submit sends a company value of "1".
		attachments.add(attachments.size() - 1, item);
		attachmentAdapter.notifyDataSetChanged();
	}
}
