/*
 * Lists the rkgl titles; tapping a row opens the rkgl uri in the same row.
 */
package org.cyvito.fragment;

import org.britetec.R;

public class RkglFragment extends LinkListFragment {
	public RkglFragment() {
		super(R.array.rkgl_titles, R.array.rkgl_uris);
	}
}
