/*
 * Exercises the certificate managers that CAManagerLocator gives. It covers reading and refusing
 * user certificates, signing and verifying, enveloped encryption, a device-based manager, and a
 * web page that shows the server certificate. Certificates and keys come from PEM files: pem
 * returns a file's text, and base64 strips its armour lines and whitespace so the result can be
 * compared with what a manager returns. Only the last test starts TestServer; the others call the
 * managers directly.
 */
package com.sellavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belmevo.bjtax.ca.CAManagerLocator;
import com.belmevo.bjtax.ca.JITSecureManager;
import com.belmevo.bjtax.ca.SecureManager;
import com.belmevo.bjtax.ca.vo.CertVO;
import com.belmevo.frame.exception.ApplicationException;
import com.belmevo.frame.exception.SystemException;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CertificatesTest {

    static String pem(String file) throws Exception {
        // PEM files are plain ASCII, so US-ASCII decodes them byte for byte.
        return new String(Files.readAllBytes(Paths.get(file)), "US-ASCII");
    }

    static String base64(String file) throws Exception {
        // The regex removes every five-dash BEGIN or END marker and all whitespace, so a PEM of
        // several lines becomes one unbroken Base64 string.
        return pem(file).replaceAll("-----[A-Z ]+-----|\\s", "");
    }

    /**
     * Passes when setUserCertByString throws an ApplicationException whose message contains code.
     * A normal return reaches fail with the code as message, and any other exception type
     * propagates and fails the test.
     */
    static void refused(String code, SecureManager manager, String cert) throws Exception {
        try {
            manager.setUserCertByString(cert, "");
            fail(code);
        }
        catch (ApplicationException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains(code));
        }
    }

    @Test
    public void bjcaManagerReadsUserCertificatesAndRefusesBadOnes() throws Exception {
        SecureManager manager = CAManagerLocator.getBJCASecureManager();
        assertEquals(base64("stubs/ca/server.crt"), manager.getServerCert().getCert());
        manager.setUserCertByString(base64("src/test/resources/ca/org.crt"), "");
        CertVO cert = manager.getUserCert();
        assertEquals("1001", cert.getZsxlh());
        assertEquals("ZZ0001", cert.getUID());
        assertEquals("12345670", cert.getLoginID());
        // Dates are compared as yyyyMMddHHmmss strings: fixed width with the largest field first,
        // so string order equals time order.
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        assertTrue(cert.getStartDate().compareTo(now) < 0 && now.compareTo(cert.getEndDate()) < 0);

        // This manager is given the armoured PEM text unchanged rather than the stripped Base64.
        manager = CAManagerLocator.getBJCASecureManager(0);
        manager.setUserCertByString(pem("src/test/resources/ca/person.crt"), "");
        assertEquals("lisi", manager.getUserCert().getLoginID());

        // CA-02078 is expected for the expired certificate, and CA-02077 for bytes that decode as
        // Base64 but are no certificate.
        refused("CA-02078", manager, base64("src/test/resources/ca/expired.crt"));
        refused("CA-02077", manager, Base64.getEncoder().encodeToString("not a certificate".getBytes()));
        // After "1001,1002" is loaded with the type "CRL", the value getUserCert gives back is
        // expected to yield those two serials in order.
        manager.setUserCertByString("1001,1002", "CRL");
        assertEquals(Arrays.asList("1001", "1002"), manager.getRevokeCertFromCRL(manager.getUserCert().getCert()));
    }

    @Test
    public void bjcaManagerSignsVerifiesAndEncrypts() throws Exception {
        SecureManager manager = CAManagerLocator.getBJCASecureManager();
        String server = manager.getServerCert().getCert();
        // The signature is made with the server's key, so checking it against the server
        // certificate succeeds, and a one-character change of the data makes it fail.
        String signature = manager.signData("纳税申报 2026");
        assertTrue(manager.verifySignature(server, "纳税申报 2026", signature));
        assertFalse(manager.verifySignature(server, "纳税申报 2027", signature));
        manager.setUserCertByString(base64("src/test/resources/ca/org.crt"), "");
        // The two-argument form checks against the user certificate just loaded, which did not
        // make this signature, so it is expected to give false.
        assertFalse(manager.verifySignature("纳税申报 2026", signature));
        try {
            // An empty signature is refused with ApplicationException CA-02023 instead of giving
            // false.
            manager.verifySignature("纳税申报 2026", "");
            fail();
        }
        catch (ApplicationException ex) {
            assertTrue(ex.getMessage().contains("CA-02023"));
        }

        // Each copy is 14 UTF-8 bytes, since each Chinese character takes three, so 40 copies give
        // 560 bytes. That is above 245, the PKCS#1 v1.5 limit for one block of a 2048-bit RSA key,
        // so the manager has to produce an envelope.
        String text = String.join("", Collections.nCopies(40, "口令 123456;"));
        assertTrue(text.getBytes("UTF-8").length > 245);
        // Envelope layout as read below: a 2-byte big-endian length, that many bytes of
        // RSA-wrapped AES key, a 12-byte GCM nonce, then the ciphertext with its 128-bit tag.
        ByteBuffer envelope = ByteBuffer.wrap(Base64.getDecoder().decode(manager.encryptPKIByUserCert(text)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The key from org.key unwraps what encryptPKIByUserCert made with the org.crt user
        // certificate set above.
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
            new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(base64("src/test/resources/ca/org.key")))));
        byte[] wrapped = new byte[envelope.getShort()];
        byte[] nonce = new byte[12];
        // The reads must follow the layout: length first, then key, then nonce. Whatever remains
        // in the buffer is the ciphertext.
        envelope.get(wrapped).get(nonce);
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        gcm.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(wrapped), "AES"),
                 new GCMParameterSpec(128, nonce));
        byte[] data = new byte[envelope.remaining()];
        envelope.get(data);
        assertEquals(text, new String(gcm.doFinal(data), "UTF-8"));
    }

    @Test
    public void jitManagerSignsAndVerifiesWithTheDevice() throws Exception {
        // initSecurityDevice is called before the manager is fetched and used.
        JITSecureManager.initSecurityDevice();
        SecureManager manager = CAManagerLocator.getJITSecureManager();
        String signature = manager.signData("申报数据");
        assertTrue(manager.verifySignature("申报数据", signature));
        try {
            // Unlike the other manager, a mismatch here is expected as a SystemException with
            // CA-03081 rather than a false result.
            manager.verifySignature("篡改数据", signature);
            fail();
        }
        catch (SystemException ex) {
            assertTrue(ex.getMessage().contains("CA-03081"));
        }
    }

    @Test
    public void signInOfACertificateAccountKeepsTheServerCertificate() throws Exception {
        // The server is started inside this test because the other tests of the class use the
        // managers directly.
        TestServer.start();
        // CAFLAG makes admin sign in as a certificate account. finally clears it so other classes
        // sign admin in without it.
        TestServer.sql("UPDATE YH SET CAFLAG = TRUE WHERE YHID = 'admin'");
        try {
            TestServer.Browser browser = new TestServer.Browser("admin", "admin");
            browser.get("/yyaq/cert.jsp?jdid=1&menu_url=/m");
            assertEquals("cert=" + base64("stubs/ca/server.crt"), browser.body.trim());
        }
        finally {
            TestServer.sql("UPDATE YH SET CAFLAG = FALSE WHERE YHID = 'admin'");
        }
    }
}
