package com.ibm.security.pkcs7;

import com.ibm.misc.Debug;
import com.ibm.security.pkcsutil.PKCSOID;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.ObjectIdentifier;
import com.ibm.security.x509.AlgorithmId;

import java.io.ByteArrayOutputStream;
import java.security.NoSuchAlgorithmException;

/** 
 * Helper methods to assist with recognizing the supported PKCS7 content
 * types and with resolving message digest, signature and MAC algorithm names.
 */
public final class PKCS7
{
   /**
    * Every trace call in this class is guarded by a null check on this logger, so tracing runs
    * only when Debug.getInstance returned an instance.
    */
   private static Debug    debug     = Debug.getInstance("ibmpkcs");
   
   /**
    * Null means no provider was named. Only the one-argument constructor sets it.
    */
   String provider = null;
   
   /**
    * The class name is passed with every trace call.
    */
   private static String className = "com.ibm.security.pkcs7.PKCS7";
   /**
    * Constructs a default PKCS7 object.
    *
    */
   public PKCS7()
   {
      final String methodName = "PKCS7";
      
      if (debug != null)
         debug.entry(16384L, className, methodName);
         
      if (debug != null)
         debug.exit(16384L, className, methodName);
   }


   /**
    * Constructor to create a new <code>PKCS7</code> object with the given provider name.
    *
    * @param provider  The provider name, may be <code>null</code>.
    */
   public PKCS7(String provider)
   {
      final String methodName = "PKCS7";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, provider);
         
      if (provider != null)
      {
      	 // Stores a distinct String copy, while a null argument leaves the field null.
      	 this.provider = new String(provider);
      }
      
      if (debug != null)
         debug.exit(16384L, className, methodName);
   }
   
   
   /**
    * Checks if the passed object identifier is <code>data</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>data</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isData(final String type)
   {
      final String methodName = "isData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      // A null type throws NullPointerException from type.equals. When tracing is on, the
      // comparison runs twice with the same result.
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.DATA_OID.toString())));

      // The match is on the exact text that the constant's toString returns, so any other spelling
      // of the same identifier does not match.
      return type.equals(PKCSOID.DATA_OID.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>signeddata</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>signeddata</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isSignedData(final String type)
   {
      final String methodName = "isSignedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.SIGNED_DATA_OID.toString())));

      return type.equals(PKCSOID.SIGNED_DATA_OID.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>enveloped</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>enveloped</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isEnvelopedData(final String type)
   {
      final String methodName = "isEnvelopedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.ENVELOPED_DATA_OID.toString())));

      return type.equals(PKCSOID.ENVELOPED_DATA_OID.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>signedandenveloped</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>signedandenveloped</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isSignedAndEnvelopedData(final String type)
   {
      final String methodName = "isSignedAndEnvelopedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.SIGNED_AND_ENVELOPED_DATA_OID.toString())));

      return type.equals(PKCSOID.SIGNED_AND_ENVELOPED_DATA_OID.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>digested</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>digested</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isDigestedData(final String type)
   {
      final String methodName = "isDigestedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.DIGESTED_DATA_OID.toString())));

      return type.equals(PKCSOID.DIGESTED_DATA_OID.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>encrypted</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>encrypted</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isEncryptedData(final String type)
   {
      final String methodName = "isEncryptedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.ENCRYPTED_DATA_OID.toString())));

      return type.equals(PKCSOID.ENCRYPTED_DATA_OID.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>netscape certificate</code>.
    *
    * @param type  The object identifier to check in string format.
    *
    * @return <code>true</code> if the object identifier is <code>netscape certificate</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isNetscapeCertSequence(final String type)
   {
      final String methodName = "isNetscapeCertSequence";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(type.equals(PKCSOID.NETSCAPE_CERT_SEQUENCE_OID.toString())));

      return type.equals(PKCSOID.NETSCAPE_CERT_SEQUENCE_OID.toString());
   }
   
   
   
   /**
    * Checks if the passed object identifier is <code>data</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>data</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isData(final ObjectIdentifier type)
   {
      final String methodName = "isData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      // Delegates through type.toString(), so both overloads agree for the same identifier. A null
      // type throws NullPointerException.
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isData(type.toString())));

      return isData(type.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>signeddata</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>signeddata</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isSignedData(final ObjectIdentifier type)
   {
      final String methodName = "isSignedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isSignedData(type.toString())));

      return isSignedData(type.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>enveloped</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>enveloped</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isEnvelopedData(final ObjectIdentifier type)
   {
      final String methodName = "isEnvelopedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isEnvelopedData(type.toString())));

      return isEnvelopedData(type.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>signedandenveloped</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>signedandenveloped</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isSignedAndEnvelopedData(final ObjectIdentifier type)
   {
      final String methodName = "isSignedAndEnvelopedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isSignedAndEnvelopedData(type.toString())));

      return isSignedAndEnvelopedData(type.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>digested</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>digested</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isDigestedData(final ObjectIdentifier type)
   {
      final String methodName = "isDigestedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isDigestedData(type.toString())));

      return isDigestedData(type.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>encrypted</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>encrypted</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isEncryptedData(final ObjectIdentifier type)
   {
      final String methodName = "isEncryptedData";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isEncryptedData(type.toString())));

      return isEncryptedData(type.toString());
   }
   
   
   /**
    * Checks if the passed object identifier is <code>netscape certificate</code>.
    *
    * @param type  The object identifier to check.
    *
    * @return <code>true</code> if the object identifier is <code>netscape certificate</code>,
    *         <code>false</code> otherwise.
    */
   public static boolean isNetscapeCertSequence(final ObjectIdentifier type)
   {
      final String methodName = "isNetscapeCertSequence";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, type);
         
      if (debug != null)
         debug.exit(16384L, className, methodName, new Boolean(isNetscapeCertSequence(type.toString())));

      return isNetscapeCertSequence(type.toString());
   }
   
   
   
   /**
    * Gets the message digest algorithm from the specified MessageDigest/DSA signature algorithm.
    *
    * @param signatureAlgorithme  The message digest and signature algorithm name.
    *
    * @return The message digest algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the algorithm is not recognized.
    */
   public static String getDigestAlgorithm(final String signatureAlgorithme) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, signatureAlgorithme);
         
      if (signatureAlgorithme == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Message digest and signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Message digest and signature algorithm must be specified.");
      }
      
      // The lookup sits outside the try, so anything AlgorithmId.get throws passes through
      // unchanged.
      AlgorithmId id = AlgorithmId.get(signatureAlgorithme);
      
      try
      {
         // The one-argument overload is used, so digest names are built with a null provider.
         java.lang.String ret = getDigestAlgorithm(id);
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      catch (NoSuchAlgorithmException e)
      {
         if (debug != null)
         {
            debug.exception(16384L, className, methodName, e);
            debug.text(16384L, className, methodName, "Unrecognized algorithm name: " + signatureAlgorithme + ".");
         }
         
         // The message is rebuilt with the name as the caller wrote it; the caught exception is
         // traced, not chained.
         throw new NoSuchAlgorithmException("Unrecognized algorithm name: " + signatureAlgorithme + ".");
      }
   }
   
   
   /**
    * Gets the message digest algorithm from the specified MessageDigest/DSA signature algorithm.
    *
    * @param signatureAlgorithme  The message digest and signature algorithm name.
    * @param provider             A String containing the name of the provider instance.
    *
    * @return The message digest algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the algorithm is not recognized.
    */
   public static String getDigestAlgorithm(final String signatureAlgorithme, final String provider) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, signatureAlgorithme);
         
      if (signatureAlgorithme == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Message digest and signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Message digest and signature algorithm must be specified.");
      }
      
      // The lookup sits outside the try, so anything AlgorithmId.get throws passes through
      // unchanged.
      AlgorithmId id = AlgorithmId.get(signatureAlgorithme);
      
      try
      {
         // The provider is passed through as given and may be null.
         java.lang.String ret = getDigestAlgorithm(id, provider);
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      catch (NoSuchAlgorithmException e)
      {
         if (debug != null)
         {
            debug.exception(16384L, className, methodName, e);
            debug.text(16384L, className, methodName, "Unrecognized algorithm name: " + signatureAlgorithme + ".");
         }
         
         // The message is rebuilt with the name as the caller wrote it; the caught exception is
         // traced, not chained.
         throw new NoSuchAlgorithmException("Unrecognized algorithm name: " + signatureAlgorithme + ".");
      }
   }
   
   
   /**
    * Gets the message digest algorithm from the specified MessageDigest/DSA signature algorithm.
    *
    * @param signatureId  The message digest and signature algorithm name.
    *
    * @return The message digest algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the algorithm is not recognized.
    */
   public static String getDigestAlgorithm(final AlgorithmId signatureId) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, signatureId);
         
      // Same as the provider overload with a null provider.
      String ret = getDigestAlgorithm(signatureId, null);
      
      if (debug != null)
         debug.exit(16384L, className, methodName, ret);
         
      return ret;
   }
   
   
   /**
    * Gets the message digest algorithm from the specified MessageDigest/RSA signature algorithm.
    *
    * @param signatureId  The message digest and signature algorithm name.
    * @param provider     A String containing the name of the provider instance.
    *
    * @return The message digest algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the algorithm is not recognized.
    */
   public static String getDigestAlgorithm(final AlgorithmId signatureId, final String provider) throws NoSuchAlgorithmException
   {
   	  final String methodName = "getDigestAlgorithm";
   	  
      if (debug != null)
         debug.entry(16384L, className, methodName, signatureId, provider);
      
      // A null identifier throws IllegalArgumentException, not NoSuchAlgorithmException.
      if (signatureId == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Message digest and signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Message digest and signature algorithm must be specified.");
      }
      
      ObjectIdentifier oid = signatureId.getOID();
      java.lang.String ret = null;
      
      // message digest algorithms
      
      if (oid.equals(AlgorithmId.MD5_oid) || oid.equals(AlgorithmId.MD2_oid) || oid.equals(AlgorithmId.SHA_oid))
      {
      	 // A bare digest OID is returned under its own name without consulting the provider, so
      	 // MD5 in gives MD5's name out.
      	 if (debug != null)
            debug.exit(16384L, className, methodName+"_1", signatureId.getName());
      	 
         return signatureId.getName();
      }
      else if (oid.equals(AlgorithmId.md5WithRSAEncryption_oid))
      {
         // Combined signature OIDs are reduced to their digest part, built with the given
         // provider. md5WithRSAEncryption gives MD5, and md2WithRSAEncryption gives MD2.
         ret = new AlgorithmId(AlgorithmId.MD5_oid, provider).getName();
      }
      else if (oid.equals(AlgorithmId.md2WithRSAEncryption_oid))
      {
         ret = new AlgorithmId(AlgorithmId.MD2_oid, provider).getName();
      }
      else if (oid.equals(AlgorithmId.sha1WithDSA_oid))
      {
         // SHA-1 with DSA and both SHA-1 with RSA OIDs, including the OIW form, all map to SHA.
         ret = new AlgorithmId(AlgorithmId.SHA_oid, provider).getName();
      }
      else if (oid.equals(AlgorithmId.sha1WithRSAEncryption_oid) || oid.equals(AlgorithmId.sha1WithRSAEncryption_OIW_oid))
      {
         ret = new AlgorithmId(AlgorithmId.SHA_oid, provider).getName();
      }
      else
      {
         // Any other OID is rejected, including bare RSAEncryption or DSA, which have no digest
         // part.
         if (debug != null)
            debug.text(16384L, className, methodName, "Unrecognized algorithm name: " + signatureId + ".");
            
         throw new NoSuchAlgorithmException("Unrecognized algorithm name: " + signatureId + ".");
      }
      
      if (debug != null)
         debug.exit(16384L, className, methodName, ret);
         
      return ret;
   }
   
   
   /**
    * Gets the signature algorithm from the specified MessageDigest/RSA signature algorithm.
    *
    * @param signatureAlgorithme  The message digest and signature algorithm name.
    *
    * @return The signature algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the algorithm is not recognized.
    */
   public static String getSignatureAlgorithm(final String signatureAlgorithme) throws NoSuchAlgorithmException
   {
      final String methodName = "getSignatureAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, signatureAlgorithme);
         
      if (signatureAlgorithme == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Message digest and signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Message digest and signature algorithm must be specified.");
      }
      
      // The lookup sits outside the try, so anything AlgorithmId.get throws passes through
      // unchanged.
      AlgorithmId id = AlgorithmId.get(signatureAlgorithme);
      
      try
      {
         java.lang.String ret = getSignatureAlgorithm(id);
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      catch (NoSuchAlgorithmException e)
      {
         if (debug != null)
         {
            debug.exception(16384L, className, methodName, e);
            debug.text(16384L, className, methodName, "Unrecognized algorithm name: " + signatureAlgorithme + ".");
         }
         
         // The message is rebuilt with the name as the caller wrote it; the caught exception is
         // traced, not chained.
         throw new NoSuchAlgorithmException("Unrecognized algorithm name: " + signatureAlgorithme + ".");
      }
   }
   
   
   /**
    * Gets the signature algorithm from the specified MessageDigest/RSA signature algorithm.
    *
    * @param signatureId  The message digest and signature algorithm name.
    *
    * @return The signature algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the algorithm is not recognized.
    */
   public static String getSignatureAlgorithm(final AlgorithmId signatureId) throws NoSuchAlgorithmException
   {
      final String methodName = "getSignatureAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, signatureId);
         
      if (signatureId == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Message digest and signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Message digest and signature algorithm must be specified.");
      }
      
      // Bare key algorithms and combined digest-with-signature OIDs are both accepted and returned
      // under their own name. Nothing is split, so md5WithRSAEncryption comes back as that
      // combined name, not as RSA.
      ObjectIdentifier oid = signatureId.getOID();
      
      // signature algorithms
      
      if (oid.equals(AlgorithmId.RSAEncryption_oid) || oid.equals(AlgorithmId.DSA_oid) || oid.equals(AlgorithmId.md5WithRSAEncryption_oid) || oid.equals(AlgorithmId.md2WithRSAEncryption_oid) || oid.equals(AlgorithmId.sha1WithDSA_oid) || oid.equals(AlgorithmId.sha1WithRSAEncryption_oid) || oid.equals(AlgorithmId.sha1WithRSAEncryption_OIW_oid))
      {
         java.lang.String ret = signatureId.getName();
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      else
      {
         // Digest-only OIDs such as MD5 or SHA are rejected here.
         if (debug != null)
            debug.text(16384L, className, methodName, "Unrecognized algorithm name: " + signatureId + ".");
            
         throw new NoSuchAlgorithmException("Unrecognized algorithm name: " + signatureId + ".");
      }
   }
   
   
   /**
    * Gets the message authentication code algorithm from the specified MAC algorithm.
    *
    * @param macAlgorithme  The MAC algorithm name.
    *
    * @return The MAC algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the MAC algorithm is not recognized.
    */
   public static String getMACAlgorithm(final String macAlgorithme) throws NoSuchAlgorithmException
   {
      final String methodName = "getMACAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, macAlgorithme);
         
      if (macAlgorithme == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "MAC algorithm must be specified.");
            
         throw new IllegalArgumentException("MAC algorithm must be specified.");
      }
      
      // The lookup sits outside the try, so anything AlgorithmId.get throws passes through
      // unchanged.
      AlgorithmId id = AlgorithmId.get(macAlgorithme);
      
      try
      {
         java.lang.String ret = getMACAlgorithm(id);
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      catch (NoSuchAlgorithmException e)
      {
         // Unlike the other String overloads, the caught exception is not traced before it is
         // replaced.
         if (debug != null)
            debug.text(16384L, className, methodName, "Unrecognized MAC algorithm name: " + macAlgorithme + ".");
            
         throw new NoSuchAlgorithmException("Unrecognized MAC algorithm name: " + macAlgorithme + ".");
      }
   }
   
   
   /**
    * Gets the message authentication code from the specified MAC algorithm.
    *
    * @param macId  The MAC algorithm name.
    *
    * @return The MAC algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the MAC algorithm is not recognized.
    */
   public static String getMACAlgorithm(final AlgorithmId macId) throws NoSuchAlgorithmException
   {
      final String methodName = "getMACAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, macId);
         
      if (macId == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "MAC algorithm must be specified.");
            
         throw new IllegalArgumentException("MAC algorithm must be specified.");
      }
      
      // HmacSHA1 is the only MAC OID accepted, and its name is returned as is.
      if (macId.getOID().equals(AlgorithmId.HmacSHA1_oid))
      {
         java.lang.String ret = macId.getName();
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      else
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Unrecognized MAC algorithm name: " + macId + ".");
            
         throw new NoSuchAlgorithmException("Unrecognized MAC algorithm name: " + macId + ".");
      }
   }
   
   
   /**
    * Gets the signature algorithm from the specified message digest and signature algorithms.
    *
    * @param digestAlgorithme     The message digest algorithm name.
    * @param signatureAlgorithme  The signature algorithm name.
    *
    * @return The digest signature algorithm name in String format.
    *
    * @exception NoSuchAlgorithmException If the combination of message digest and signature
    *                                     algorithms is not recognized.
    */
   public static String getDigestSignatureAlgorithm(final String digestAlgorithme, final String signatureAlgorithme) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestSignatureAlgorithm";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, digestAlgorithme, signatureAlgorithme);
         
      // Same as the three-argument form with a null provider.
      String ret = getDigestSignatureAlgorithm(digestAlgorithme, signatureAlgorithme, null);
      
      if (debug != null)
         debug.exit(16384L, className, methodName, ret);
         
      return ret;
   }
   
   
   /**
    * Gets the signature and/or digest signature algorithms from the specified digest and signature algorithms.
    *
    * @param digestAlgorithme     The message digest algorithm.
    * @param signatureAlgorithme  The signature algorithm name.
    * @param provider             A String containing the digest signature provider instance name.
    *
    * @return A String containing the digest signature algorithm name.
    *
    * @exception NoSuchAlgorithmException If the combination of message digest and signature
    *                                     algorithms is not recognized.
    */
   public static String getDigestSignatureAlgorithm(final String digestAlgorithme, final String signatureAlgorithme, final String provider) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestSignatureAlgorithm";
      
      if (debug != null)
      {
         Object[] args = {digestAlgorithme, signatureAlgorithme, provider};
         debug.entry(16384L, className, methodName, args);
      }
         
      // Only the signature name is checked. The digest name is passed on without a null check.
      if (signatureAlgorithme == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Signature algorithm must be specified.");
      }
      
      // Both lookups sit outside the try, so whatever AlgorithmId.get throws reaches the caller
      // unchanged. Only a NoSuchAlgorithmException from the OID matching is rethrown with the
      // caller's names.
      AlgorithmId md_id = AlgorithmId.get(digestAlgorithme);
      AlgorithmId sig_id = AlgorithmId.get(signatureAlgorithme);
      
      try
      {
         java.lang.String ret = getDigestSignatureAlgorithm(md_id, sig_id, provider);
         
         if (debug != null)
            debug.exit(16384L, className, methodName, ret);
            
         return ret;
      }
      catch (NoSuchAlgorithmException e)
      {
         if (debug != null)
         {
            debug.exception(16384L, className, methodName, e);
            debug.text(16384L, className, methodName, "Unrecognized combination for digest algorithm " + digestAlgorithme + " and signature algorithm " + signatureAlgorithme + ".");
         }
         
         // The new exception carries only a message; the caught one is traced but not chained as
         // its cause.
         throw new NoSuchAlgorithmException("Unrecognized combination for digest algorithm " + digestAlgorithme + " and signature algorithm " + signatureAlgorithme + ".");
      }
   }
   
   
   /**
    * Gets the signature algorithm from the specified message digest and signature algorithms,
    * using no provider.
    *
    * @param digestId     The message digest algorithm name.
    * @param signatureId  The signature algorithm name.
    *
    * @return The digest signature algorithm in String format.
    *
    * @exception NoSuchAlgorithmException If the combination of message digest and signature
    *                                     algorithms is not recognized.
    */
   public static String getDigestSignatureAlgorithm(final AlgorithmId digestId, final AlgorithmId signatureId) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestSignatureAlgorithm";
      
      if (debug != null)
      {
         Object[] args = {digestId, signatureId};
         debug.entry(16384L, className, methodName, args);
      }
         
      // Same as the three-argument form with a null provider.
      String ret = getDigestSignatureAlgorithm(digestId, signatureId, null);
      
      if (debug != null)
         debug.exit(16384L, className, methodName, ret);
         
      return ret;
   }
   
   
   /**
    * Gets the signature and/or digest signature algorithms from the specified digest and signature algorithms.
    *
    * @param digestId     The message digest algorithm.
    * @param signatureId  The signature algorithm name.
    * @param provider     A String containing the digest signature provider instance name.
    *
    * @return A String containing the digest signature algorithm name.
    *
    * @exception NoSuchAlgorithmException If the combination of message digest and signature
    *                                     algorithms is not recognized.
    */
   public static String getDigestSignatureAlgorithm(final AlgorithmId digestId, final AlgorithmId signatureId, final String provider) throws NoSuchAlgorithmException
   {
      final String methodName = "getDigestSignatureAlgorithm";
      
      if (debug != null)
      {
         Object[] args = {digestId, signatureId, provider};
         debug.entry(16384L, className, methodName, args);
      }
         
      // Only the signature argument is required here.
      if (signatureId == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Signature algorithm must be specified.");
            
         throw new IllegalArgumentException("Signature algorithm must be specified.");
      }
      
      // A null digestId is allowed. md_oid then stays null, and the signature identifier alone
      // must name a combined digest-and-signature algorithm.
      ObjectIdentifier md_oid = null;
      
      if (digestId != null)
         md_oid = digestId.getOID();
         
      ObjectIdentifier sig_oid = signatureId.getOID();
      // Every accepted pairing builds a new AlgorithmId for the combined OID with the given
      // provider and returns its name. The two-argument overloads pass null here.
      java.lang.String ret = null;
      
      // A branch that finds no match leaves ret null, and the single check below turns every such
      // case into NoSuchAlgorithmException.
      if (md_oid == null)
      {
         // With no digest given, only combined signature OIDs are accepted, so a bare
         // RSAEncryption or DSA identifier fails. The OIW form of SHA-1 with RSA is answered with
         // the name of sha1WithRSAEncryption_oid.
         if (sig_oid.equals(AlgorithmId.md2WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md2WithRSAEncryption_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.md5WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md5WithRSAEncryption_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.sha1WithDSA_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithDSA_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.sha1WithRSAEncryption_oid) || sig_oid.equals(AlgorithmId.sha1WithRSAEncryption_OIW_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithRSAEncryption_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.MD2_oid))
      {
         // A bare digest paired with a bare key algorithm is combined. For example, MD2 with
         // RSAEncryption gives the name of md2WithRSAEncryption. The same digest paired with its
         // already-combined OID gives that same name.
         if (sig_oid.equals(AlgorithmId.RSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md2WithRSAEncryption_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.md2WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md2WithRSAEncryption_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.md2WithRSAEncryption_oid))
      {
         // When the digest argument is itself a combined OID, only the identical combined
         // signature OID is accepted, and any other pairing fails.
         if (sig_oid.equals(AlgorithmId.md2WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md2WithRSAEncryption_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.MD5_oid))
      {
         // MD5 pairs only with RSA, so MD5 with DSA leaves ret null and throws.
         if (sig_oid.equals(AlgorithmId.RSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md5WithRSAEncryption_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.md5WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md5WithRSAEncryption_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.md5WithRSAEncryption_oid))
      {
         if (sig_oid.equals(AlgorithmId.md5WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.md5WithRSAEncryption_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.SHA_oid))
      {
         // SHA is the only digest that pairs with DSA. SHA with DSA gives sha1WithDSA, and SHA
         // with RSAEncryption or either SHA-1 with RSA OID gives sha1WithRSAEncryption.
         if (sig_oid.equals(AlgorithmId.DSA_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithDSA_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.sha1WithDSA_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithDSA_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.sha1WithRSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithRSAEncryption_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.RSAEncryption_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithRSAEncryption_oid, provider).getName();
         else if (sig_oid.equals(AlgorithmId.sha1WithRSAEncryption_OIW_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithRSAEncryption_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.sha1WithDSA_oid))
      {
         if (sig_oid.equals(AlgorithmId.sha1WithDSA_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithDSA_oid, provider).getName();
      }
      else if (md_oid.equals(AlgorithmId.sha1WithRSAEncryption_oid) || md_oid.equals(AlgorithmId.sha1WithRSAEncryption_OIW_oid))
      {
         // Either SHA-1 with RSA OID is accepted on both sides, in any mix. The result is named
         // from sha1WithRSAEncryption_oid, never from the OIW identifier.
         if (sig_oid.equals(AlgorithmId.sha1WithRSAEncryption_oid) || sig_oid.equals(AlgorithmId.sha1WithRSAEncryption_OIW_oid))
            ret = new AlgorithmId(AlgorithmId.sha1WithRSAEncryption_oid, provider).getName();
      }
      
      // This message carries the string forms of the AlgorithmId objects. The String overload
      // replaces it with the names the caller passed.
      if (ret == null)
      {
         if (debug != null)
            debug.text(16384L, className, methodName, "Unrecognized combination for digest algorithm " + digestId + " and signature algorithm " + signatureId + ".");
            
         throw new NoSuchAlgorithmException("Unrecognized combination for digest algorithm " + digestId + " and signature algorithm " + signatureId + ".");
      }
      
      if (debug != null)
         debug.exit(16384L, className, methodName, ret);
         
      return ret;
   }
   
   
   // Class helper methods
   
   
   /**
    * Strip all ASN.1 octet-string tags from buf.
    *
    * @param buf The buffer from which the octet string tags are to be stripped.
    *
    * @return The stripped buffer, or the original buffer if it could not be parsed.
    */
   static byte[] stripOctetTags(final byte buf[])
   {
      final String methodName = "stripOctetTags";
      
      if (debug != null)
         debug.entry(16384L, className, methodName, buf);
         
      // Starts as the input, so any parse failure returns the caller's own array untouched. The
      // joined result replaces it only after the whole buffer has been read without error.
      byte[] trimmed_content = buf;
      
      try
      {
         // Collects the contents of every octet string in order.
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         DerInputStream dis = new DerInputStream(buf);
         
         // Reads consecutive top-level octet strings until the input is used up and concatenates
         // their contents. For example, two back-to-back octet strings holding 3 and 5 bytes give
         // one 8-byte array, with both tags and lengths dropped.
         while (dis.available() != 0)
         {
            byte[] tmp = dis.getOctetString();
            
            // A null content adds nothing, and reading continues with the next element.
            if (tmp != null)
               baos.write(tmp, 0, tmp.length);
         }
         
         // Reached only when the whole buffer has parsed.
         trimmed_content = baos.toByteArray();
      }
      catch (Exception e)
      {
         // Any exception is only traced, including one thrown because an element is not an octet
         // string. Bytes already collected are discarded, and the original buffer is returned.
         if (debug != null)
            debug.exception(16384L, className, methodName, e);
         
      }
      
      if (debug != null)
         debug.exit(16384L, className, methodName, trimmed_content);
         
      return trimmed_content;
   }

   
}
