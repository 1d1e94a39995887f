/*
 * Abstract base for fragment activities that sends every click it receives to the subclass's
 * wigdetOnclick and calls initViews once, during creation.
 */
package org.britetec;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseFragmentActivity extends FragmentActivity implements
        View.OnClickListener {

    public Context context = null;
    public Activity activity = null;

    public abstract void initViews();

    public abstract void wigdetOnclick(View view);

    @Override
    public void onClick(View view) {
        wigdetOnclick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs only after the superclass has finished its own creation, so subclasses
        // build their views on a fully created activity.
        super.onCreate(savedInstanceState);
        // 初始化资源
        initViews();
    }

}
