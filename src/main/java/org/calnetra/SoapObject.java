package org.calnetra;

import java.util.ArrayList;
import java.util.List;

/**
 * A named element with ordered named properties: a request with its parameters, or a reply
 * element with its children. A value is a String, a Long, a nested SoapObject or null.
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<String> names = new ArrayList<String>();
    final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /**
     * Throws when there is no property of that name.
     */
    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) {
            throw new RuntimeException("no property " + name + " in " + this);
        }
        return values.get(index);
    }

    public String getPropertyAsString(String name) {
        return getProperty(name).toString();
    }

    /**
     * name{key=value; key=value; }, so an empty reply element reads "anyType{}".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}
