/*
 * Shows the strings of one array resource as a plain list. A tap starts WebActivity with that
 * row's title and the string at the same index of a second array. Each subclass only passes the
 * two resource ids to the constructor. Both arrays are read again every time the view is created,
 * so the listener always indexes the arrays behind the visible list.
 */
package org.cyvito.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.britetec.WebActivity;

/**
 * A second-level affairs menu: the titles of one string array; a tapped title opens the page of
 * the same row of the uri array in WebActivity.
 */
abstract class LinkListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final int titlesId;
	private final int urisId;
	private String[] titles;
	private String[] uris;

	LinkListFragment(int titlesId, int urisId) {
		this.titlesId = titlesId;
		this.urisId = urisId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titles = getResources().getStringArray(titlesId);
		// The uri array needs at least as many entries as the title array, or a tap on a later row
		// throws ArrayIndexOutOfBoundsException.
		uris = getResources().getStringArray(urisId);
		ListView list = new ListView(getActivity());
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter holds titles in array order, so position is also the index of the matching
		// uri.
		startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", titles[position])
				.putExtra("uri", uris[position]));
	}
}
