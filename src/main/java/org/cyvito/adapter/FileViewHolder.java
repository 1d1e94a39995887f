/*
 * Holds the child views of one file row; FileListAdapter stores it as the row's tag to reuse them.
 */
package org.cyvito.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 每条数据的内容
 */
public final class FileViewHolder {
	final FileListAdapter adapter;
	public ImageView icon; 
	public TextView nameLabel;
	public TextView typeLabel;
	public TextView postfixLabel;
	public TextView sizeLabel;
	public FileViewHolder(FileListAdapter adapter){
		this.adapter=adapter;
	}
}
