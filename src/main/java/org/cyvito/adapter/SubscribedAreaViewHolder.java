/*
 * Caches the name view and checkbox of one subscribed-area row; SubscribedAreaAdapter stores it as
 * the row's tag.
 */
package org.cyvito.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class SubscribedAreaViewHolder {
    final SubscribedAreaAdapter adapter;
    TextView nameView;
    public CheckBox checkBox;

    public SubscribedAreaViewHolder(SubscribedAreaAdapter adapter) {
        this.adapter = adapter;
    }
}
