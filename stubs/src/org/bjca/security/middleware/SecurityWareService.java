/*
 * Stand-in for the BJCA certificate middleware (vendor software over a signing device): only the
 * members the project calls, doing their work with the JDK's java.security on the server key and
 * certificate in stubs/ca (server.key, server.crt; the server certificate is also the trusted
 * issuer of user certificates). Certificates are passed as base64 DER (PEM armour is accepted).
 *
 * Certificate_GetInfo info numbers:
 *    2  serial number, upper-case hexadecimal
 *   11  start of validity, yyyyMMddHHmmss
 *   12  end of validity, yyyyMMddHHmmss
 *   17  subject CN (read as the login id of an "SF" certificate)
 *   22  subject UID
 *   26  subject OU (read as the organisation code)
 * An unknown number, a missing field or text that is not a certificate gives "".
 *
 * EnvelopedData_Encrypt gives a digital envelope, base64 of:
 *   2 bytes   n, the length of the wrapped key (big-endian)
 *   n bytes   a new random AES-128 key, encrypted by RSA/ECB/PKCS1Padding with the certificate's key
 *   12 bytes  the GCM nonce
 *   the rest  the data (UTF-8, any length) encrypted by AES/GCM/NoPadding under that key, 128-bit tag
 */
package org.bjca.security.middleware;

import appserver.Pem;

import com.bjca.security.exception.SecurityEngineException;
import com.bjca.security.exception.VerifyException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

public class SecurityWareService {
    public static final int DEFAULT_MODE = 0;
    private static final String DIR = "stubs/ca";

    private final PrivateKey serverKey;
    private final String serverCert;

    private SecurityWareService() throws Exception {
        serverKey = Pem.privateKey(DIR + "/server.key");
        serverCert = Base64.getEncoder().encodeToString(
            Pem.certificate(Pem.read(DIR + "/server.crt")).getEncoded());
    }

    public static SecurityWareService getInstance(int mode) throws SecurityEngineException {
        try {
            return new SecurityWareService();
        }
        catch (Exception ex) {
            throw new SecurityEngineException("no server key or certificate in " + DIR + ": " + ex);
        }
    }

    public String GetServerCertificate() {
        return serverCert;
    }

    public String Certificate_GetInfo(String cert, int type) {
        try {
            X509Certificate x509 = Pem.certificate(cert);
            SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
            switch (type) {
                case 2: return x509.getSerialNumber().toString(16).toUpperCase();
                case 11: return time.format(x509.getNotBefore());
                case 12: return time.format(x509.getNotAfter());
                case 17: return subject(x509, "CN");
                case 22: return subject(x509, "UID");
                case 26: return subject(x509, "OU");
                default: return "";
            }
        }
        catch (Exception ex) {
            return "";
        }
    }

    private static String subject(X509Certificate x509, String field) throws Exception {
        String dn = x509.getSubjectX500Principal().getName(X500Principal.RFC2253,
            Collections.singletonMap("0.9.2342.19200300.100.1.1", "UID"));
        for (Rdn rdn : new LdapName(dn).getRdns()) {
            if (rdn.getType().equalsIgnoreCase(field)) {
                return rdn.getValue().toString();
            }
        }
        return "";
    }

    /** Valid: a certificate, within its validity today, issued by the server certificate. */
    public boolean Certificate_IsValid(String cert) throws SecurityEngineException {
        try {
            X509Certificate x509 = Pem.certificate(cert);
            x509.checkValidity();
            x509.verify(Pem.certificate(serverCert).getPublicKey());
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    public boolean SignedData_Verify(String data, String signature, String cert) throws
        SecurityEngineException, VerifyException {
        X509Certificate x509;
        try {
            x509 = Pem.certificate(cert);
        }
        catch (Exception ex) {
            throw new SecurityEngineException("not a certificate");
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(x509.getPublicKey());
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.getMimeDecoder().decode(signature));
        }
        catch (Exception ex) {
            throw new VerifyException("signature not readable: " + ex.getMessage());
        }
    }

    /** A base64 SHA256withRSA signature of the data (UTF-8) with the server key. */
    public String SignedData_Sign(String data) {
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(serverKey);
            signer.update(data.getBytes("UTF-8"));
            return Base64.getEncoder().encodeToString(signer.sign());
        }
        catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** A digital envelope of the data for the certificate's key (format at the top of this file). */
    public String EnvelopedData_Encrypt(String data, String cert) {
        try {
            KeyGenerator aes = KeyGenerator.getInstance("AES");
            aes.init(128);
            SecretKey key = aes.generateKey();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, Pem.certificate(cert).getPublicKey());
            byte[] wrapped = rsa.doFinal(key.getEncoded());
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(wrapped.length);
            out.write(wrapped);
            out.write(nonce);
            out.write(gcm.doFinal(data.getBytes("UTF-8")));
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        }
        catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
