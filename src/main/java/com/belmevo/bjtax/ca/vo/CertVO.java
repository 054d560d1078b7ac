/*
 * Carries nine string fields about a certificate as one serializable value, all set together by
 * the constructor and read back through getters. Only the container name has a setter, so every
 * other field keeps the value passed in at creation. UserData holds one of these in its cert
 * field.
 */
package com.belmevo.bjtax.ca.vo;

import java.io.Serializable;

/**
 * <p>Title: 证书基本信息的vo类</p>
 *
 * <p>Description: 证书基本信息的vo类</p>
 */
public class CertVO implements Serializable {
    /** 证书 */
    private String cert;
    /** 组织机构代码证号 */
    private String jsjdm;
    /** UID */
    private String UID;
    /** 用户登陆ID */
    private String loginID;
    /** 证书序列号 */
    private String zsxlh;
    /** 证书生效时间 */
    private String startDate;
    /** 证书失效时间 */
    private String endDate;
    /** 签发机构名称 */
    private String issuer;
    /** 证书容器名称 */
    private String containerName;

    /**
     * Stores each argument as given, with no checks, so any of the nine may be null. All nine are
     * strings, so callers must keep this exact order: a swapped pair still compiles.
     */
    public CertVO(String cert, String jsjdm, String UID,
                  String loginID, String zsxlh, String startDate,
                  String endDate, String issuer, String containerName) {
        this.cert = cert;
        this.jsjdm = jsjdm;
        this.UID = UID;
        this.loginID = loginID;
        this.zsxlh = zsxlh;
        this.startDate = startDate;
        this.endDate = endDate;
        this.issuer = issuer;
        this.containerName = containerName;
    }

    public String getCert() {
        return cert;
    }

    public String getUID() {
        return UID;
    }

    public String getZsxlh() {
        return zsxlh;
    }

    public String getJsjdm() {
        return jsjdm;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getLoginID() {
        return loginID;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }
}
