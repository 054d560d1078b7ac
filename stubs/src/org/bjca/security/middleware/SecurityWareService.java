/*
 * Stand-in for the BJCA certificate middleware (vendor software over a signing device): only the
 * members the project calls. No signing device is present, so every service refuses until the
 * certificate behaviour is given to this stand-in.
 */
package org.bjca.security.middleware;

import com.bjca.security.exception.SecurityEngineException;
import com.bjca.security.exception.VerifyException;

public class SecurityWareService {
    public static final int DEFAULT_MODE = 0;

    public static SecurityWareService getInstance(int mode) throws SecurityEngineException {
        throw new SecurityEngineException("no signing device");
    }

    public String GetServerCertificate() {
        return null;
    }

    public String Certificate_GetInfo(String cert, int type) {
        return null;
    }

    public boolean Certificate_IsValid(String cert) throws SecurityEngineException {
        throw new SecurityEngineException("no signing device");
    }

    public boolean SignedData_Verify(String data, String signature, String cert) throws
        SecurityEngineException, VerifyException {
        throw new SecurityEngineException("no signing device");
    }

    public String SignedData_Sign(String data) {
        return null;
    }

    public String EnvelopedData_Encrypt(String data, String cert) {
        return null;
    }
}
