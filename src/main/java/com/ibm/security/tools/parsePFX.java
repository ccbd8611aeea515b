package com.ibm.security.tools;

import com.ibm.security.pkcs12.PFX;
import com.ibm.security.pkcs8.EncryptedPrivateKeyInfo;
import com.ibm.security.pkcs8.PrivateKeyInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.cert.Certificate;

/**
 * Program that takes an input PFX file and writes the certificates
 * and private keys to output files.
 *
 * Each certificate is written to certfile&lt;n&gt;.cer
 * Each private key is written to keyfile&lt;n&gt;.pri
 * Each shrouded private key is written to keyfile&lt;n&gt;.epri
 */
public class parsePFX {

	/**
	 * Program expects to be called with these arguments:
	 *
	 * -p password    to specify the password protecting the PFX
	 * -f pkcs12file  to specify the input PKCS#12 file
	 * -c certfile    to specify the certificate file
	 * -k keyfile     to specify the key file
	 *
	 * @param args The command line arguments
	 */
	public static void main(String[] args) throws Throwable {

		// Four flags each followed by a value need at least eight arguments, so any shorter list
		// cannot be complete.
		if (args.length < 8) {
			usage();
			System.exit(1);
		}

		String pfxFile = null;
		char[] password = null;
		String certFile = null;
		String keyFile = null;
		try {
			/*
			 * Get the command line arguments
			 */
			for (int i = 0; i < args.length; i++) {
				// Arguments other than the four flags are passed over, and each flag consumes the
				// next argument as its value.
				String arg = args[i];
				if (arg.equals("-f")) {
					// A flag given twice stops the program with status 1 rather than keeping
					// either value.
					if (pfxFile != null) {
						System.out.println("ERROR: PFX file has already been specified.");
						usage();
						System.exit(1);
					}
					pfxFile = args[++i];
				} else if (arg.equals("-p")) {
					if (password != null) {
						System.out.println("ERROR: Password has already been specified.");
						usage();
						System.exit(1);
					}
					password = args[++i].toCharArray();
				} else if (arg.equals("-k")) {
					if (keyFile != null) {
						System.out.println("ERROR: Key file has already been specified.");
						usage();
						System.exit(1);
					}
					keyFile = args[++i];
				} else if (arg.equals("-c")) {
					if (certFile != null) {
						System.out.println("ERROR: Certificate file has already been specified.");
						usage();
						System.exit(1);
					}
					certFile = args[++i];
				}
			}
			if (pfxFile == null) {
				System.out.println("ERROR: PFX file must be specified.");
				usage();
				System.exit(1);
			}
			if (password == null) {
				System.out.println("ERROR: Password must be specified.");
				usage();
				System.exit(1);
			}
			if (certFile == null) {
				System.out.println("ERROR: Certificate file must be specified.");
				usage();
				System.exit(1);
			}
			if (keyFile == null) {
				System.out.println("ERROR: Key file must be specified.");
				usage();
				System.exit(1);
			}

			/*
			 * Read the PFX
			 */
			FileInputStream inStream = new FileInputStream(pfxFile);
			byte[] bytes = new byte[inStream.available()];
			inStream.read(bytes);
			inStream.close();

			PFX pfx = new PFX(bytes);
			System.out.println("PFX constructed from " + pfxFile);
			System.out.println(pfx.toString());

			/*
			 * First verify the MAC
			 */
			System.out.println("Verifying MAC with input password.");
			// The MAC is checked before anything is extracted, and a failed check exits with
			// status 2, apart from the status 1 used for argument errors and exceptions.
			if (pfx.verifyMac(password)) {
				System.out.println("MAC is verified.");
			} else {
				System.out.println("MAC is not verified.");
				System.exit(2);
			}

			/*
			 * Write any certificates
			 */
			Certificate[] certs = pfx.getCertificates(password);
			// A null array and an empty array are both reported as no certificates.
			if (certs != null && certs.length > 0) {
				System.out.println("Found " +certs.length+ " certificates.");

				for (int i = 0; i < certs.length; i++) {
					// The index is appended with no separator, so certFile "out" gives out0.cer,
					// out1.cer and so on.
					String fileName = certFile + i + ".cer";
					System.out.println("Writing certificate to " + fileName);
					byte[] certBytes = certs[i].getEncoded();
					FileOutputStream outStream = new FileOutputStream(fileName);
					outStream.write(certBytes);
					outStream.close();
				}
			} else {
				System.out.println("Found no certificates.");
			}

			/*
			 * Write any private keys
			 */
			PrivateKeyInfo[] privateKeys = pfx.getPrivateKeys(password);
			if (privateKeys != null && privateKeys.length > 0) {
				System.out.println("Found " +privateKeys.length+ " private keys.");

				for (int i = 0; i < privateKeys.length; i++) {
					String fileName = keyFile + i + ".pri";
					System.out.println("Writing private key to " + fileName);
					privateKeys[i].write(fileName, false);
				}
			} else {
				System.out.println("Found no private keys.");
			}

			/*
			 * Write any shrouded keys
			 */
			EncryptedPrivateKeyInfo[] shroudedKeys = pfx.getShroudedKeys(password);
			if (shroudedKeys != null && shroudedKeys.length > 0) {
				System.out.println("Found " +shroudedKeys.length+ " shrouded keys.");

				for (int i = 0; i < shroudedKeys.length; i++) {
					String fileName = keyFile + i + ".epri";
					System.out.println("Writing shrouded key to " + fileName);
					shroudedKeys[i].write(fileName, false);

					System.out.println("Converting shrouded key to private key.");
					// This uses the same name pattern as plain private keys, so shrouded key i and
					// plain private key i map to the same .pri file.
					String priFileName = keyFile + i + ".pri";
					System.out.println("Writing decrypted private key to " + priFileName);
					// The shrouded key is decrypted with the same password that protects the PFX.
					byte[] pkcs8 = shroudedKeys[i].decrypt(password);
					PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo(pkcs8);
					privateKeyInfo.write(priFileName, false);
				}
			} else {
				System.out.println("Found no shrouded keys.");
			}

		} catch (Exception ex) {
			System.out.println("ERROR: Caught exception.");
			ex.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Prints the expected command line to standard output; callers decide the exit status.
	 */
	private static void usage() {
		System.out.println("Usage: parsePFX -f PFXfile -p password -c certfile -k keyfile");
		System.out.println("where  PFXfile is the PFX file");
		System.out.println("       password is the password used to protect the PFX");
		System.out.println("       certfile will hold any parsed certificates (.cer extension)");
		System.out.println("       keyfile will hold any parsed keys (.pri extension for private keys,");
		System.out.println("           .epri extension for shrouded keys)");
	}
}
