/**
 * Stand-in for the IBM JCE's ObjectIdentifier (not served; small working replacement): an ASN.1
 * object identifier in its dotted form, equal to another with the same dotted form.
 */
package com.ibm.security.util;

public final class ObjectIdentifier {

    private final String dotted;

    public ObjectIdentifier(String dotted) {
        this.dotted = dotted;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObjectIdentifier && ((ObjectIdentifier) other).dotted.equals(dotted);
    }

    @Override
    public int hashCode() {
        return dotted.hashCode();
    }

    @Override
    public String toString() {
        return dotted;
    }
}
