/*
 * Looks up a booking by number, either an ID card number or a booking number, and shows the result
 * in five fields. initViews binds the views, hides the error and result panels and creates the
 * client. widgetClick handles back, the search type picker and the search button, which starts a
 * PopulationSearchTask with the entered number and searchType. fillResult splits the record's
 * signature string into the result fields.
 */
package org.britetec;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.dialog.SelectDialog;
import org.cyvito.model.CaseRecord;
import org.cyvito.model.ItemInfo;
import org.cyvito.net.DataService;
import org.cyvito.f.remote.ReservationClient;

/**
 * 此类描述的是：号码查询
 */
public class PopulationSearchActivity extends InitActivity {
	private Button backButton, searchButton; // 返回按钮、查询按钮
	private EditText resultNumInput, resultCardInput, resultTypeInput, resultAddrInput, resultJdInput; // 结果信息栏
	EditText numberInput; // 号码输入栏
	private TextView titleText; // 标题
	TextView errorText, typeText; // 错误提示栏、查询类型栏
	LinearLayout resultLayout; // 结果面板

	/**
	 * Passed with the number to each search task; starts at 1, matching the code of the 身份证 item
	 * in the type dialog.
	 */
	int searchType = 1; // 查询种类(1 身份证 0 预约号)
	PopulationSearchTask searchTask; // 号码查询异步任务

	DataService api;
	/**
	 * Built lazily on the first tap of the type text and reused afterwards, so the two items are
	 * added only once.
	 */
	SelectDialog typeDialog;
	List<ItemInfo> typeList;

	@Override
	public final void initViews() {
		setContentView(R.layout.population_search); // 标记布局文件

		context = this;
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (Button) findViewById(R.id.title_back);
		searchButton = (Button) findViewById(R.id.population_search_btn);
		numberInput = (EditText) findViewById(R.id.population_search_num);
		resultLayout = (LinearLayout) findViewById(R.id.population_search_result);
		errorText = (TextView) findViewById(R.id.population_search_error);
		resultNumInput = (EditText) findViewById(R.id.population_search_result_num);
		resultCardInput = (EditText) findViewById(R.id.population_search_result_card);
		resultTypeInput = (EditText) findViewById(R.id.population_search_result_type);
		resultAddrInput = (EditText) findViewById(R.id.population_search_result_addr);
		resultJdInput = (EditText) findViewById(R.id.population_search_result_jd);
		typeText = (TextView) findViewById(R.id.population_search_type);

		titleText.setText(getResources().getString(R.string.yy_jd_search)); // 设置标题

		errorText.setVisibility(View.GONE);
		resultLayout.setVisibility(View.GONE); // 隐藏错误提示和结果面板

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		typeText.setOnClickListener(this);

		api = new ReservationClient();
	}

	// 填充查询结果（以分号分隔的五项）
	public final void fillResult(CaseRecord bean) {
		// The signature holds the five values separated by semicolons; a null signature or fewer
		// than five parts leaves every result field unchanged.
		String signature = bean.getSignature();
		String[] fields = null;
		if (null != signature) {
			// split drops trailing empty strings, so "A;B;C;D;" gives four parts and fills
			// nothing, while "A;B;C;D;E;F" fills A to E and ignores F.
			fields = signature.split(";");
		}
		if (fields != null && fields.length >= 5) {
			// Part order is number, address, card, type, then jd; the second part goes to the
			// address field, not the card field.
			resultNumInput.setText(fields[0]);
			resultAddrInput.setText(fields[1]);
			resultCardInput.setText(fields[2]);
			resultTypeInput.setText(fields[3]);
			resultJdInput.setText(fields[4]);
		}
	}

	// 控件点击监听器
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.population_search_type:
			if (typeDialog == null) {
				typeDialog = new SelectDialog(context, this);
				typeList = new ArrayList<ItemInfo>();
				ItemInfo item1 = new ItemInfo();
				item1.setCode(1);
				item1.setName("身份证");
				typeList.add(item1);

				ItemInfo item2 = new ItemInfo();
				item2.setCode(0);
				item2.setName("预约号");
				typeList.add(item2);

				typeDialog.setItemListener(new PopulationSearchItemListener(this));
				typeDialog.updateItems(typeList);
			}
			typeDialog.show();
			break;
		// 查询按钮 ，如果输入信息为空，则显示提示，否则执行查询
		case R.id.population_search_btn:
			// Only surrounding whitespace is trimmed; a blank entry shows a toast and starts no
			// task.
			String number = numberInput.getText().toString().trim(); // 输入的号码
			if ("".equals(number)) {
				Toast.makeText(context, "请输入号码！", Toast.LENGTH_SHORT).show();
			} else {
				searchTask = new PopulationSearchTask(this);
				// Each tap creates a new task object and searchTask keeps only the latest;
				// searchType is boxed to Integer here.
				searchTask.execute(number, searchType);
			}
			break;
		}
	}
}
