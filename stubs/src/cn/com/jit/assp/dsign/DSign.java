/*
 * Stand-in for the JIT signing service client (vendor software over a signing device): only the
 * members the project calls. No signing device is present, so every service refuses until the
 * certificate behaviour is given to this stand-in.
 */
package cn.com.jit.assp.dsign;

public class DSign {

    public static void init(String fileName) throws Exception {
        throw new Exception("no signing device");
    }

    public long verifyDetachedSign(byte[] signature, byte[] data) {
        return -1;
    }

    public String detachSign(String certCN, byte[] data) {
        return null;
    }

    public String getErrorMessage() {
        return "no signing device";
    }
}
