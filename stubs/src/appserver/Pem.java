/*
 * Support for the certificate stand-ins (org.bjca..., cn.com.jit...): reads the PEM files kept in
 * stubs/ca (a server key and certificate) with the JDK's java.security, in place of a signing
 * device.
 */
package appserver;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class Pem {

    /** The bytes of base64 text, with or without its PEM armour lines. */
    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]+-----", ""));
    }

    public static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file)), "US-ASCII");
    }

    /** A certificate from base64 text (DER, or PEM). */
    public static X509Certificate certificate(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
            new ByteArrayInputStream(decode(base64)));
    }

    /** An RSA private key from a PKCS#8 PEM file. */
    public static PrivateKey privateKey(String file) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(read(file))));
    }
}
