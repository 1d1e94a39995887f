/*
 * Tree node with a key, a display label, a value string and a list of children, optionally holding
 * an Android Context. NodePath reads its key and label.
 */
package org.cyvito.model;

import android.content.Context;

import java.util.List;

public final class PathNode {
	private String key;
    private String label;
    /**
     * Starts null; call setChildren with a list before addChild, which otherwise throws
     * NullPointerException.
     */
    private List children;
    private String value;
    private Context context;

    public final List getChildren()
    {
        return children;
    }

    public final void setValue(String s)
    {
    	value = s;
    }

    public final void setChildren(List list)
    {
    	children = list;
    }

    public final String getValue()
    {
        return value;
    }

    public final void setKey(String s)
    {
    	key = s;
    }

    public final String getKey()
    {
        return key;
    }

    public final void setLabel(String s)
    {
    	label = s;
    }

    public final String getLabel()
    {
        return label;
    }

    public final void addChild(String s)
    {

    	// Appends to the very list given to setChildren, so the caller's list changes too.
    	children.add(s);
    }

    public PathNode()
    {
    }

    public PathNode(Context context)
    {
        this.context = context;
    }
}
