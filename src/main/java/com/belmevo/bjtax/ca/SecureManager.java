/*
 * Abstract base for the CA security managers. It declares the signing, verification and encryption
 * operations and holds the package-visible server certificate, user certificate and last error
 * message that subclasses fill in.
 */
package com.belmevo.bjtax.ca;

import com.belmevo.bjtax.ca.vo.CertVO;
import com.belmevo.frame.exception.ApplicationException;
import com.belmevo.frame.exception.SystemException;

import java.io.Serializable;
import java.util.List;

/** ca安全管理基类 */
public abstract class SecureManager implements Serializable
{
	CertVO serverCert = null;
	CertVO userCert = null;
	/** CA签发者是北京CA */
	public static final String ISSUER_BJCA = "01";
	/** CA签发者是GK */
	public static final String ISSUER_GK = "02";
	/**
	 * Subclasses write a message here before throwing; it starts as null.
	 */
	String errorDesc = null;

	/**
	 * 验证签名的方法 这里的signature是经过base64编码的
	 */
	public abstract boolean verifySignature(String originalData, String signature)
			throws ApplicationException, SystemException;

	/**
	 * Verifies with the certificate given as sCert instead of the stored user certificate.
	 */
	public abstract boolean verifySignature(String sCert, String originalData, String signature)
			throws ApplicationException, SystemException;
	/** 使用用户证书加密的方法 这里是非对称加密 返回经过base64编码的加密串 */
	public abstract String encryptPKIByUserCert(String originalData) throws SystemException;

	/** 非对称加密算法的解密的方法 这里encryptedData要进行base64解码, */
	public abstract String decryptPKI(String encryptedData) throws SystemException;

	/** 对称加密算法的加密的方法 返回经过base64编码的加密串 */
	public abstract String encryptSYM(String originalData) throws SystemException;

	/** 对称加密算法解密的方法 这里originalData要进行base64解码, */
	public abstract String decryptSYM(String originalData) throws SystemException;

	/** 对数据进行签名 输出为base64编码过的字符串 */
	public abstract String signData(String originalData) throws SystemException;

	/** 用户证书设置方法 通过本方法输入的是经过base64编码的证书 */
	public abstract void setUserCertByString(String sCert,String stype) throws ApplicationException,SystemException;

	/** 获取CRL列表中所包含的所有无效证书号 */
	public abstract List getRevokeCertFromCRL(String sCRL) throws ApplicationException,SystemException;

	public CertVO getUserCert()
	{
		return this.userCert;
	}

	public String getErrorDesc()
	{
		// Reading clears the message to an empty string, so a second call returns empty until
		// another failure sets it.
		String ret = this.errorDesc;
		this.errorDesc = "";
		return ret;
	}

	public CertVO getServerCert(){
		return serverCert;
	}

}
