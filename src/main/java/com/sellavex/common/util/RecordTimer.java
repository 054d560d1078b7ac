/*
 * increase keeps no state, so getTimes returns 0 however often it is called.
 */
package com.sellavex.common.util;

/**
 * 记录某一步骤的发生次数，目前为空实现。
 */
public class RecordTimer {
   public void increase(){
   }

   public int getTimes(){
     return 0;
   }
}
