/*
 * Adapts a SecurityWareService to the SecureManager operations: signing, signature verification,
 * encryption to a user certificate, and validating and loading user certificates. The constructor
 * obtains the service and records the server certificate. setUserCertByString must succeed before
 * the two-argument verifySignature or encryptPKIByUserCert, because both read the stored userCert
 * and throw without it. Failures put a CA-020xx coded message in the inherited errorDesc before
 * throwing, and callers read it through getErrorDesc.
 */
package com.belmevo.bjtax.ca;

import com.bjca.security.exception.SecurityEngineException;
import com.bjca.security.exception.VerifyException;
import com.belmevo.bjtax.ca.vo.CertVO;
import com.belmevo.frame.exception.ApplicationException;
import com.belmevo.frame.exception.SystemException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bjca.security.middleware.SecurityWareService;

public class BJCASecureManager extends SecureManager implements Serializable{
	private SecurityWareService sws = null;
/**
 * 北京CA安全管理器的构造方法
 */
public BJCASecureManager() throws SystemException{
	this(SecurityWareService.DEFAULT_MODE);
}

/**
 * Any failure, including reading the server certificate, becomes a SystemException with code
 * CA-02001.
 */
public BJCASecureManager(int itype) throws SystemException{
	try {
		sws = SecurityWareService.getInstance(itype);
		String serversert  = sws.GetServerCertificate();
		// Info item 2 fills the same CertVO slot that setUserCertByString fills with zsxlh; the
		// other fields stay empty.
		String zsxlh = sws.Certificate_GetInfo(serversert, 2);

		serverCert = new CertVO(sws.GetServerCertificate(), "", "", "", 
		zsxlh, "", "", "", "");
	} catch(Exception ex) {
		ex.printStackTrace();
		errorDesc = "初始化SecurityWareService失败。errorcode:CA-02001 ";
		throw new SystemException(errorDesc);
	}
}

/**
 *验证签名的方法
 *这里的signature是经过base64编码的
*/
public boolean verifySignature(String originalData, String signature)
	throws ApplicationException, SystemException{
	// Empty input is an ApplicationException, while a missing userCert, meaning
	// setUserCertByString has not succeeded, is a SystemException.
	if ((originalData == null)||(originalData.length() == 0)){
		errorDesc = "原始数据为空。errorcode:CA-02022 ";
		throw new ApplicationException(errorDesc);
	} else if ((signature == null)||(signature.length() == 0)){
		errorDesc = "签名值为空。errorcode:CA-02023  ";
		throw new ApplicationException("签名值为空。errorcode:CA-02023 ");
	}
	if (userCert == null){
		errorDesc = "尚未取到验证签名所用的证书。errorcode:CA-02024 ";
		throw new SystemException(errorDesc);
	}
								
	boolean ret = false;
	try {
		// Engine, verification and other failures map to CA-02025, CA-02026 and CA-02027, and the
		// specific catches must come before the generic one. A false result from the engine is
		// returned as is.
		ret = sws.SignedData_Verify(originalData,signature,userCert.getCert());
	} catch(SecurityEngineException e1){
		e1.printStackTrace();
		errorDesc = "验证签名错误。errorcode:" + e1.getMessage() + " 。CA-02025 ";
		throw new SystemException(errorDesc);
	} catch (VerifyException e){
		e.printStackTrace();
		errorDesc = "验证签名错误。errorcode:" + e.getMessage() + " 。CA-02026 ";
		throw new SystemException(errorDesc);
	} catch (Exception e){
		e.printStackTrace();
		errorDesc = "验证签名错误。errorcode:CA-02027 ";
		throw new SystemException(errorDesc);
	}
	
	return ret;
}


/**
 *使用用户证书加密的方法
 *这里是非对称加密
 *返回经过base64编码的加密串
 */
public String encryptPKIByUserCert(String originalData) throws SystemException {
	// Null or empty input returns null rather than throwing.
	if (originalData == null){
		return null;
	} else if (originalData.length() == 0){
		return null;
	}
	if (this.userCert == null)
	{
		errorDesc = "尚未取到加密所用的证书。errorcode:CA-02021 ";
		throw new SystemException(errorDesc);
	}
	return sws.EnvelopedData_Encrypt(originalData, userCert.getCert());
}

/**
 *非对称加密算法的解密的方法
 *这里encryptedData要进行base64解码,
 */
public String decryptPKI(String encryptedData) throws SystemException{
	return "";
}

/**
 *对称加密算法的加密的方法
 */
public String encryptSYM(String originalData)
	throws SystemException{
		errorDesc = "本功能尚未实现。errorcode:CA-02041";
		throw new SystemException(errorDesc);
	}

/**
 *对称加密算法解密的方法
 *这里originalData要进行base64解码,
 */
public String decryptSYM(String originalData)
	throws SystemException{
	errorDesc = "本功能尚未实现。errorcode:CA-02051";
	throw new SystemException(errorDesc);
}

/**
 *对数据进行签名
 *输出是经过base64编码的
 */
public String signData(String originalData) throws SystemException{
	// Null or empty input returns null; signing does not read userCert.
	if (originalData == null)
		return null;
	else if (originalData.length() == 0)
		return null;
	return sws.SignedData_Sign(originalData);
}

/**
 *用户证书设置方法
 *通过本方法输入的是经过base64编码的证书
 */
public void setUserCertByString(String sCert,String stype)
	throws ApplicationException,SystemException{
	
	// stype must be non-null; a CRL value is stored without validation, with only issuer and type
	// set.
	if (stype.equals("CRL")){
		userCert = new CertVO(sCert, "", "", "", 
		"", "", "", SecureManager.ISSUER_BJCA, stype);
	} else {
		boolean retValue = false;
		try {
			retValue = sws.Certificate_IsValid(sCert);
			} catch(Exception e) {
				errorDesc = (e.getMessage().length()>100)?e.getMessage().substring(0,100):e.getMessage()+" errorcode:CA-02071 ";
				e.printStackTrace();
				throw new ApplicationException(errorDesc);
		}
		
		String startDate, endDate;

		//判断证书是否有效
		if (retValue){
			// 基本操作：获得登录ID和用户名称
			String loginID="", UID="", jsjdm="";

			UID = sws.Certificate_GetInfo(sCert, 22);
			// UIDs starting with SF take loginID from item 17 and leave jsjdm empty; others use
			// item 26 as both jsjdm and loginID.
			if (UID.substring(0,2).equals("SF")){
				loginID = sws.Certificate_GetInfo(sCert, 17);
				jsjdm = "";
			} else {
				jsjdm = sws.Certificate_GetInfo(sCert, 26);
				if (jsjdm == null) {
					errorDesc = "证书格式错误，无法识别loginID。errorcode:CA-02072";
					throw new ApplicationException("证书格式错误，无法识别loginID。errorcode:CA-02072 ");
				}

				// 7位且以数字结尾的代码补足到8位
				if (jsjdm.length()==7) {
					// A 7-character code ending in a digit gets a trailing 0, so 1234567 becomes
					// 12345670, while 123456A stays as it is.
					char lastCh = jsjdm.charAt(6);
					if (lastCh < '0' || lastCh > '9') {
					} else {
						jsjdm += "0";
					}
				}
				loginID = jsjdm;
	
				if(loginID.length()==0)
				{
					errorDesc = "证书格式错误，无法识别loginID。errorcode:CA-02073";
					throw new ApplicationException("证书格式错误，无法识别loginID。errorcode:CA-02073 ");
				}
			}

			// 获得证书序列号及有效期
			String zsxlh = sws.Certificate_GetInfo(sCert, 2);
			startDate = sws.Certificate_GetInfo(sCert, 11);
			endDate = sws.Certificate_GetInfo(sCert, 12);
			// Only this path replaces userCert; every failure throws first and leaves the previous
			// userCert in place.
			userCert = new CertVO(sCert, jsjdm, UID, loginID, zsxlh,
				startDate, endDate, SecureManager.ISSUER_BJCA, stype);

		} else {
			// 错误，获得不可使用原因
			startDate = sws.Certificate_GetInfo(sCert, 11);
			// A missing or empty start date is reported as a format error.
			if ((startDate!=null)&&(!"".equals(startDate))){
				endDate = sws.Certificate_GetInfo(sCert, 12);

				// Fixed-width yyyyMMddHHmmss strings compare in time order as plain strings,
				// provided the certificate dates use the same form.
				String stime = new SimpleDateFormat("yyyyMMddHHmmss").format(
						new Date());

				// Outside the validity window gives CA-02078; inside it, the rejection has another
				// cause and gives CA-02079.
				if ((stime.compareTo(startDate)<0)||(stime.compareTo(endDate)>0)){
					errorDesc = "证书有效期不包含今天。errorcode:CA-02078";
					throw new ApplicationException("证书无法使用，不在有效期内。errorcode:CA-02078 ");
				} else {
					errorDesc = "证书验证失败。errorcode:CA-02079 ";
					throw new ApplicationException(errorDesc);
				}
			} else {
				errorDesc = "证书格式错误，无法识别。errorcode:CA-02077";
				throw new ApplicationException("证书格式错误，无法识别。errorcode:CA-02077 ");
			}
		}
	}
}

/**
 * 获取CRL列表中所包含的所有无效证书号
 */
public List getRevokeCertFromCRL(String sCRL) throws ApplicationException,SystemException{
	// sCRL must be non-null. It is split on commas without trimming, so A,B gives two entries, and
	// String.split drops trailing empty items.
	String[] zsxlh = sCRL.split(",");
	
	ArrayList al = new ArrayList();
	int i;
	for(i=0;i<zsxlh.length;i++)
		al.add(zsxlh[i]);
	return al;
}

/**
 * 设备初始化方法
 *
 */
public static void initSecurityDevice() throws Exception{
	// No device setup is needed here, since the service is obtained in the constructor.
	return ;
}

/**
 * Same checks and error mapping as the two-argument form, with codes CA-0209x, but verifies
 * against the caller's sCert, so no userCert is needed.
 */
public boolean verifySignature(String sCert, String originalData, String signature) throws ApplicationException,SystemException {
		if ((originalData == null)||(originalData.length() == 0)){
			errorDesc = "原始数据为空。errorcode:CA-02092 ";
			throw new ApplicationException(errorDesc);
		} else if ((signature == null)||(signature.length() == 0)){
			errorDesc = "签名值为空。errorcode:CA-02093  ";
			throw new ApplicationException("签名值为空。errorcode:CA-02093 ");
		}
	
	boolean ret = false;
	try {
		ret = sws.SignedData_Verify(originalData,signature,sCert);
	} catch(SecurityEngineException e1){
		e1.printStackTrace();
		errorDesc = "验证签名错误。errorcode:" + e1.getMessage() + " 。CA-02095 ";
		throw new SystemException(errorDesc);
	} catch (VerifyException e){
		e.printStackTrace();
		errorDesc = "验证签名错误。errorcode:" + e.getMessage() + " 。CA-02096 ";
		throw new SystemException(errorDesc);
	} catch (Exception e){
		e.printStackTrace();
		errorDesc = "验证签名错误。errorcode:CA-02097 ";
		throw new SystemException(errorDesc);
	}
	
	return ret;
}

}
