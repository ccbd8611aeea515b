/**
 * Stand-in for the IBM JCE's AlgorithmId (not served; small working replacement): an algorithm's
 * object identifier and its standard name, for the digest, signature and MAC algorithms PKCS7
 * tells apart (MD2, MD5, SHA-1, RSA and DSA with them, HmacSHA1). get looks a name up (case
 * does not matter; SHA1 and SHA-1 name SHA); any other name is NoSuchAlgorithmException.
 */
package com.ibm.security.x509;

import com.ibm.security.util.ObjectIdentifier;

import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class AlgorithmId {

    public static final ObjectIdentifier MD2_oid = new ObjectIdentifier("1.2.840.113549.2.2");
    public static final ObjectIdentifier MD5_oid = new ObjectIdentifier("1.2.840.113549.2.5");
    public static final ObjectIdentifier SHA_oid = new ObjectIdentifier("1.3.14.3.2.26");
    public static final ObjectIdentifier RSAEncryption_oid = new ObjectIdentifier("1.2.840.113549.1.1.1");
    public static final ObjectIdentifier md2WithRSAEncryption_oid = new ObjectIdentifier("1.2.840.113549.1.1.2");
    public static final ObjectIdentifier md5WithRSAEncryption_oid = new ObjectIdentifier("1.2.840.113549.1.1.4");
    public static final ObjectIdentifier sha1WithRSAEncryption_oid = new ObjectIdentifier("1.2.840.113549.1.1.5");
    public static final ObjectIdentifier sha1WithRSAEncryption_OIW_oid = new ObjectIdentifier("1.3.14.3.2.29");
    public static final ObjectIdentifier DSA_oid = new ObjectIdentifier("1.2.840.10040.4.1");
    public static final ObjectIdentifier sha1WithDSA_oid = new ObjectIdentifier("1.2.840.10040.4.3");
    public static final ObjectIdentifier HmacSHA1_oid = new ObjectIdentifier("1.2.840.113549.2.7");

    /** Standard name of each identifier, first name first. */
    private static final Map<ObjectIdentifier, String> NAMES = new LinkedHashMap<>();
    /** Upper-case name (and alias) to identifier. */
    private static final Map<String, ObjectIdentifier> OIDS = new LinkedHashMap<>();

    static {
        name(MD2_oid, "MD2");
        name(MD5_oid, "MD5");
        name(SHA_oid, "SHA", "SHA1", "SHA-1");
        name(RSAEncryption_oid, "RSA");
        name(md2WithRSAEncryption_oid, "MD2withRSA");
        name(md5WithRSAEncryption_oid, "MD5withRSA");
        name(sha1WithRSAEncryption_oid, "SHA1withRSA");
        name(sha1WithRSAEncryption_OIW_oid, "SHA1withRSA");
        name(DSA_oid, "DSA");
        name(sha1WithDSA_oid, "SHA1withDSA");
        name(HmacSHA1_oid, "HmacSHA1");
    }

    private static void name(ObjectIdentifier oid, String... names) {
        NAMES.put(oid, names[0]);
        for (String n : names) {
            OIDS.putIfAbsent(n.toUpperCase(Locale.ROOT), oid);
        }
    }

    private final ObjectIdentifier oid;
    private final String provider;

    public AlgorithmId(ObjectIdentifier oid, String provider) {
        this.oid = oid;
        this.provider = provider;
    }

    public static AlgorithmId get(String name) throws NoSuchAlgorithmException {
        ObjectIdentifier oid = name == null ? null : OIDS.get(name.toUpperCase(Locale.ROOT));
        if (oid == null) {
            throw new NoSuchAlgorithmException("Unknown algorithm: " + name);
        }
        return new AlgorithmId(oid, null);
    }

    public ObjectIdentifier getOID() {
        return oid;
    }

    /** The standard name, or the dotted identifier when it has none here. */
    public String getName() {
        String name = NAMES.get(oid);
        return name != null ? name : oid.toString();
    }

    @Override
    public String toString() {
        return getName();
    }
}
