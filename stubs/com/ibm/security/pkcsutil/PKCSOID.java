/**
 * Stand-in for the IBM JCE's PKCSOID (not served; small working replacement): the object
 * identifiers of the PKCS#7 content types (RFC 2315) and Netscape's certificate sequence.
 */
package com.ibm.security.pkcsutil;

import com.ibm.security.util.ObjectIdentifier;

public class PKCSOID {

    public static final ObjectIdentifier DATA_OID = new ObjectIdentifier("1.2.840.113549.1.7.1");
    public static final ObjectIdentifier SIGNED_DATA_OID = new ObjectIdentifier("1.2.840.113549.1.7.2");
    public static final ObjectIdentifier ENVELOPED_DATA_OID = new ObjectIdentifier("1.2.840.113549.1.7.3");
    public static final ObjectIdentifier SIGNED_AND_ENVELOPED_DATA_OID = new ObjectIdentifier("1.2.840.113549.1.7.4");
    public static final ObjectIdentifier DIGESTED_DATA_OID = new ObjectIdentifier("1.2.840.113549.1.7.5");
    public static final ObjectIdentifier ENCRYPTED_DATA_OID = new ObjectIdentifier("1.2.840.113549.1.7.6");
    public static final ObjectIdentifier NETSCAPE_CERT_SEQUENCE_OID = new ObjectIdentifier("2.16.840.1.113730.2.5");
}
