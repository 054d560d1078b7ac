/*
 * Holds a user's details, either copied from a Yh record by the first constructor or left empty by
 * the no-argument one. Login details such as ip, jdid, loginTime, roleId, parameter, jsList and
 * cert are left for callers to fill afterwards. All fields are public, so callers may assign them
 * directly. Getters cover most fields but not xtsbm7, xtsbm8 or zhzt. toString turns most of the
 * values into one line per field.
 */
package com.sellavex.common.model;

import com.belmevo.bjtax.ca.vo.CertVO;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;
import java.util.Properties;

public class UserData implements Serializable {
	
	public String yhid;
    public String yhmc;
    public String email;
    public String ssdwdm;
    public String ssdwmc;
    public String zwdm;
    public String zwmc;
    public String xtsbm1;
    public String xtsbm2;
    public String xtsbm3;
    public String xtsbm4;
    public String xtsbm5;
    public String xtsbm6;
    public String xtsbm7;
    public String xtsbm8;
    // 对应用户记录中的级别代码
    public String yhjb;

    /**
     * Copies the Yh fields one by one. Where the names differ, email comes from yh.emaildz and
     * yhjb from yh.jbdm. A null yh throws NullPointerException. ip, jdid, loginTime, roleId,
     * parameter, jsList and cert are not touched and keep their defaults.
     */
    public UserData(Yh yh) {
        this.yhid = yh.yhid;
        this.yhmc = yh.yhmc;
        this.email = yh.emaildz;
        this.ssdwdm = yh.ssdwdm;
        this.ssdwmc = yh.ssdwmc;
        this.zwdm = yh.zwdm;
        this.zwmc = yh.zwmc;
        this.xtsbm1 = yh.xtsbm1;
        this.xtsbm2 = yh.xtsbm2;
        this.xtsbm3 = yh.xtsbm3;
        this.xtsbm4 = yh.xtsbm4;
        this.xtsbm5 = yh.xtsbm5;
        this.xtsbm6 = yh.xtsbm6;
        this.xtsbm7 = yh.xtsbm7;
        this.xtsbm8 = yh.xtsbm8;

        this.gxswjgzzjgdm = yh.gxswjgzzjgdm;
        this.yhjb = yh.jbdm;
        this.yhlx = yh.yhlx;
        this.yhlb = yh.yhlb;
        this.zhzt = yh.zhzt;
        this.myxszds = yh.myxszds;
        this.caflag = yh.caflag;
    }

    /**
     * Field initializers run before either constructor's body, so ip starts as an empty string
     * rather than null.
     */
    public String ip = "";
    /**
     * Starts at Integer.MIN_VALUE until a caller assigns it, so toString prints -2147483648 for a
     * user with no jdid set.
     */
    public int jdid = Integer.MIN_VALUE;
    public Date loginTime;
    /**
     * Copied from the Yh record; toString labels this value "max row per page".
     */
    public int myxszds;

    // 用户角色Id
    public String roleId;
    // 用户类型
    public String yhlb;
    // 系统类型
    public String yhlx;
    // 用户参数
    public Properties parameter;

    // 关系税务机关组织机构代码
    public String gxswjgzzjgdm;
    // 帐号状态
    public int zhzt;
    // 是否使用CA标识：true--使用；false--不使用
    public boolean caflag;
    // 用户对应的角色列表
    public List jsList;
    // CA证书
    public CertVO cert;

    public String getGxswjgzzjgdm() {
		return gxswjgzzjgdm;
	}

	public int getJdid()
    {
        return jdid;
    }

    public Properties getParameter()
    {
        return parameter;
    }

    public String getEmail()
    {
        return email;
    }

    public String getIp()
    {
        return ip;
    }

    public Date getLoginTime()
    {
        return loginTime;
    }

    public int getMyxszds()
    {
        return myxszds;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public String getSsdwdm()
    {
        return ssdwdm;
    }

    public String getSsdwmc()
    {
        return ssdwmc;
    }

    public String getXtsbm1()
    {
        return xtsbm1;
    }

    public String getXtsbm2()
    {
        return xtsbm2;
    }

    public String getXtsbm3()
    {
        return xtsbm3;
    }

    public String getXtsbm4()
    {
        return xtsbm4;
    }

    public String getXtsbm5()
    {
        return xtsbm5;
    }

    public String getXtsbm6()
    {
        return xtsbm6;
    }

    public String getYhid()
    {
        return yhid;
    }

    public String getYhjb()
    {
        return yhjb;
    }

    public String getYhlb()
    {
        return yhlb;
    }

    public String getYhlx()
    {
        return yhlx;
    }

    public String getYhmc()
    {
        return yhmc;
    }

    public String getZwdm()
    {
        return zwdm;
    }

    public String getZwmc()
    {
        return zwmc;
    }

    /**
     * Creates a user whose fields stay at their defaults. jbInit does nothing, and any exception
     * it threw would only be printed, never passed on.
     */
    public UserData() {
    	try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    /**
     * Builds one "name: value" line per field, each ending in a newline, and shows null fields as
     * the text null. roleId, gxswjgzzjgdm, parameter, caflag, jsList and cert are left out.
     */
    public String toString()
     {
         String sep = "\n";
         StringBuffer sb = new StringBuffer();

         sb.append("yhid: " + yhid);
         sb.append(sep);
         sb.append("yhmc: " + yhmc);
         sb.append(sep);
         sb.append("yhlx: " + yhlx);
         sb.append(sep);
         sb.append("yhjb: " + yhjb);
         sb.append(sep);
         sb.append("yhlb: " + yhlb);
         sb.append(sep);
         sb.append("zhzt: " + zhzt);
         sb.append(sep);
         sb.append("zwdm: " + zwdm);
         sb.append(sep);
         sb.append("zwmc: " + zwmc);
         sb.append(sep);
         sb.append("ssdwdm: " + ssdwdm);
         sb.append(sep);
         sb.append("ssdwmc: " + ssdwmc);
         sb.append(sep);
         sb.append("email: " + email);
         sb.append(sep);
         sb.append("login ip: " + ip);
         sb.append(sep);
         sb.append("run jdid: " + jdid);
         sb.append(sep);
         sb.append("login time: " + loginTime);
         sb.append(sep);
         sb.append("max row per page: " + myxszds);
         sb.append(sep);
         sb.append("xtsbm1: " + xtsbm1);
         sb.append(sep);
         sb.append("xtsbm2: " + xtsbm2);
         sb.append(sep);
         sb.append("xtsbm3: " + xtsbm3);
         sb.append(sep);
         sb.append("xtsbm4: " + xtsbm4);
         sb.append(sep);
         sb.append("xtsbm5: " + xtsbm5);
         sb.append(sep);
         sb.append("xtsbm6: " + xtsbm6);
         sb.append(sep);
         sb.append("xtsbm7: " + xtsbm7);
         sb.append(sep);
         sb.append("xtsbm8: " + xtsbm8);
         sb.append(sep);

         return sb.toString();

     }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this user's
     * list.
     */
    public List getJsList() {
        return jsList;
    }

    public boolean getCaflag() {
        return caflag;
    }

    /**
     *
     * @return CertVO
     */
    public CertVO getCert() {
        return cert;
    }

    /**
     * Empty; it is called only by the no-argument constructor.
     */
    private void jbInit() throws Exception {
    }

    public void setCert(CertVO cert) {
        this.cert = cert;
    }
}
