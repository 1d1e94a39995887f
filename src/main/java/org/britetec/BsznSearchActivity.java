/*
 * Shows guide entries in one of two modes, picked by the "type" extra in the starting intent.
 * Without a type, the search bar is visible and the list stays empty until a search runs. With a
 * type, the title shows it, the search bar is hidden, and only entries of that type are listed.
 * Every query uses GuideContract.columns, and the adapter's cursor is closed in onDestroy.
 */
package org.britetec;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.cyvito.db.GuideContract;

public class BsznSearchActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private Button searchButton;
    private TextView titleView;
    private EditText keyEdit;
    private ListView itemList;
    private LinearLayout searchLayout;

    private BsznSearchAdapter adapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            this.finish();
            break;
        case R.id.btn_search:
            // The key is wrapped in '%' so it matches anywhere in the name; an empty key becomes
            // "%%" and matches every name. It is passed as a selection argument rather than placed
            // in the SQL text, but '%' or '_' typed by the user still act as LIKE wildcards.
            String key = keyEdit.getText().toString();
            Cursor cursor = this.managedQuery(GuideContract.contentUri, GuideContract.columns, new String(
                    "name like ?"), new String[] { "%" + key + "%" }, null);
            // Each search puts its new cursor into the same adapter instead of creating a new
            // adapter.
            adapter.swapCursor(cursor);
            break;
        default:
            Log.e("BsznSearchActivity", "onClick get error id");
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, as in BsznIndexActivity.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bszn_search);
        searchLayout = (LinearLayout) this.findViewById(R.id.ly_search);
        backButton = (Button) this.findViewById(R.id.btn_back);
        searchButton = (Button) this.findViewById(R.id.btn_search);
        keyEdit = (EditText) this.findViewById(R.id.edt_key);
        itemList = (ListView) this.findViewById(R.id.lv_items);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleView = (TextView) this.findViewById(R.id.txt_title);

        String type = this.getIntent().getStringExtra("type");
        // Both a missing extra and an empty string select search mode.
        if (type == null || type.equals("")) {
            searchLayout.setVisibility(View.VISIBLE);
            // Starts with no cursor; the first search supplies one through swapCursor.
            adapter = new BsznSearchAdapter(this, this, null);
            itemList.setAdapter(adapter);
        } else {
            titleView.setText(type);
            searchLayout.setVisibility(View.GONE);

            // The type is bound as an argument, so any text passed in the extra is compared
            // literally.
            Cursor cursor = this.managedQuery(GuideContract.contentUri, GuideContract.columns, new String(
                    "type =?"), new String[] { type }, null);

            adapter = new BsznSearchAdapter(this, this, cursor);
            itemList.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.closeCursor();
        }

        super.onDestroy();
    }

}
