/*
 * Lists the ffzn titles; tapping a row opens the ffzn uri in the same row.
 */
package org.cyvito.fragment;

import org.britetec.R;

public class FfznFragment extends LinkListFragment {
	public FfznFragment() {
		super(R.array.ffzn_titles, R.array.ffzn_uris);
	}
}
