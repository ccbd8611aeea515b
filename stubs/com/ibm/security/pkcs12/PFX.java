/**
 * Stand-in for the IBM JCE's PFX (not served; small working replacement, on BouncyCastle's
 * PKCS#12 reader): a PKCS#12 file's safe bags as they stand in the file: its certificates, its
 * plain private keys (keyBag) and its password-protected ones (pkcs8ShroudedKeyBag). Contents that
 * are themselves encrypted are opened with the password given.
 */
package com.ibm.security.pkcs12;

import com.ibm.security.pkcs8.EncryptedPrivateKeyInfo;
import com.ibm.security.pkcs8.PrivateKeyInfo;

import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pkcs.PKCS12PfxPdu;
import org.bouncycastle.pkcs.PKCS12SafeBag;
import org.bouncycastle.pkcs.PKCS12SafeBagFactory;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.PKCSException;
import org.bouncycastle.pkcs.jcajce.JcePKCS12MacCalculatorBuilderProvider;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

public class PFX {

    static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final PKCS12PfxPdu pfx;

    public PFX(byte[] encoded) throws IOException {
        pfx = new PKCS12PfxPdu(encoded);
    }

    /** Whether the file's MAC checks out with the password (false when it has none). */
    public boolean verifyMac(char[] password) throws PKCSException {
        return pfx.hasMac() && pfx.isMacValid(new JcePKCS12MacCalculatorBuilderProvider().setProvider(BC), password);
    }

    public Certificate[] getCertificates(char[] password) throws PKCSException, IOException, CertificateException {
        List<Certificate> certs = new ArrayList<>();
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (PKCS12SafeBag bag : bags(password)) {
            if (bag.getType().equals(PKCSObjectIdentifiers.certBag) && bag.getBagValue() instanceof X509CertificateHolder) {
                byte[] der = ((X509CertificateHolder) bag.getBagValue()).getEncoded();
                certs.add(factory.generateCertificate(new ByteArrayInputStream(der)));
            }
        }
        return certs.toArray(new Certificate[0]);
    }

    public PrivateKeyInfo[] getPrivateKeys(char[] password) throws PKCSException, IOException {
        List<PrivateKeyInfo> keys = new ArrayList<>();
        for (PKCS12SafeBag bag : bags(password)) {
            if (bag.getType().equals(PKCSObjectIdentifiers.keyBag)) {
                keys.add(new PrivateKeyInfo(((org.bouncycastle.asn1.pkcs.PrivateKeyInfo) bag.getBagValue()).getEncoded()));
            }
        }
        return keys.toArray(new PrivateKeyInfo[0]);
    }

    public EncryptedPrivateKeyInfo[] getShroudedKeys(char[] password) throws PKCSException, IOException {
        List<EncryptedPrivateKeyInfo> keys = new ArrayList<>();
        for (PKCS12SafeBag bag : bags(password)) {
            if (bag.getType().equals(PKCSObjectIdentifiers.pkcs8ShroudedKeyBag)) {
                keys.add(new EncryptedPrivateKeyInfo(((PKCS8EncryptedPrivateKeyInfo) bag.getBagValue()).getEncoded()));
            }
        }
        return keys.toArray(new EncryptedPrivateKeyInfo[0]);
    }

    private List<PKCS12SafeBag> bags(char[] password) throws PKCSException {
        List<PKCS12SafeBag> bags = new ArrayList<>();
        for (ContentInfo info : pfx.getContentInfos()) {
            PKCS12SafeBagFactory factory = info.getContentType().equals(PKCSObjectIdentifiers.encryptedData)
                    ? new PKCS12SafeBagFactory(info, new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(BC).build(password))
                    : new PKCS12SafeBagFactory(info);
            for (PKCS12SafeBag bag : factory.getSafeBags()) {
                bags.add(bag);
            }
        }
        return bags;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("PFX: ");
        ContentInfo[] infos = pfx.getContentInfos();
        text.append(infos.length).append(" content info(s)");
        for (ContentInfo info : infos) {
            text.append(info.getContentType().equals(PKCSObjectIdentifiers.encryptedData) ? ", encrypted" : ", plain");
        }
        return text.append(pfx.hasMac() ? ", with MAC" : ", no MAC").toString();
    }
}
