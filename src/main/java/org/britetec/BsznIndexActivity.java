/*
 * Lists each guide type once and opens the search screen from the search icon; the back button
 * closes this screen. Rows come from a managed query on GuideContract.contentUri, and the
 * adapter's cursor is closed in onDestroy.
 */
package org.britetec;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.cyvito.db.GuideContract;

public class BsznIndexActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private ImageView searchImage;
    private ListView typeList;
    private BsznIndexAdapter adapter = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:
            this.finish();
            break;
        case R.id.img_search:
            Intent intent = new Intent(this, BsznSearchActivity.class);
            this.startActivity(intent);
            break;
        default:
            Log.e("BsznIndexActivity", "onClick get error id");
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, which is why this
        // comes before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bszn_index);

        backButton = (Button) this.findViewById(R.id.btn_back);
        searchImage = (ImageView) this.findViewById(R.id.img_search);

        backButton.setOnClickListener(this);
        searchImage.setOnClickListener(this);

        typeList = (ListView) this.findViewById(R.id.lv_types);

        // The projection asks for each type only once, returned under the column name type, so the
        // adapter gets one row per distinct type.
        Cursor cursor = this
                .managedQuery(GuideContract.contentUri, new String[] { "distinct(type) as type" }, null, null, null);

        adapter = new BsznIndexAdapter(this, this, cursor);
        typeList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // adapter stays null if onCreate failed before assigning it, so the check avoids a second
        // failure during destroy.
        if (adapter != null) {
            adapter.closeCursor();
        }
        super.onDestroy();
    }
}
