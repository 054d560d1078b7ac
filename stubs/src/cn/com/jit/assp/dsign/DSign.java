/*
 * Stand-in for the JIT signing service client (vendor software over a signing device): only the
 * members the project calls, doing their work with the JDK's java.security. init reads a properties
 * file naming the signing key and certificate (KEY_FILE, CERT_FILE: PEM files, such as the server's
 * in stubs/ca). A detached signature is the base64 SHA256withRSA signature of the data; it is
 * verified with the signing certificate. The codes are 0 for a good signature and -1 otherwise.
 */
package cn.com.jit.assp.dsign;

import appserver.Pem;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Properties;

import javax.security.auth.x500.X500Principal;

public class DSign {
    private static PrivateKey key;
    private static X509Certificate cert;
    private String errorMessage = "";

    public static void init(String fileName) throws Exception {
        Properties prop = new Properties();
        try (InputStream in = new FileInputStream(fileName)) {
            prop.load(in);
        }
        key = Pem.privateKey(prop.getProperty("KEY_FILE"));
        cert = Pem.certificate(Pem.read(prop.getProperty("CERT_FILE")));
    }

    public long verifyDetachedSign(byte[] signature, byte[] data) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(cert);
            verifier.update(data);
            if (verifier.verify(Base64.getMimeDecoder().decode(signature))) {
                return 0;
            }
            errorMessage = "signature does not match the data";
        }
        catch (Exception ex) {
            errorMessage = "signature not verified: " + ex;
        }
        return -1;
    }

    public String detachSign(String certCN, byte[] data) {
        try {
            if (!new X500Principal(certCN).equals(cert.getSubjectX500Principal())) {
                errorMessage = "no signing certificate " + certCN;
                return null;
            }
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(key);
            signer.update(data);
            return Base64.getEncoder().encodeToString(signer.sign());
        }
        catch (Exception ex) {
            errorMessage = "not signed: " + ex;
            return null;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
