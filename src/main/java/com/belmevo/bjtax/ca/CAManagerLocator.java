/*
 * Static factories build the CA security managers and return null instead of throwing when
 * construction fails, so every caller must check for null.
 */
package com.belmevo.bjtax.ca;

import com.belmevo.frame.exception.SystemException;

public class CAManagerLocator {
    public CAManagerLocator() {
    }

	public static SecureManager getBJCASecureManager(){
		try{
			return new BJCASecureManager();
		}catch(SystemException ex){
			return null;
		}
	}

	public static SecureManager getBJCASecureManager(int itype){
		try{
			return new BJCASecureManager(itype);
		}catch(SystemException ex){
			return null;
		}
	}
    
    public static SecureManager getJITSecureManager(){
		try{
			return new JITSecureManager();
		}catch(SystemException ex){
			return null;
		}
	}
}
