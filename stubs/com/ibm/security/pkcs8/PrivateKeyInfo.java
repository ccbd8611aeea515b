/**
 * Stand-in for the IBM JCE's PKCS#8 PrivateKeyInfo (not served; small working replacement): a
 * private key in its DER form (PKCS#8), written to a file as it is.
 */
package com.ibm.security.pkcs8;

import java.io.FileOutputStream;
import java.io.IOException;

public class PrivateKeyInfo {

    private final byte[] encoded;

    public PrivateKeyInfo(byte[] encoded) throws IOException {
        // checks that it is a PKCS#8 structure
        org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(encoded);
        this.encoded = encoded.clone();
    }

    /** Writes the DER bytes to the file; append adds them at its end. */
    public void write(String fileName, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileName, append)) {
            out.write(encoded);
        }
    }
}
