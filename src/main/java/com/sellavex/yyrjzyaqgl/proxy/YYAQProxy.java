/*
 * Client-side facade that forwards each user, role, function-tree and permission request to a
 * remote UserManager session bean through one generic process(className, parameter) call. A lazily
 * created singleton loads processor-map.properties from the classpath and looks up the bean home
 * once, and keeps both in static fields that every call shares. Each public method picks a
 * processor class name from those properties, either by a fixed "YYAQProxy.*" key or by the
 * runtime class name of the Yh or RoleURL it was given. It then fills a ProcessorParameter with an
 * action type, a payload and usually the caller's UserData, creates a fresh bean, and casts the
 * bean's result. Several methods first check the user type with checkYhlx, and every failure
 * reaches the caller as a YYAQException.
 */
package com.sellavex.yyrjzyaqgl.proxy;

import com.sellavex.common.model.ProcessorParameter;
import com.sellavex.common.model.UserData;
import com.sellavex.common.model.UserWrapper;
import com.sellavex.common.util.CodeConstants;
import com.sellavex.common.util.Debug;
import com.sellavex.common.util.JNDINames;
import com.sellavex.common.util.ResourceLocator;
import com.sellavex.yyrjzyaqgl.app.ejb.UserManager;
import com.sellavex.yyrjzyaqgl.app.ejb.UserManagerHome;
import com.sellavex.yyrjzyaqgl.exceptions.YYAQException;
import com.sellavex.yyrjzyaqgl.model.client.GnqdTree;
import com.sellavex.yyrjzyaqgl.model.client.YYAQActionType;
import com.sellavex.yyrjzyaqgl.model.domain.RoleURL;
import com.sellavex.yyrjzyaqgl.model.domain.Yh;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * 应用软件资源安全管理接口的本地代理类
 */

public class YYAQProxy {
  //操作配置文件实例
  private static Properties processorMap = new Properties();
  //本类实例
  private static YYAQProxy instance = null;
  //配置文件名
  private final static String PROPERTY_FILE = "processor-map.properties";

  /**
   * Cached bean home shared by all calls. It is filled by the first successful getService call and
   * reused afterwards, so a failed lookup leaves it null and the next getService tries again.
   */
  private static UserManagerHome ejbHome = null;

    /**
     * Private, so the only way to get an instance is through getInstance. The property map is
     * loaded before the bean home is looked up, and both must succeed before an instance exists.
     */
    private YYAQProxy() throws YYAQException {
       try {
         loadProperties(); //读入属性配置文件
         // The return value is ignored. The call is made to fill the static ejbHome that every
         // business method dereferences when it creates a bean.
         getService(); //初始化代理服务类
       }
       catch (YYAQException ye) {
          // Rethrown as is, so the message chosen inside loadProperties or getService reaches
          // getInstance unchanged.
          throw ye;
       } catch (Exception ex) {
          ex.printStackTrace();
          throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
       }
    }

    /**
     * 当前类的唯一实例
     *
     * @throws YYAQException
     * @return YYAQProxy 当前类的一个实例
     */
    public static synchronized YYAQProxy getInstance() throws YYAQException {
       try {
         // The instance is created lazily on first use, once, as the method is synchronized. If
         // construction throws, instance stays null and the next call tries again.
         if (instance == null)
           instance = new YYAQProxy();
         return instance;
       }
       catch (YYAQException ye){
         throw ye;
       }
       catch (Exception ex) {
          ex.printStackTrace();
          throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
       }
    }

    /**
     * 读入属性配置文件
     *
     * @throws YYAQException
     */
    protected void loadProperties() throws YYAQException {
      // Starts from a fresh Properties object, so keys from any earlier load are dropped rather
      // than merged. The static field is replaced, so every later lookup in this class sees only
      // this file's keys.
      try {
        //操作配置文件实例
        processorMap = new Properties();
        //将配置文件做为输入流，并且读入
        try (InputStream in = this.getClass().getClassLoader().
                              getResourceAsStream(PROPERTY_FILE)) {
          // getResourceAsStream returns null when processor-map.properties is not on the
          // classpath. Properties.load then throws NullPointerException, which the catch below
          // turns into a YYAQException. Try-with-resources closes the stream on both success and
          // failure and skips the close for a null stream.
          processorMap.load(in);
        }
      }
      catch (Exception ex) {
          ex.printStackTrace();
          throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
      }
    }
  /**
   * 初始化代理服务类
   *
   * @throws YYAQException
   */
  protected UserManagerHome getService() throws YYAQException {
    try {
      // Only the first successful lookup goes to ResourceLocator with the two JNDI names. Later
      // calls return the cached home without a new lookup.
      if (ejbHome == null) {
        //得到服务类实例，具体实现在ResourceLocator类中
        ejbHome = (UserManagerHome)ResourceLocator.getEjbHome(JNDINames.YYAQ_HOME_NAME,JNDINames.YYAQ_CLASS_NAME);
      }
    }
    catch (Exception ex) {
        ex.printStackTrace();
        throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
    // Returns the shared home, so a caller can use it directly as well as through the static
    // field.
    return ejbHome;
  }

  /**
   * Fetches the function tree for role jsid. Three tree methods share the "YYAQProxy.getGnqdTree"
   * processor. Only the action type, here GET_ROLE_GNQDTREE, tells the processor which tree to
   * build, and the role id travels in param.data.
   */
  public GnqdTree getGnqdTree(String jsid,UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getGnqdTree");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_ROLE_GNQDTREE;
      param.data=jsid;
      param.userData = userData;
      // A new bean is created for every call; nothing is kept between requests except the home.
      UserManager ejb = ejbHome.create();
      // A result of any other type raises ClassCastException. The generic catch below turns it
      // into the fixed-message YYAQException.
      return (GnqdTree) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      // Business errors raised by the processor reach the caller unchanged and keep their own
      // message.
      throw ye;
    }
    catch (Exception ex) {
      // Any other failure, whether bean creation, the remote call or the cast, is printed to
      // standard error. It is replaced by a YYAQException that carries only the fixed message and
      // has no cause attached.
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * Uses the same processor key as the role tree, but with action GET_USER_GNQDTREE and no
   * payload. The user whose tree is built is taken from userData alone.
   */
  public GnqdTree getUserGnqdTree(UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getGnqdTree");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_USER_GNQDTREE;
      param.userData = userData;
      UserManager ejb = ejbHome.create();
      return (GnqdTree) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

   /***************************************************************************
    * 查询已分配该角色的用户
    *
    * @param aYh Yh 查询条件
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return ArrayList 已分配该角色的用户列表
    */
   public ArrayList queryJsAssignedYh(Yh aYh, UserData userData) throws
       YYAQException {
     // The user-type check runs before the try block. A null or disallowed aYh.yhlx throws
     // straight to the caller with checkYhlx's own message. A null aYh throws NullPointerException
     // that is not converted.
     checkYhlx(aYh.yhlx, CodeConstants.ALLOW_YHLX_XTYH);
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryJsAssignedYh");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.GET_ASSIGNED_USERS;
       param.data = aYh;
       param.userData = userData;

       //服务类实例
       UserManager ejb = ejbHome.create();
       // The whole Yh is sent as the query condition, and the result is cast to ArrayList.
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye){
    	 throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }
   /***************************************************************************
    * 查询单位代码
    *
    *@param swjgzzjgdm
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return ArrayList 单位代码列表
    */

   public ArrayList queryDwdm(String swjgzzjgdm,UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryDwdm");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Sends the organisation code swjgzzjgdm as the payload with action GET_RULE_ORGAN. No
       // user-type check is made.
       param.actionType = YYAQActionType.GET_RULE_ORGAN;
       param.userData = userData;
       param.data=swjgzzjgdm;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

  /****************************************************************
    * 查询未分配该角色的用户
    *
    * @param aYh Yh 查询条件
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return ArrayList 未分配该角色的用户列表
    */
   public ArrayList queryJsUnassignedYh(Yh aYh, UserData userData) throws
       YYAQException {
     // Mirrors queryJsAssignedYh and applies the same restriction to aYh.yhlx. It differs only in
     // its property key and the GET_UNASSIGN_USERS action.
     checkYhlx(aYh.yhlx, CodeConstants.ALLOW_YHLX_XTYH);
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryJsUnassignedYh");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.GET_UNASSIGN_USERS;
       param.data = aYh;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /****************************************************
    * 获取当前登陆用户的功能树
    *
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return GnqdTree 功能树
    */
   public GnqdTree getGnqdTree(UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.getGnqdTree");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Sends GET_GNQDTREE without a payload. This is the third tree request sharing one key, so
       // the action type alone separates it from the role and user variants.
       param.actionType = YYAQActionType.GET_GNQDTREE;
       param.userData = userData;
       UserManager ejb = ejbHome.create();
       return (GnqdTree) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

  /****************************************************************************
    * 交换功能节点对象
    *
    * @param ywdm1 待交换功能节点
    * @param ywdm2 交换目标功能节点
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return GnqdTree 交换后的功能树
    */
   public GnqdTree interChangeGn(String ywdm1, String ywdm2,UserData userData) throws
       YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.interChangeGn");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // The two codes are packed in a list whose order matters: index 0 is the node to exchange
       // and index 1 its partner. For example, interChangeGn("A", "B", u) sends ["A", "B"], and
       // swapping the arguments swaps their roles.
       param.actionType = YYAQActionType.EXCHANGE_RESOURCE;
       ArrayList list = new ArrayList();
       list.add(ywdm1);
       list.add(ywdm2);
       param.data = list;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (GnqdTree) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /************************************************************************
    * 在功能树上移动节点
    *
    * @param ywdm1 待移动功能树节点
    * @param ywdm2 目标功能树节点
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return GnqdTree 新的功能树
    */
   public GnqdTree moveGn(String ywdm1, String ywdm2,UserData userData) throws
       YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.moveGn");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Uses the same two-element list layout as interChangeGn, with index 0 the node to move and
       // index 1 the target. Only the MOVE_RESOURCE action and the property key tell the two
       // operations apart.
       param.actionType = YYAQActionType.MOVE_RESOURCE;
       ArrayList list = new ArrayList();
       list.add(ywdm1);
       list.add(ywdm2);
       param.data = list;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (GnqdTree) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**************************************************************
    * 查询已分配该功能的角色
    *
    * @param jdid 功能对象ID
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return ArrayList 已分配该功能的角色列表
    */
   public ArrayList queryGnAssignedJs(int jdid,UserData userData) throws
       YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryGnAssignedJs");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.GET_ASSIGNED_ROLES;
       // The int id is boxed so it fits the Object payload, so the processor receives an Integer,
       // not a String.
       param.data = new Integer(jdid);
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**************************************************************
    * 查询未分配给用户的角色
    *
    * @param userData UserData
    * @param unassignJidList ArrayList
    * @throws YYAQException 异常对象
    * @return ArrayList 未分配的角色
    */
   public ArrayList queryYhUnassignedJs(ArrayList unassignJidList,
                                        UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryYhUnassignedJs");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.GET_USER_UNASSIGN_ROLES;
       // The caller's list goes in as the payload without being copied here.
       param.data = unassignJidList;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }

   }

   /************************************************************
    * 查询该用户已分配的角色
    *
    * @param yhid 该用户的用户ID
    * @param userData UserData
    * @throws YYAQException 异常对象
    * @return ArrayList 已分配的角色列表
    */

   public ArrayList queryYhAssignedJs(String yhid, UserData userData) throws
       YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryYhAssignedJs");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Uses the same action type as queryGnAssignedJs. The two differ in their property keys and
       // in the payload: a String user id here, an Integer node id there.
       param.actionType = YYAQActionType.GET_ASSIGNED_ROLES;
       param.data = yhid;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /******************************************************************************
    * 修改用户密码
    *
    * @param aYh Yh
    * @param userData UserData
    * @throws YYAQException 异常对象
    */

   public void changePasswd(Yh aYh, UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.changePasswd");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Unlike resetPasswd, this method runs no user-type check before the call.
       param.actionType = YYAQActionType.CHANGE_PASSWD;
       param.data = aYh;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {           //其他异常
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   public void resetPasswd(Yh aYh, UserData userData) throws YYAQException {
     // The mask ORs two flags, so a type accepted under either ALLOW_YHLX_WSYH or ALLOW_YHLX_XTYH
     // passes. Any other type, or a null yhlx, throws before the bean is reached.
     checkYhlx(aYh.yhlx, CodeConstants.ALLOW_YHLX_WSYH | CodeConstants.ALLOW_YHLX_XTYH);
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.changePasswd");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Reuses the "YYAQProxy.changePasswd" processor. RESET_PASSWD is what selects a reset over
       // a change.
       param.actionType = YYAQActionType.RESET_PASSWD;
       param.data = aYh;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {           //其他异常
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   public UserWrapper getUserWrapper(Yh aYh) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.checkUserLogin");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Uses the login key "YYAQProxy.checkUserLogin", shared with authenticateUser and
       // getUserData. No userData is set; the Yh alone is sent.
       param.actionType = YYAQActionType.GET_USER_WRAPPER;
       param.data = aYh;
       //服务类实例
       UserManager ejb = ejbHome.create();

       return (UserWrapper) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {           //其他异常
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }

   }
   /**
    * 查询指定的用户类型（机构、用户）在特殊数管权限树中已授权
    * @param objid String 类型（机构、用户）
    * @param typeid int 特殊数管权限类型
    * @param userData UserData
    * @throws YYAQException
    * @return ArrayList
    */
   public ArrayList queryJsSjglqx(String objid, int typeid,
                                  UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryJsSjglqx");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.QUERY_ALL_ROLEDATAFILTER;
       // The payload is a two-element list: index 0 holds the object id and index 1 the permission
       // type boxed as Integer. For example, ("X", 3) becomes ["X", Integer 3].
       ArrayList dataList = new ArrayList();
       dataList.add(objid);
       dataList.add(new Integer(typeid));
       param.data = dataList;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**
    * 查询指定的用户类型（机构、用户）在特殊数管权限树中未授权
    * @param objid String 类型（机构、用户）
    * @param typeid int 特殊数管权限类型
    * @param userData UserData
    * @throws YYAQException
    * @return ArrayList
    */
   public ArrayList queryJsZdglqx(String objid, int typeid,
                                  UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryJsZdglqx");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Uses the same payload layout as queryJsSjglqx. Only the key and the
       // QUERY_ALL_ROLEFIELDFILTER action differ.
       param.actionType = YYAQActionType.QUERY_ALL_ROLEFIELDFILTER;
       ArrayList dataList = new ArrayList();
       dataList.add(objid);
       dataList.add(new Integer(typeid));
       param.data = dataList;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**
    * 分配机构特殊数管权限信息
    * @param objid String 授权对象
    * @param typeid int 授权对象类型
    * @param unassignedSjglqx ArrayList 要授权的特殊数管权限信息
    * @throws YYAQException
    */
   public void assignJsSjglqxsx(String objid, int typeid,
                                ArrayList unassignedSjglqx) throws
       YYAQException {                  //业务异常
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.assignJsSjglqxsx");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.ROLE_ASSIGN_ROLEDATAFILTER;
       // The payload is a three-element list in fixed order: object id, boxed type, then the list
       // of entries to grant. No userData is set on this parameter.
       ArrayList dataList = new ArrayList();
       dataList.add(objid);
       dataList.add(new Integer(typeid));
       dataList.add(unassignedSjglqx);
       param.data = dataList;
       //服务类实例
       UserManager ejb = ejbHome.create();
       ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**
    * 查询指定角色已分配的功能
    * @param objid String 角色标识
    * @param userData UserData
    * @throws YYAQException
    * @return ArrayList
    */
   public ArrayList queryJsAssignedGn(String objid,
                                      UserData userData) throws YYAQException {

     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryJsAssignedGn");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.GET_ROLE_GNQDS;
       param.data = objid;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**
    * 给用户分配菜单
    * @param jsid String
    * @param objType int
    * @param unassignedGnqd ArrayList
    * @throws YYAQException
    */
   public void assignJsZdglqx(String jsid, int objType, ArrayList unassignedGnqd) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.assignJsZdglqx");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Builds the same three-element list as assignJsSjglqxsx and sends
       // ROLE_UNASSIGN_ROLEDATAFILTER under its own property key. The processor class mapped to
       // that key decides what is stored.
       param.actionType = YYAQActionType.ROLE_UNASSIGN_ROLEDATAFILTER;
       ArrayList dataList = new ArrayList();
       dataList.add(jsid);
       dataList.add(new Integer(objType));
       dataList.add(unassignedGnqd);
       param.data = dataList;
       //服务类实例
       UserManager ejb = ejbHome.create();
       ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   /**
    * 给用户分配操作权限
    * @param jsid String
    * @param objType int
    * @param unassignedYmczglqx ArrayList
    * @throws YYAQException
    */
   public void assignJsYmczglqx(String jsid, int objType, ArrayList unassignedYmczglqx) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.assignJsYmczglqx");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Uses the same payload and action as assignJsZdglqx; only the key
       // "YYAQProxy.assignJsYmczglqx" differs. Any distinction between the two rests on which
       // processor class each key maps to.
       param.actionType = YYAQActionType.ROLE_UNASSIGN_ROLEDATAFILTER;
       ArrayList dataList = new ArrayList();
       dataList.add(jsid);
       dataList.add(new Integer(objType));
       dataList.add(unassignedYmczglqx);
       param.data = dataList;
       //服务类实例
       UserManager ejb = ejbHome.create();
       ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

  public String createNormalYh(Yh yh, UserData userData) throws YYAQException {
    // Defaults both addPrivity and validate to true.
    return createNormalYh(yh, true, true, userData);
  }

  public String createNormalYh(Yh yh, boolean addPrivity, UserData userData) throws
      YYAQException {
    // Defaults validate to true.
    return createNormalYh(yh, addPrivity, true, userData);
  }

  /**
   * 创建普通用户账号
   * @param yh Yh 用户信息
   * @param addPrivity boolean
   * @param validate boolean
   * @param userData UserData
   * @throws YYAQException
   */
  public String createNormalYh(Yh yh, boolean addPrivity, boolean validate, UserData userData) throws
      YYAQException {
    // Rejects any user type not allowed by ALLOW_YHLX_WSYH. The check runs before the try, so its
    // error keeps its own message instead of the generic one.
    checkYhlx(yh.yhlx, CodeConstants.ALLOW_YHLX_WSYH);
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.
          getProperty(yh.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // The processor is chosen by the runtime class name of yh, so a subclass of Yh needs its own
      // entry in processor-map.properties. getProperty returns null for a missing key, and that
      // null is passed on as is.
      param.actionType = YYAQActionType.CREATE_NORMAL_ZH;
      ArrayList dataList = new ArrayList();
      // Order matters here: yh comes first, then addPrivity, then validate. Both flags are boxed
      // Booleans, so swapping them would go unnoticed by the list.
      dataList.add(yh);
      dataList.add(new Boolean(addPrivity));
      dataList.add(new Boolean(validate));
      param.data = dataList;
      param.userData = userData;

      //服务类实例
      UserManager ejb = ejbHome.create();

      return (String) ejb.process(processorClassName, param);

    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  public Object getWsZsZh(Yh yh, UserData userData) throws YYAQException {
    // Same check and class-name lookup as createNormalYh. The method is declared to return Object
    // but casts the result to Yh, so a non-Yh result becomes the generic YYAQException through
    // ClassCastException.
    checkYhlx(yh.yhlx, CodeConstants.ALLOW_YHLX_WSYH);
    try {
      String processorClassName = processorMap.
          getProperty(yh.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_WSZS_ZH;
      param.data = yh;
      param.userData = userData;
      //服务类实例
      UserManager ejb = ejbHome.create();
      return (Yh) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  public Object getWsLsZh(Yh yh, UserData userData) throws YYAQException {
    checkYhlx(yh.yhlx, CodeConstants.ALLOW_YHLX_WSYH);
    try {
      String processorClassName = processorMap.
          getProperty(yh.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // Same shape as getWsZsZh, using action GET_WS_LS_YH.
      param.actionType = YYAQActionType.GET_WS_LS_YH;
      param.data = yh;
      param.userData = userData;
      //服务类实例
      UserManager ejb = ejbHome.create();
      return (Yh) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 根据数据源代码与表名获取过滤条件
   * @param dsid String - 数据源代码
   * @param tableName String - 表名
   * @throws YYAQException
   * @return String - 过滤条件
   */
  public String getDataFilterString(String dsid, String tableName,
                                    UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getDataFilter");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_DATA_FILTER;
      param.userData = userData;
      // List index 0 holds the data source code and index 1 the table name.
      ArrayList list = new ArrayList();
      list.add(dsid);
      list.add(tableName);
      param.data = list;
      UserManager ejb = ejbHome.create();
      return (String) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      // This method and the three after it log through Debug.printException instead of
      // printStackTrace; the exception thrown is the same.
      Debug.printException(ex);
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 用户取得字段加密列表的处理器
   * @param userData UserData - 当前操作员
   * @return HashMap - 字段加密列表
   */
  public HashMap getFieldFilterMap(UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getFieldFilter");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_FIELD_FILTER_MAP;
      param.userData = userData;
      UserManager ejb = ejbHome.create();
      // Casts to HashMap, so any other Map implementation returned by the processor fails the
      // cast.
      return (HashMap) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      Debug.printException(ex);
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 用户取得页面过滤列表的处理器
   * @param userData UserData - 当前操作员
   * @return HashMap - 页面过滤列表
   */
  public HashMap getPageFilterMap(UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getPageFilter");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_PAGE_FILTER_MAP;
      param.userData = userData;
      UserManager ejb = ejbHome.create();
      return (HashMap) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      Debug.printException(ex);
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 用户取得纳税人主管机构列表的处理器
   * @param userData UserData - 当前操作员
   * @return ArrayList - 纳税人主管机构列表
   */
  public ArrayList getJbList(UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getJbList");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // Sends no payload; the operator comes only from userData.
      param.actionType = YYAQActionType.GET_USER_JB;
      param.userData = userData;
      UserManager ejb = ejbHome.create();
      return (ArrayList) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      Debug.printException(ex);
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 获得余下的角色URL关系的处理器
   * @param roleURL RoleURL - 缺省的角色和URL关系
   * @param userData UserData - 当前操作员
   * @return ArrayList - 余下的角色URL关系
   */
  public ArrayList getRestRoleURLs(RoleURL roleURL, UserData userData) throws
      YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          roleURL.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_REST_ROLE_URLS;
      param.userData = userData;
      param.data = roleURL;
      UserManager ejb = ejbHome.create();
      return (ArrayList) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 网上申报临时用户删除
   * @param yh Yh
   * @return Integer
   * @throws YYAQException
   */
  public Integer delWsLsYh(Yh yh, UserData userData) throws YYAQException {
    checkYhlx(yh.yhlx, CodeConstants.ALLOW_YHLX_WSYH);
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          yh.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // Uses the class-name key like createNormalYh, and the processor's result is cast to
      // Integer.
      param.actionType = YYAQActionType.REVERSE_DELETE_WSLSZH;
      param.userData = userData;
      param.data = yh;
      UserManager ejb = ejbHome.create();
      return (Integer) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }
  /**
   * 修改用户网上申报帐户状态
   * @param changeObj Object
   * @param aimZhzt int
   * @param userData UserData
   * @throws YYAQException
   * @return Object
   */

  public Object changeWsYhZhzt(Object changeObj, int aimZhzt, UserData userData) throws
      YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.changeYhZhzt");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // changeObj is typed Object and is not checked here. No user-type check applies, unlike the
      // other web-user methods.
      param.actionType = YYAQActionType.CHANGE_WSYH_ZHZT;
      param.userData = userData;
      ArrayList list = new ArrayList();
      // The explicit indices give the same order as plain add: the object to change first, then
      // the target status boxed as Integer.
      list.add(0, changeObj);
      list.add(1, new Integer(aimZhzt));
      param.data = list;
      UserManager ejb = ejbHome.create();
      // Returns the processor result without a cast, so any type, including null, reaches the
      // caller.
      return ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 对用户状态做校验，并校验登陆密码是否匹配
   * @param yh Yh
   * @throws YYAQException
   * @return int
   */
  public int authenticateUser(Yh yh) throws YYAQException {
    // ALLOW_YHLX_WEIZHI has the widest branch in checkYhlx: it accepts YHLX_WZ, YHLX_WSYH and
    // YHLX_XTYH.
    checkYhlx(yh.yhlx, CodeConstants.ALLOW_YHLX_WEIZHI);
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.checkUserLogin");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.AUTHENTICATE_USER;

      param.data = yh;
      //服务类实例
      UserManager ejb = ejbHome.create();
      // The processor must return an Integer. A null result throws NullPointerException on
      // intValue, which the generic catch converts.
      return ( (Integer) ejb.process(processorClassName, param)).intValue();
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 通过用户信息取得用户数据对象入口
   * @param yh Yh
   * @throws YYAQException
   * @return UserData
   */
  public UserData getUserData(Yh yh) throws YYAQException {
    // Uses the same check and login key as authenticateUser, but the GET_USERDATA action returns
    // the whole UserData instead of a status code.
    checkYhlx(yh.yhlx, CodeConstants.ALLOW_YHLX_WEIZHI);
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.checkUserLogin");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET_USERDATA;

      param.data = yh;
      //服务类实例
      UserManager ejb = ejbHome.create();
      return (UserData) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 取得帐号状态列表的处理器
   * @return HashMap - 帐号状态列表
   * @throws YYAQException
   */
  public HashMap getZhztMap() throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.getZhztMap");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // Sends neither a payload nor userData.
      param.actionType = YYAQActionType.GET_ZHZT_MAP;
      UserManager ejb = ejbHome.create();
      return (HashMap) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 取得已分配的页面操作权限
   * @param swjgzzjgdm String
   * @param objtype int
   * @param userData UserData
   * @throws YYAQException
   * @return ArrayList
   */
  public ArrayList queryJsYmczglqx(String swjgzzjgdm, int objtype,
                                   UserData userData) throws YYAQException {
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.queryJsYmczglqx");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      // Uses the same two-element list layout as queryJsSjglqx, with the organisation code at
      // index 0 and the boxed type at index 1.
      param.actionType = YYAQActionType.QUERY_ALL_ROLEPAGEOPRFILTER;
      ArrayList dataList = new ArrayList();
      dataList.add(swjgzzjgdm);
      dataList.add(new Integer(objtype));
      param.data = dataList;
      param.userData = userData;
      //服务类实例
      UserManager ejb = ejbHome.create();
      return (ArrayList) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 系统自动删除用户的处理，使用空的用户数据对象
   * @throws YYAQException
   */
  public synchronized void autoDeleteUsers() throws YYAQException {
    // The method is synchronized on the singleton, so two callers cannot start this pass at once
    // through this proxy. The other methods take no lock and are not blocked.
    try {
      //的到需要操作的类名
      String processorClassName = processorMap.getProperty(
          "YYAQProxy.AUTO_DELETE_USERS");
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.AUTO_DELETE_USERS;
      // param.userData gets a new, default-constructed UserData because no caller supplies one.
      UserData userData = new UserData();
      param.userData = userData;
      //服务类实例
      UserManager ejb = ejbHome.create();
      ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  /**
   * 修改用户认证方式
   * @param yh Yh
   * @throws YYAQException
   */
  public void alterYhAuthType(Yh yh,UserData userData) throws YYAQException {
       try{
         //的到需要操作的类名
         String processorClassName = processorMap.getProperty(
             "YYAQProxy.alterYhAuthType");
         //初始化操作参数实体
         ProcessorParameter param = new ProcessorParameter();
         // No user-type check is made before changing the authentication type.
         param.actionType = YYAQActionType.ALTER_YH_AUTH_TYPE;
         param.data = yh;
         param.userData = userData;
         //服务类实例
         UserManager ejb = ejbHome.create();
         ejb.process(processorClassName, param);
       }
       catch (YYAQException ye) {
         throw ye;
       }
       catch (Exception ex) {
         ex.printStackTrace();
         throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
       }
  }

  /**
   * 取得用户信息对象的入口
   * @param yhid String
   * @throws YYAQException
   * @return Yh
   */
  public Yh getYh(String yhid) throws YYAQException {
    try {
      // Builds a Yh holding only yhid and sends it with the GET action to the processor keyed by
      // Yh's class name. Its other fields, including yhlx, keep their defaults.
      Yh yh = new Yh();
      yh.yhid = yhid;
      //的到需要操作的类名
      String processorClassName = processorMap.
          getProperty(yh.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET;
      param.data = yh;
      //服务类实例
      UserManager ejb = ejbHome.create();
      return (Yh) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }

  public Yh getYh(String yhid, String yhlx) throws YYAQException {
    try {
      Yh yh = new Yh();
      yh.yhid = yhid;
      // Unlike getYh(String), the user type is set as well. Neither overload runs checkYhlx.
      yh.yhlx = yhlx;
      //的到需要操作的类名
      String processorClassName = processorMap.
          getProperty(yh.getClass().getName());
      //初始化操作参数实体
      ProcessorParameter param = new ProcessorParameter();
      param.actionType = YYAQActionType.GET;
      param.data = yh;
      //服务类实例
      UserManager ejb = ejbHome.create();
      return (Yh) ejb.process(processorClassName, param);
    }
    catch (YYAQException ye) {
      throw ye;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
    }
  }


  /**
   * 通过所属单位代码查找，取得凭证代码与账号
   * @param ssdwdm String
   * @throws YYAQException
   * @return ArrayList
   */
   public ArrayList getPzDmZhBySsdwdm(String ssdwdm) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.getPzDmZhBySsdwdm");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.GET_PZDMZH_BY_SSDWDM;
       // Sends the unit code alone, with no userData.
       param.data = ssdwdm;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   public ArrayList queryWsyh(Yh yh,UserData userData) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.queryWsyh");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       // Sends the whole Yh with action QUERY_WSYH_LOGINTYPE; no user-type check is made.
       param.actionType = YYAQActionType.QUERY_WSYH_LOGINTYPE;
       param.data = yh;
       param.userData = userData;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   public ArrayList getQxwwpz(ArrayList dataList) throws YYAQException {
     try {
       //的到需要操作的类名
       String processorClassName = processorMap.getProperty(
           "YYAQProxy.qxwwPz");
       //初始化操作参数实体
       ProcessorParameter param = new ProcessorParameter();
       param.actionType = YYAQActionType.WW_QUERY_QXWWPZ;
       // The caller's list is passed on as the payload, with no userData.
       param.data = dataList;
       //服务类实例
       UserManager ejb = ejbHome.create();
       return (ArrayList) ejb.process(processorClassName, param);
     }
     catch (YYAQException ye) {
       throw ye;
     }
     catch (Exception ex) {
       ex.printStackTrace();
       throw new YYAQException("\u7cfb\u7edf\u9519\u8bef\uff0c\u8bf7\u4e0e\u7ba1\u7406\u5458\u8054\u7cfb");
     }
   }

   //按位掩码allowedtype检查用户类型：4 允许"99"、"02"、"01"，1 允许"02"，2 允许"01"
   private void checkYhlx(String yhlx, int allowedtype) throws YYAQException {
    // A null type fails first with its own message, so the equals calls below never receive null.
    // The exception is printed here before it is thrown.
    if (yhlx == null) {
      YYAQException e = new YYAQException("\u7528\u6237\u7c7b\u578b\u4e3a\u7a7a");
      e.printStackTrace();
      throw e;
    }
    // Each test ANDs the mask with one flag, so masks can be combined with |, as resetPasswd does.
    // The first branch whose flag is present and whose type list contains yhlx returns.
    if ( ( (allowedtype & CodeConstants.ALLOW_YHLX_WEIZHI) > 0) &&
        (yhlx.equals(CodeConstants.YHLX_WZ) ||
         yhlx.equals(CodeConstants.YHLX_WSYH) ||
         yhlx.equals(CodeConstants.YHLX_XTYH))) {
      return;
    }
    // yhlx is compared with equals, so the match is exact and case-sensitive.
    if ( ( (allowedtype & CodeConstants.ALLOW_YHLX_WSYH) > 0) &&
        (yhlx.equals(CodeConstants.YHLX_WSYH))) {
      return;
    }
    if ( ( (allowedtype & CodeConstants.ALLOW_YHLX_XTYH) > 0) &&
        (yhlx.equals(CodeConstants.YHLX_XTYH))) {
      return;
    }
    // Reached when no enabled flag accepts yhlx, which includes a mask of 0. The rejected value is
    // appended to the message.
    YYAQException e = new YYAQException("\u4e0d\u5141\u8bb8\u7684\u7528\u6237\u7c7b\u578b\uff1a" + yhlx);
    e.printStackTrace();
    throw e;
  }

}
