package com.sellavex.common.model;

import java.io.Serializable;

public class UserWrapper implements Serializable {

	/**
	 * Holds both user and permissions; either stays null until its setter is called.
	 */
	private UserData userData;


	private PermissionChecker permissionChecker;

	/**
	 * @return Returns the userData.
	 */
	public UserData getUserData() {
		return userData;
	}

	/**
	 * @param aUserData The userData to set.
	 */
	public void setUserData(UserData aUserData) {
		this.userData = aUserData;
	}

	/**
	 * @return Returns the permissionChecker.
	 */
	public PermissionChecker getPermissionChecker() {
		return permissionChecker;
	}

	/**
	 * @param aPermissionChecker The permissionChecker to set.
	 */
	public void setPermissionChecker(PermissionChecker aPermissionChecker) {
		this.permissionChecker = aPermissionChecker;
	}

}
