/*
 * Session bean whose creation loads the system parameters and then starts a background daemon
 * thread that deletes temporary users. The other lifecycle callbacks do nothing.
 */
package com.sellavex.common.app.ejb;

import com.sellavex.common.util.AutoDeleteTempUserThread;
import com.sellavex.common.util.SystemParameter;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * InitEJB的Bean：服务器启动时创建，载入系统参数并启动自动删除临时用户的线程
 */
public class InitEJBBean implements SessionBean {

    public void ejbCreate() {
        // Parameters must be loaded first, because the value passed to the thread below is
        // computed from AUTO_DELETE_TIME_USER.
        SystemParameter.loadParameter();
        // Converts days to milliseconds, so 1 day gives 1*24*60*60*1000 = 86,400,000. The 24L
        // keeps the product in long arithmetic, so large day counts don't overflow int.
        Thread thread = new Thread(new AutoDeleteTempUserThread(
            SystemParameter.AUTO_DELETE_TIME_USER * 24L * 60 * 60 * 1000));
        // Daemon, so this thread does not keep the JVM alive at shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void setSessionContext(SessionContext sc) {}
}
