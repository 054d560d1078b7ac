/*
 * Sends one LogData object to the log queue as a JMS object message, so a queue consumer does the
 * actual logging. The factory and queue come from ResourceLocator by JNDI name. A connection, a
 * non-transacted session and a sender are then opened, used once and closed. Failures are only
 * printed and never thrown, so a logging error does not interrupt the caller.
 */
package com.sellavex.thtflog;

import com.sellavex.common.util.JNDINames;
import com.sellavex.common.util.ResourceLocator;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class LogBeanClient {
  // 本类主要用在调用LogEJB时的客户端，使其容易调用
  public LogBeanClient() {
  }

  public static void thtflog(LogData logData) {
    QueueConnection connJMS = null;
    QueueSession sessionJMS = null;
    QueueSender sender = null;

    try {
      // Look up JMS objects by the name you have assigned
      // in the Admin tool.
      QueueConnectionFactory factory =
          ResourceLocator.getJMSFactory(JNDINames.YYAQ_JMS_CONNECTION_FACTORY);
      Queue queueJMS = ResourceLocator.getJMSQueue(JNDINames.LOG_QUEUE);
      connJMS = factory.createQueueConnection();
      sessionJMS = connJMS.createQueueSession(false, QueueSession.DUPS_OK_ACKNOWLEDGE);
      sender = sessionJMS.createSender(queueJMS);
      // An ObjectMessage carries a serialized object, which is why LogData implements
      // Serializable.
      ObjectMessage message = sessionJMS.createObjectMessage(logData);
      sender.send(message);
      sender.close();
      sessionJMS.close();
      connJMS.close();

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    finally {
      // Closes whatever was opened, in reverse order of creation, so a failure part way through
      // still releases the sender, session and connection. Each close error is printed and the
      // next close is still attempted.
      if (sender != null) {
        try {
          sender.close();
        }
        catch (JMSException ex1) {
          ex1.printStackTrace();
        }
      }
      if (sessionJMS != null) {
        try {
          sessionJMS.close();
        }
        catch (JMSException ex2) {
          ex2.printStackTrace();
        }
      }
      if (connJMS != null) {
        try {
          connJMS.close();
        }
        catch (JMSException ex3) {
          ex3.printStackTrace();
        }
      }
    }
  }
}
