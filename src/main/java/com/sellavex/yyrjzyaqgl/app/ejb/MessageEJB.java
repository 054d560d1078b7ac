/*
 * Reacts to code-reload messages from a JMS queue by asking LoadCode to refresh its cached code
 * tables.
 */
package com.sellavex.yyrjzyaqgl.app.ejb;

import com.sellavex.common.util.LoadCode;
import com.sellavex.common.util.MessageType;

import javax.ejb.CreateException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class MessageEJB implements MessageDrivenBean, MessageListener {

  MessageDrivenContext messageDrivenContext;
  public void ejbCreate() throws CreateException {

  }

  public void ejbRemove() {

  }

  public void onMessage(Message msg) {
    try {
      com.sellavex.common.util.Message messagetTemp = (com.sellavex.common.util.Message)((ObjectMessage) msg).
          getObject();
      /**判断消息类型*/
      switch (messagetTemp.type) {
        // This case has no break. The full reload, using data as the URL head, is followed by
        // reloadCode with the same data as the application name. Any other type is ignored.
        case MessageType.YYAQ_QUEUE_UPDATE_LOAD_CODE: // 数据加载，之后继续执行 case 2
          String urlHeadPart = (String) messagetTemp.data;
          LoadCode.reloadAllCode(urlHeadPart);
        case MessageType.WAR_QUEUE_UPDATE_LOAD_CODE: // 加载缓冲区
          String yymc = (String) messagetTemp.data;
          LoadCode.reloadCode(yymc);
          break;
      }

    }
    catch (JMSException ex) {
      // Only JMSException is caught, so a ClassCastException from a wrong payload type propagates
      // out of onMessage.
      ex.printStackTrace();
    }
  }

  public void setMessageDrivenContext(MessageDrivenContext messageDrivenContext) {
    this.messageDrivenContext = messageDrivenContext;
  }

}
