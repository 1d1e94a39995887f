/*
 * Path made of a root name followed by PathNode entries, read by index: 0 is the root and index i
 * maps to the node at i - 1.
 */
package org.cyvito.model;

import java.util.ArrayList;
import java.util.List;

public final class NodePath {
    private String rootName;
    private List nodes;

    public final int getNodeCount()
    {
        // Adds one for the root; for example, two added nodes give 3.
        return nodes.size() + 1;
    }

    public final String getNodeValue(int i)
    {
        // For example, getNodeValue(2) returns the second node's label; an index past the end
        // throws IndexOutOfBoundsException from ArrayList.
        return i != 0 ? ((PathNode)nodes.get(i - 1)).getLabel() : rootName;
    }

    public final void addNode(PathNode pathnode)
    {
        nodes.add(pathnode);
    }

    public final String getNodeKey(int i)
    {
        // The root has no key, so index 0 gives null.
        return i == 0 ? null : ((PathNode)nodes.get(i - 1)).getKey();
    }

    public final List getNodes()
    {
        // Returns the live list, so changes made by the caller change the path.
        return nodes;
    }

    public NodePath()
    {
        nodes = new ArrayList();
    }

    public NodePath(String s)
    {
        nodes = new ArrayList();
        rootName = s;
    }
}
