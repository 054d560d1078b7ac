/*
 * Implements the SecureManager contract on the JIT DSign library, supporting only detached signing
 * and two-argument verification; the other operations throw or do nothing. The static
 * initSecurityDevice loads dsign.properties from the classpath, sets the signing certificate name
 * shared by all instances, and initialises DSign. signData uses whatever name is set at call time,
 * which is the built-in default until initSecurityDevice or setSignCertCN replaces it.
 */
package com.belmevo.bjtax.ca;

import cn.com.jit.assp.dsign.DSign;

import com.belmevo.frame.exception.ApplicationException;
import com.belmevo.frame.exception.SystemException;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

public class JITSecureManager extends SecureManager implements Serializable{
	private static final String PROPERTY_FILE="dsign.properties";
	/**
	 * Static, so one value applies to every instance.
	 */
	private static String signCertCN = "CN=normal, E=normal@jit.com.cn, O=jit, C=cn";
	private DSign dsign=new DSign();
	public static void setSignCertCN(String signCertCN) {
		JITSecureManager.signCertCN = signCertCN;
	}

	/**
	 * JIT安全管理器的构造方法
	 */
	public JITSecureManager() throws SystemException{

	}

	/**
	 *验证签名的方法
	 *这里的signature是经过base64编码的
	 */
	public boolean verifySignature(String originalData, String signature)throws ApplicationException, SystemException{
		// Strings become bytes in the platform default charset, so signer and verifier must agree
		// on it. Return code -10001005 becomes an ApplicationException, any other nonzero code a
		// SystemException, and zero returns true, so this method never returns false. errorDesc
		// gets the library's own message.
		long ret=dsign.verifyDetachedSign(signature.getBytes(),originalData.getBytes());
		if(ret==-10001005){
			errorDesc=dsign.getErrorMessage();
			throw new ApplicationException("验证签名通过，但该证书非信任CA签发。errorcode:CA-03082 ");
		}else if(ret!=0){
			errorDesc=dsign.getErrorMessage();
			throw new SystemException("验证签名失败。errorcode:CA-03081 ");
		}
		return true;
	}

	/**
	 *使用用户证书加密的方法
	 *这里是非对称加密
	 *返回经过base64编码的加密串
	 */
	public String encryptPKIByUserCert(String originalData)throws SystemException{
		throw new SystemException("本功能尚未实现。errorcode:CA-03003 ");
	}

	/**
	 *非对称加密算法的解密的方法
	 *这里encryptedData要进行base64解码,
	 */
	public String decryptPKI(String encryptedData)throws SystemException{
		throw new SystemException("本功能尚未实现。errorcode:CA-03001 ");
	}

	/**
	 *对称加密算法的加密的方法
	 */
	public String encryptSYM(String originalData)throws SystemException{
		throw new SystemException("本功能尚未实现。errorcode:CA-03004 ");
	}

	/**
	 *对称加密算法解密的方法
	 */
	public String decryptSYM(String originalData)throws SystemException{
		throw new SystemException("本功能尚未实现。errorcode:CA-03002 ");
	}

	/**
	 *对数据进行签名
	 */
	public String signData(String originalData)throws SystemException{
		// A null result from DSign signals failure; its message goes to errorDesc while the
		// exception carries a fixed code.
		String signstr=dsign.detachSign(signCertCN,originalData.getBytes());
		if(signstr==null){
			errorDesc=dsign.getErrorMessage();
			throw new SystemException("签名失败。errorcode:CA-03061 ");
		}
		return signstr;
	}

	/**
	 *用户证书设置方法
	 *通过本方法输入的是经过base64编码的证书
	 */
	public void setUserCertByString(String sCert,String stype)throws ApplicationException,SystemException{

	}

	/** 获取CRL列表中所包含的所有无效证书号 */
	public List getRevokeCertFromCRL(String sCRL) throws ApplicationException,SystemException{
		throw new ApplicationException("本功能尚未启用。errorcode:CA-03081 ");
	}
	/**
	 * 设备初始化方法
	 */
	public static void initSecurityDevice() throws Exception{
		Properties prop =new Properties();
		try{
			// If the resource is absent, load fails; a missing property passes null to
			// setSignCertCN or DSign.init.
			prop.load(JITSecureManager.class.getClassLoader().getResourceAsStream(PROPERTY_FILE));
			setSignCertCN(prop.getProperty("CA_JIT_SIGN_CERT_CN"));
			String dsignfile=prop.getProperty("CA_JIT_SIGN_FILE_NAME");
			DSign.init(dsignfile);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	
	public boolean verifySignature(String sCert, String originalData,
			String signature) throws ApplicationException, SystemException {
		return false;
	}
}
