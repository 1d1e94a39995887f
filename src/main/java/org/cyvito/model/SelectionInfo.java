/*
 * Serializable holder for a selection's name, type and index. The index starts at 0, and type has
 * a setter but no getter.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class SelectionInfo implements Serializable {
	private String name, type;
	private int index;

	public final String getName() {
		return name;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getIndex() {
		return index;
	}

	public final void setType(String type) {
		this.type = type;
	}

}
