/*
 * Mutable key and value strings held in public fields.
 */
package org.cyvito.model;

public final class StringPair {
    public String key;
    public String value;

    public StringPair()
    {
    }
}
