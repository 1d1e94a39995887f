/*
 * Holds one reportmanager_item row's views: the texts, the single-image layout with its image and
 * video badge, and the nested grid. ReportManagerAdapter keeps it as the row's tag so it looks the
 * views up once per inflated row.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.drariria.util.ScrolViewGridView;

public final class ReportViewHolder {
    final ReportManagerAdapter adapter;
    public TextView nameView, contentView, timeView;
    public ImageView imageView, videoIcon;
    public ScrolViewGridView imageGrid;
    public RelativeLayout imageLayout;

    public ReportViewHolder(ReportManagerAdapter adapter) {
        this.adapter = adapter;
    }
}
