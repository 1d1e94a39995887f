/*
 * Lists the jtgl titles; tapping a row opens the jtgl uri in the same row.
 */
package org.cyvito.fragment;

import org.britetec.R;

public class JtglFragment extends LinkListFragment {
	public JtglFragment() {
		super(R.array.jtgl_titles, R.array.jtgl_uris);
	}
}
