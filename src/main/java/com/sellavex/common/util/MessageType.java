/*
 * Integer codes placed in Message.type, telling the queue consumer which code-table reload is
 * wanted.
 */
package com.sellavex.common.util;

public class MessageType {
  /* YYAQ消息队列- 更新加载代码常量表*/
  public static final int YYAQ_QUEUE_UPDATE_LOAD_CODE = 1;

  /* WAR消息队列- 更新指定渠道加载代码常量表*/
  public static final int WAR_QUEUE_UPDATE_LOAD_CODE = 2;

}
