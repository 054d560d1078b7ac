/*
 * Thin, lazily created singleton that forwards user-account work (lookup, creation, update, status
 * change, authentication, password reset, data and page filters) to YYAQProxy, with the two update
 * methods writing through BaseProxy. Some methods turn any exception into null or -9, while the
 * rest let SellavexException reach the caller.
 */
package com.sellavex.common.util;

import com.sellavex.common.exceptions.SellavexException;
import com.sellavex.common.model.UserData;
import com.sellavex.common.model.UserWrapper;
import com.sellavex.common.proxy.BaseProxy;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;
import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

import java.util.HashMap;

public class ZKAdapter {

  private static ZKAdapter _instance = null;

  private ZKAdapter() {

  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized ZKAdapter getInstance(){
    if (_instance==null)
      _instance = new ZKAdapter();
    return _instance;
  }

  public UserWrapper getUserWrapper(Yh yh){
    try{
      return YYAQProxy.getInstance().getUserWrapper(yh);
    }catch(Exception ex){
      ex.printStackTrace();
      return null;
    }
  }
  
  public String getDataFilterString(UserData userData, String dsname, String tablename) throws SellavexException {
    return YYAQProxy.getInstance().getDataFilterString(dsname, tablename, userData);
  }

  public int deleteWsLsZh(Yh yh, UserData userData) throws SellavexException {
    return (YYAQProxy.getInstance().delWsLsYh(yh, userData));
  }

  public String createNormalYh(final Yh yh, final UserData userData) throws SellavexException {
    return YYAQProxy.getInstance().createNormalYh(yh, userData);
  }
  
  public String createNormalYh(final Yh yh, final boolean createPassword, boolean reverseCheck, final UserData userData) throws SellavexException {
    return YYAQProxy.getInstance().createNormalYh(yh, createPassword, reverseCheck, userData);
  }
  
  public boolean isNormalYhExist(String jsjdm, UserData userData) throws SellavexException{
    try{
      // Probe record with both yhid and xtsbm1 set to jsjdm and the WSYH type. Any returned record
      // counts as existing, and a SellavexException is logged and then rethrown.
      Yh yh = new Yh();
      yh.yhid = jsjdm;
      yh.xtsbm1 = jsjdm;
      yh.yhlx = CodeConstants.YHLX_WSYH;
      Yh yh2 = (Yh) YYAQProxy.getInstance().getWsZsZh(yh, userData);
      if (yh2==null){
        return false;
      }else{
        return true;
      }
    }catch(SellavexException ex){
      Debug.printException(ex);
      throw ex;
    }
  }
  
  /**
   * Fails unless a record matching the caller's yhid and xtsbm1 already exists. The caller's yh is
   * changed in place: a blank yhlx gets the WSYH type, and the ten fields copied below are
   * overwritten with the stored values, so this update only changes the remaining fields.
   */
  public void updateNormalYh(Yh yh, UserData userData) throws SellavexException{
    Yh yh1 = new Yh();
    yh1.yhid = yh.yhid;
    yh1.xtsbm1 = yh.xtsbm1;
    yh1.yhlx = CodeConstants.YHLX_WSYH;
    Yh yh2 = (Yh)YYAQProxy.getInstance().getWsZsZh(yh1, userData);
    if (yh2 == null){
      throw new SellavexException("该帐户不存在，无法更新！");
    }
    
    //传入的用户类型可能为空
    if (yh.yhlx==null||yh.yhlx.equals("")) yh.yhlx = CodeConstants.YHLX_WSYH;
    
    yh.jbdm = yh2.jbdm;
    yh.jbmc = yh2.jbmc;
    yh.jsid = yh2.jsid;
    yh.jsmc = yh2.jsmc;
    yh.myxszds = yh2.myxszds;
    yh.yhlbmc = yh2.yhlbmc;
    yh.zcrq = yh2.zcrq;
    yh.zhzt = yh2.zhzt;
    yh.zhztmc = yh2.zhztmc;
    yh.caflag = yh2.caflag;
    BaseProxy.getInstance().modify(yh, userData);
  }

  public void updateWsLsYh(Yh oldYh, Yh newYh, UserData userData)
      throws SellavexException {
    // Null arguments are ignored without error. The stored record must exist, and oldYh.yhlb must
    // be non-null and equal YHLB_ZZTT; only xtsbm5 is taken from newYh and written back onto the
    // stored record.
    if (oldYh == null || newYh == null) {
      return;
    }
    Yh yhTemp = (Yh) YYAQProxy.getInstance().getWsLsZh(oldYh, userData);
    if (yhTemp == null) {
      throw new SellavexException("该帐户不存在，无法更新！");
    }
    if (oldYh.yhlb.equals(CodeConstants.YHLB_ZZTT)) {
      yhTemp.xtsbm5 = newYh.xtsbm5;
      BaseProxy.getInstance().modify(yhTemp, userData);
    } else {
      throw new SellavexException("只有组织团体用户可以更新！");
    }
  }

  public Object changeWsYhZhzt(Object changeObj, int zhzt, UserData userData)
      throws SellavexException {
    return YYAQProxy.getInstance().changeWsYhZhzt(changeObj, zhzt, userData);
  }

  /**
   * Any exception, not only SellavexException, yields -9 instead of a proxy result.
   */
  public int authenticateUser(Yh yh) {
    try {
      return YYAQProxy.getInstance().authenticateUser(yh);
    } catch (Exception ex) {
      return -9;
    }
  }

  public UserData getUserData(Yh yh){
    try{
      return YYAQProxy.getInstance().getUserData(yh);
    }catch(Exception ex){
      return null;
    }
  }

  public Yh getYh(String yhid){
    try{
      return YYAQProxy.getInstance().getYh(yhid);
    }catch(Exception ex){
      return null;
    }
  }
  
  /**
   * Generates a random password of PASSWD_LENGTH, has the proxy reset the WSYH account jsjdm to
   * it, and returns it; if the reset throws, no password is returned.
   */
  public String getNewPassword(String jsjdm, UserData userData) throws SellavexException{
    Yh yh = new Yh();
    yh.yhid = jsjdm;
    String passwd = PasswordCreator.createRandomPassword(CodeConstants.PASSWD_LENGTH);
    yh.yhmm = passwd;
    yh.yhlx = CodeConstants.YHLX_WSYH;
    
    YYAQProxy.getInstance().resetPasswd(yh, userData);
    return passwd; 
  }
  
  public HashMap getPageFilterMap(UserData userData) throws SellavexException {
    return YYAQProxy.getInstance().getPageFilterMap(userData);
  }
}
