/*
 * Item with a name, an int code, and category and description strings. code reads 0 when it was
 * never set, and the strings read null.
 */
package org.cyvito.model;

public final class ItemInfo {
    private String name;
    private int code;
    private String category;
    private String description;

    public final int getCode()
    {
        return code;
    }

    public final void setName(String s)
    {
    	name = s;
    }

    public final void setCode(int i)
    {
    	code = i;
    }

    public final String getName() {
        return name;
    }

    public final void setCategory(String s)
    {
    	category = s;
    }

    public final String getCategory()
    {
        return category;
    }

    public final void setDescription(String s)
    {
    	description = s;
    }

    public ItemInfo()
    {
    }
}
