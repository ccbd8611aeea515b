/**
 * Stand-in for the IBM JCE's PKCS#8 EncryptedPrivateKeyInfo (not served; small working
 * replacement, on BouncyCastle): a password-protected private key in its DER form; decrypt gives
 * the plain PKCS#8 key (PKCS#12 and PBES2 password encryption).
 */
package com.ibm.security.pkcs8;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder;

import java.io.FileOutputStream;
import java.io.IOException;

public class EncryptedPrivateKeyInfo {

    private final PKCS8EncryptedPrivateKeyInfo info;

    public EncryptedPrivateKeyInfo(byte[] encoded) throws IOException {
        info = new PKCS8EncryptedPrivateKeyInfo(encoded);
    }

    /** Writes the DER bytes to the file; append adds them at its end. */
    public void write(String fileName, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileName, append)) {
            out.write(info.getEncoded());
        }
    }

    public byte[] decrypt(char[] password) throws PKCSException, IOException {
        return info.decryptPrivateKeyInfo(new JcePKCSPBEInputDecryptorProviderBuilder()
                .setProvider(new BouncyCastleProvider()).build(password)).getEncoded();
    }
}
