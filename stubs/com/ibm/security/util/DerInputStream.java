/**
 * Stand-in for the IBM JCE's DerInputStream (not served; small working replacement): reads DER
 * elements one after the other from a byte array; getOctetString reads an OCTET STRING (tag 0x04)
 * and fails with IOException on any other element or a length past the end.
 */
package com.ibm.security.util;

import java.io.IOException;
import java.util.Arrays;

public class DerInputStream {

    private final byte[] data;
    private int pos;

    public DerInputStream(byte[] data) {
        this.data = data;
    }

    /** The bytes not yet read. */
    public int available() {
        return data.length - pos;
    }

    public byte[] getOctetString() throws IOException {
        if (available() < 2 || data[pos] != 0x04) {
            throw new IOException("not an octet string at " + pos);
        }
        pos++;
        int length = data[pos++] & 0xff;
        if (length > 0x80) {
            int count = length & 0x7f;
            if (count > 4 || available() < count) {
                throw new IOException("bad length at " + pos);
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (data[pos++] & 0xff);
            }
        } else if (length == 0x80) {
            throw new IOException("indefinite length is not DER");
        }
        if (length < 0 || available() < length) {
            throw new IOException("octet string runs past the end");
        }
        byte[] content = Arrays.copyOfRange(data, pos, pos + length);
        pos += length;
        return content;
    }
}
