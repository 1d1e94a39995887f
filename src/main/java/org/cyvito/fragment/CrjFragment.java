/*
 * Lists the crj titles; tapping a row opens the crj uri in the same row.
 */
package org.cyvito.fragment;

import org.britetec.R;

public class CrjFragment extends LinkListFragment {
	public CrjFragment() {
		super(R.array.crj_titles, R.array.crj_uris);
	}
}
