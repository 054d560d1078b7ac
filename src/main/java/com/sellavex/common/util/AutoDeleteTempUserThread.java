package com.sellavex.common.util;

import com.sellavex.yyrjzyaqgl.proxy.YYAQProxy;

public class AutoDeleteTempUserThread  implements Runnable {
  
  /**
   * 执行间隔时间,单位:毫秒
   */
  private long time;

  public AutoDeleteTempUserThread(long time){

    this.time = time;
  }

  public void run(){
    // The loop ends only when the thread is interrupted; each pass sleeps first, so the first
    // deletion waits one full interval after start.
    while(true){
      try{
        Debug.out("系统启动删除临时用户线程！");
        // time is in milliseconds, while the log messages quote AUTO_DELETE_TIME_USER in days; the
        // two are not tied together here.
        Thread.sleep(time);
        YYAQProxy.getInstance().autoDeleteUsers();
        
        Debug.out("系统删除临时用户成功，删除临时用户线程进入睡眠状态，并在"
                  +SystemParameter.AUTO_DELETE_TIME_USER+"天后将自动唤醒！");
      }catch(InterruptedException ex){
        return;
      }catch(Exception ex){
        
        Debug.out("系统删除临时用户线程发生异常,系统将进入睡眠状态,并在"
                  +SystemParameter.AUTO_DELETE_TIME_USER+"天后将自动唤醒！");
        ex.printStackTrace();

      }
    }
  }
}
